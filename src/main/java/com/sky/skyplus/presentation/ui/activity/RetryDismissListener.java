package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

public class RetryDismissListener implements DialogInterface.OnDismissListener {

    /**
     * The Activity that owns this listener.
     */
    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(RetryDismissListener.class);
    }

    /**
     * Creates a dismiss listener bound to the given Activity.
     */
    public RetryDismissListener(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Also called for the dismissal that follows a button click, so anything done here runs on
     * every close path.
     */
    @Override
    public native void onDismiss(DialogInterface dialog);
}
