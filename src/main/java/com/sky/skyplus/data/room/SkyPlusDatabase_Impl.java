package com.sky.skyplus.data.room;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AssetLearnActionsDao;
import unnamed.AssetLearnActionsDaoImpl;
import unnamed.eg1;
import unnamed.eq2;
import unnamed.gq2;
import unnamed.j40;
import unnamed.lc;
import unnamed.m83;
import unnamed.n83;
import unnamed.r93;
import unnamed.wu1;
import unnamed.z50;

/**
 * Concrete database holding the single table assetlearnactionslog.
 */
public final class SkyPlusDatabase_Impl extends SkyPlusDatabase {
  public volatile AssetLearnActionsDao assetLearnActionsDao;

  @Override
  public n83 h(z50 config) {
    final gq2 _openCallback = new gq2(config, new gq2.b(1) {
      @Override
      public void a(m83 db) {
        // The composite key allows one row per asset per user profile. Both key columns are NOT
        // NULL; every other column may be null.
        db.w("CREATE TABLE IF NOT EXISTS `assetlearnactionslog` (`asset_id` TEXT NOT NULL, `user_profile_id` TEXT NOT NULL, `play_duration` INTEGER, `play_progress` INTEGER, `asset_duration` INTEGER, `stop_watching_time` INTEGER, `sent_start_watching` INTEGER, `sent_end_watching` INTEGER, PRIMARY KEY(`asset_id`, `user_profile_id`))");
        db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the primary key, so INSERT OR REPLACE keeps exactly one row. This hash
        // matches the first hash string passed at the end of this constructor.
        db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '39f7212baf884217448ff36d4cbe223c')");
      }

      @Override
      public void b(m83 db) {
        // Drops the only table, then hands db to every entry of h in list order; h may be null,
        // hence the guard.
        db.w("DROP TABLE IF EXISTS `assetlearnactionslog`");
        if (SkyPlusDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SkyPlusDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((eq2.b) SkyPlusDatabase_Impl.this.h.get(_i)).b(db);
          }
        }
      }

      @Override
      public void c(m83 db) {
        if (SkyPlusDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SkyPlusDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((eq2.b) SkyPlusDatabase_Impl.this.h.get(_i)).a(db);
          }
        }
      }

      @Override
      public void d(m83 db) {
        SkyPlusDatabase_Impl.this.a = db;
        SkyPlusDatabase_Impl.this.u(db);
        if (SkyPlusDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SkyPlusDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((eq2.b) SkyPlusDatabase_Impl.this.h.get(_i)).c(db);
          }
        }
      }

      @Override
      public void e(m83 db) {
      }

      @Override
      public void f(m83 db) {
        j40.a(db);
      }

      @Override
      public gq2.c g(m83 db) {
        // Capacity 8 matches the eight columns. The arguments line up with the CREATE TABLE: true
        // for the two NOT NULL columns, 1 and 2 for their order in the primary key, 0 for the
        // rest.
        final HashMap<String, r93.a_2> _columnsAssetlearnactionslog = new HashMap<String, r93.a_2>(8);
        _columnsAssetlearnactionslog.put("asset_id", new r93.a_2("asset_id", "TEXT", true, 1, null, 1));
        _columnsAssetlearnactionslog.put("user_profile_id", new r93.a_2("user_profile_id", "TEXT", true, 2, null, 1));
        _columnsAssetlearnactionslog.put("play_duration", new r93.a_2("play_duration", "INTEGER", false, 0, null, 1));
        _columnsAssetlearnactionslog.put("play_progress", new r93.a_2("play_progress", "INTEGER", false, 0, null, 1));
        _columnsAssetlearnactionslog.put("asset_duration", new r93.a_2("asset_duration", "INTEGER", false, 0, null, 1));
        _columnsAssetlearnactionslog.put("stop_watching_time", new r93.a_2("stop_watching_time", "INTEGER", false, 0, null, 1));
        _columnsAssetlearnactionslog.put("sent_start_watching", new r93.a_2("sent_start_watching", "INTEGER", false, 0, null, 1));
        _columnsAssetlearnactionslog.put("sent_end_watching", new r93.a_2("sent_end_watching", "INTEGER", false, 0, null, 1));
        final HashSet<r93.c> _foreignKeysAssetlearnactionslog = new HashSet<r93.c>(0);
        final HashSet<r93.e> _indicesAssetlearnactionslog = new HashSet<r93.e>(0);
        final r93 _infoAssetlearnactionslog = new r93("assetlearnactionslog", _columnsAssetlearnactionslog, _foreignKeysAssetlearnactionslog, _indicesAssetlearnactionslog);
        final r93 _existingAssetlearnactionslog = r93.a(db, "assetlearnactionslog");
        // Any difference between this map and the table on disk yields a false result that carries
        // both descriptions. A column added to the CREATE TABLE must therefore also be added here.
        if (! _infoAssetlearnactionslog.equals(_existingAssetlearnactionslog)) {
          return new gq2.c(false, "assetlearnactionslog(com.sky.skyplus.data.room.entity.AssetLearnActionsLog).\n"
                  + " Expected:\n" + _infoAssetlearnactionslog + "\n"
                  + " Found:\n" + _existingAssetlearnactionslog);
        }
        return new gq2.c(true, null);
      }
    }, "39f7212baf884217448ff36d4cbe223c", "f102241ebaa02754995ba81de5126ef1");
    final n83.b _sqliteConfig = n83.b.a(config.a).d(config.b).c(_openCallback).b();
    final n83 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public eg1 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new eg1(this, _shadowTablesMap, _viewTables, "assetlearnactionslog");
  }

  @Override
  public AssetLearnActionsDao getAssetLearnActionsDao() {
    // This is double-checked lazy creation. The volatile field lets the unsynchronized read see a
    // fully built DAO, and at most one AssetLearnActionsDaoImpl is made per database instance.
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
  public List<wu1> j(Map<Class<? extends lc>, lc> autoMigrationSpecs) {
    // Empty, consistent with o() below returning an empty set.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends lc>> o() {
    final HashSet<Class<? extends lc>> _autoMigrationSpecsSet = new HashSet<Class<? extends lc>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Converters are keyed by the DAO interface, but the list comes from its implementation.
    _typeConvertersMap.put(AssetLearnActionsDao.class, AssetLearnActionsDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
