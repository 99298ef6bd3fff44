/*
 * A dialog button listener bound at construction to one player activity, which it keeps in its
 * final field; its onClick is native and receives the dialog and which button was pressed.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

public class SettingsClickListener implements DialogInterface.OnClickListener {

    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(SettingsClickListener.class);
    }

    /**
     * Creates a click listener bound to the given Activity.
     */
    public SettingsClickListener(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
