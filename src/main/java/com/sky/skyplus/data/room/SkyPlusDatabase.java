/*
 * Gives out one shared Room database named "skyplus-database", built on first use from the
 * application context. The database exposes the AssetLearnActionsDao.
 */
package com.sky.skyplus.data.room;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.sky.skyplus.BTGApp;

import java.lang.ref.WeakReference;

import unnamed.AssetLearnActionsDao;

public abstract class SkyPlusDatabase extends RoomDatabase {

    /**
     * A weak reference lets the database be collected once no caller holds it. The next
     * getInstance call then builds a new one.
     */
    public static WeakReference<SkyPlusDatabase> instanceRef;
    public abstract AssetLearnActionsDao getAssetLearnActionsDao();

    /**
     * Synchronized so that two threads that both find no instance cannot each build a database.
     */
    public static synchronized SkyPlusDatabase getInstance() {
        SkyPlusDatabase instance = instanceRef == null ? null : instanceRef.get();
        if (instance == null) {
            instance = (SkyPlusDatabase) Room.databaseBuilder(
                    BTGApp.getAppContext(),
                    SkyPlusDatabase.class,
                    "skyplus-database")
                    .build();
            instanceRef = new WeakReference<>(instance);
        }
        return instance;
    }
}
