/*
 * A Runnable holding a player activity and a WeakReference, both given at construction and kept in
 * final fields; its run method is native.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import java.lang.ref.WeakReference;

public class WeakActivityRunnable implements Runnable {

    public final BrightcovePlayerActivity activity;
    public final WeakReference reference;

    static {
        Keys.onInitialize(WeakActivityRunnable.class);
    }

    public WeakActivityRunnable(BrightcovePlayerActivity activity,
                         WeakReference reference) {
        this.activity  = activity;
        this.reference = reference;
    }

    @Override
    public native void run();
}
