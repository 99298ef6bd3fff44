package com.sky.skyplus.data.room;

import com.sky.skyplus.BTGApp;

import java.lang.ref.WeakReference;

import unnamed.AssetLearnActionsDao;
import unnamed.dq2;
import unnamed.eq2;

public abstract class SkyPlusDatabase extends eq2 {

    /**
     * Held weakly, so once no caller keeps a strong reference the database can be collected and
     * rebuilt by the next call.
     */
    public static WeakReference<SkyPlusDatabase> instanceRef;
    public abstract AssetLearnActionsDao getAssetLearnActionsDao();

    /**
     * Synchronized so two threads cannot both see an empty reference and each build an instance.
     */
    public static synchronized SkyPlusDatabase getInstance() {
        if (instanceRef == null || instanceRef.get() == null) {
            SkyPlusDatabase instance = (SkyPlusDatabase) dq2.a(
                    BTGApp.getAppContext(),
                    SkyPlusDatabase.class,
                    "skyplus-database")
                    .d();
            instanceRef = new WeakReference<>(instance);
        }
        return instanceRef.get();
    }
}
