/*
 * A java.util.TimerTask bound to one player activity. Its native run executes on the thread of
 * whichever Timer schedules it, not on the main thread.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import java.util.TimerTask;

public class ControlsTimerTask extends TimerTask {

    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(ControlsTimerTask.class);
    }

    /**
     * Creates a timer task bound to the given Activity.
     */
    public ControlsTimerTask(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
