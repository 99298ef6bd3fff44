package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * The DAO that SkyPlusDatabase_Impl creates for its database.
 */
public final class AssetLearnActionsDaoImpl implements AssetLearnActionsDao {
    public final RoomDatabase database;

    public AssetLearnActionsDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /** The DAO uses no type converters. */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
