/*
 * Clears the activity's dialog field whenever the error dialog from showError closes, by either
 * button or a dismiss call, so the next error can open a new dialog.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

public class ErrorDialogDismissListener implements DialogInterface.OnDismissListener {

    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(ErrorDialogDismissListener.class);
    }

    public ErrorDialogDismissListener(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dialog = null;
    }
}
