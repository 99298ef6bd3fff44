package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

/**
 * Holds no state except the activity, so each run acts on that instance's fields as they are at
 * that moment.
 */
public class ActivityRunnable implements Runnable {

    /**
     * The Activity that owns this Runnable.
     */
    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(ActivityRunnable.class);
    }

    /**
     * Creates a Runnable bound to the given Activity.
     */
    public ActivityRunnable(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
