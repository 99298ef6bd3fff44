package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * The Activity that owns this listener.
     */
    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(DismissClickListener.class);
    }

    /**
     * Creates a dismiss listener bound to the given Activity.
     */
    public DismissClickListener(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * This is a click listener, so it runs only when its own button or item is pressed, not on a
     * cancel or a dismissal from code.
     */
    @Override
    public native void onClick(DialogInterface dialog, int which);
}
