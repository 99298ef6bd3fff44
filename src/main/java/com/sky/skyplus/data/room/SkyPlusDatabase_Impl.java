/*
 * Backs SkyPlusDatabase with a single table, assetlearnactionslog, keyed by asset and user
 * profile. createOpenHelper wraps a delegate whose hooks create, drop, open and validate that
 * table, and the open helper calls these hooks as the file is created, opened or migrated. The
 * invalidation tracker watches that same table, and clearAllTables empties it in one transaction.
 * The DAO is built lazily, once per database object.
 */
package com.sky.skyplus.data.room;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.AssetLearnActionsDao;
import unnamed.AssetLearnActionsDaoImpl;

public final class SkyPlusDatabase_Impl extends SkyPlusDatabase {
  /**
   * Volatile so that the unlocked read in getAssetLearnActionsDao sees a fully built DAO that
   * another thread wrote.
   */
  public volatile AssetLearnActionsDao assetLearnActionsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate reports schema version 1.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // A row is identified by the asset_id and user_profile_id pair, and both are required. The
        // six INTEGER columns may be null. IF NOT EXISTS makes this safe to rerun on a file that
        // already has the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `assetlearnactionslog` (`asset_id` TEXT NOT NULL, `user_profile_id` TEXT NOT NULL, `play_duration` INTEGER, `play_progress` INTEGER, `asset_duration` INTEGER, `stop_watching_time` INTEGER, `sent_start_watching` INTEGER, `sent_end_watching` INTEGER, PRIMARY KEY(`asset_id`, `user_profile_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash into row 42. Later opens read this row back and compare it with
        // the identity hash passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '39f7212baf884217448ff36d4cbe223c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops the only table, then hands db to every entry of mCallbacks in list order; it may be null,
        // hence the guard.
        db.execSQL("DROP TABLE IF EXISTS `assetlearnactionslog`");
        if (SkyPlusDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SkyPlusDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) SkyPlusDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // This runs after createAllTables on a new file, so the callbacks see the finished schema.
        if (SkyPlusDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SkyPlusDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) SkyPlusDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker is prepared before the user onOpen
        // callbacks run.
        SkyPlusDatabase_Impl.this.mDatabase = db;
        SkyPlusDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (SkyPlusDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SkyPlusDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) SkyPlusDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsAssetlearnactionslog = new HashMap<String, TableInfo.Column>(8);
        // The Column arguments are name, SQL type, not-null flag, position in the primary key (1
        // and 2 here, 0 for columns outside the key), default value and source. They must agree
        // with the CREATE TABLE above, or validation fails.
        _columnsAssetlearnactionslog.put("asset_id", new TableInfo.Column("asset_id", "TEXT", true, 1, null, 1));
        _columnsAssetlearnactionslog.put("user_profile_id", new TableInfo.Column("user_profile_id", "TEXT", true, 2, null, 1));
        _columnsAssetlearnactionslog.put("play_duration", new TableInfo.Column("play_duration", "INTEGER", false, 0, null, 1));
        _columnsAssetlearnactionslog.put("play_progress", new TableInfo.Column("play_progress", "INTEGER", false, 0, null, 1));
        _columnsAssetlearnactionslog.put("asset_duration", new TableInfo.Column("asset_duration", "INTEGER", false, 0, null, 1));
        _columnsAssetlearnactionslog.put("stop_watching_time", new TableInfo.Column("stop_watching_time", "INTEGER", false, 0, null, 1));
        _columnsAssetlearnactionslog.put("sent_start_watching", new TableInfo.Column("sent_start_watching", "INTEGER", false, 0, null, 1));
        _columnsAssetlearnactionslog.put("sent_end_watching", new TableInfo.Column("sent_end_watching", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssetlearnactionslog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssetlearnactionslog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssetlearnactionslog = new TableInfo("assetlearnactionslog", _columnsAssetlearnactionslog, _foreignKeysAssetlearnactionslog, _indicesAssetlearnactionslog);
        // Reads the table as it exists in the file. A missing table or any differing column,
        // foreign key or index makes the equals check below fail.
        final TableInfo _existingAssetlearnactionslog = TableInfo.read(db, "assetlearnactionslog");
        if (! _infoAssetlearnactionslog.equals(_existingAssetlearnactionslog)) {
          // The failing result puts the expected and found schemas in its message so the
          // difference can be seen.
          return new RoomOpenHelper.ValidationResult(false, "assetlearnactionslog(com.sky.skyplus.data.room.entity.AssetLearnActionsLog).\n"
                  + " Expected:\n" + _infoAssetlearnactionslog + "\n"
                  + " Found:\n" + _existingAssetlearnactionslog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "39f7212baf884217448ff36d4cbe223c", "f102241ebaa02754995ba81de5126ef1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so change tracking covers only assetlearnactionslog.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "assetlearnactionslog");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the delete below does disk I/O.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      _db.execSQL("DELETE FROM `assetlearnactionslog`");
      setTransactionSuccessful();
    } finally {
      // This runs even if the delete throws. Without setTransactionSuccessful the work is rolled
      // back and the table is left unchanged.
      endTransaction();
    }
  }

  @Override
  public AssetLearnActionsDao getAssetLearnActionsDao() {
    // The fast path skips the lock once the DAO exists. The second null check inside the lock
    // stops two racing threads from each building one.
    if (assetLearnActionsDao != null) {
      return assetLearnActionsDao;
    } else {
      synchronized(this) {
        if(assetLearnActionsDao == null) {
          assetLearnActionsDao = new AssetLearnActionsDaoImpl(this);
        }
        return assetLearnActionsDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty, consistent with getRequiredAutoMigrationSpecs() below returning an empty set.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Declares the converter classes the DAO needs, so Room can check that they were supplied.
    _typeConvertersMap.put(AssetLearnActionsDao.class, AssetLearnActionsDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
