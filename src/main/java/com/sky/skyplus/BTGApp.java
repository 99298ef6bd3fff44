package com.sky.skyplus;

import android.app.Application;
import android.content.Context;

/**
 * The application. Code that has no context of its own reaches the application through the
 * static accessors, so the instance is kept from onCreate on.
 */
public class BTGApp extends Application {

    public static BTGApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BTGApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context g() {
        return instance;
    }
}
