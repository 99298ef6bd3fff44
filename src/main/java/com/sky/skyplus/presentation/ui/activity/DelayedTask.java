package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

/**
 * Runnable tied to the one OttThanksActivity it was built with. Its run body is native.
 */
public class DelayedTask implements Runnable
{
    public final OttThanksActivity activity;

    static
    {
        Keys.onInitialize(DelayedTask.class);
    }

    public DelayedTask(OttThanksActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public native void run();
}
