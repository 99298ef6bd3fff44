package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

/**
 * Runnable tied to the one OttThanksActivity it was built with: once the partner's activation page
 * has opened, it takes the user back home, unless the screen has already been left.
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
    public void run() {
        if (!activity.isFinishing()) {
            activity.onGoHomeBtnClicked(activity.btnGoHome);
        }
    }
}
