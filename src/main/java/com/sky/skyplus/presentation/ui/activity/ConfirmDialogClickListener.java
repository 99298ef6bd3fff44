/*
 * Listens for a dialog button press for the player activity passed to its constructor; the handler
 * is native and receives the dialog and which button was pressed.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(ConfirmDialogClickListener.class);
    }

    public ConfirmDialogClickListener(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface v, int which);
}
