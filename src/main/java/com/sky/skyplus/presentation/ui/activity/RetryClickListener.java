package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

public class RetryClickListener implements DialogInterface.OnClickListener {

    /**
     * The Activity that owns this listener.
     */
    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(RetryClickListener.class);
    }

    /**
     * Creates a retry listener bound to the given Activity.
     */
    public RetryClickListener(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * which is BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL, or a list item index, so one
     * listener can serve several buttons.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startPlaybackWhenReady();
    }
}
