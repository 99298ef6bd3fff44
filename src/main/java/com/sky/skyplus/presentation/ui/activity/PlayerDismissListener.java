package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

public class PlayerDismissListener implements DialogInterface.OnDismissListener {

    /**
     * The Activity that owns this listener.
     */
    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(PlayerDismissListener.class);
    }

    /**
     * Creates a dismiss listener bound to the given Activity.
     */
    public PlayerDismissListener(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Fires once for each dismissal, whether it comes from a button, a cancel or dismiss() called
     * from code.
     */
    @Override
    public native void onDismiss(DialogInterface dialog);
}
