/*
 * A Runnable that wraps the ControlsTimerTask it is given at construction; its run method is
 * native.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

public class ControlsTimerRunnable implements Runnable {

    public final ControlsTimerTask task;

    static {
        Keys.onInitialize(ControlsTimerRunnable.class);
    }

    public ControlsTimerRunnable(ControlsTimerTask task) {
        this.task = task;
    }

    @Override
    public native void run();
}
