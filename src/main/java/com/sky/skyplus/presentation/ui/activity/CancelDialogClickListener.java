/*
 * A dialog button listener tied at construction to one player activity, which it keeps in its
 * final field; its native onClick receives the dialog and the pressed button.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {

    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(CancelDialogClickListener.class);
    }

    public CancelDialogClickListener(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
