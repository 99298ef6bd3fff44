/*
 * A dismiss listener bound to one player activity, which it keeps in its final field; its native
 * onDismiss handles the dialog that closed.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

public class ExitDismissListener implements DialogInterface.OnDismissListener {

    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(ExitDismissListener.class);
    }

    public ExitDismissListener(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onDismiss(DialogInterface dialog);
}
