/*
 * Dismiss listener that holds the DetailBrightcovePlayerActivity it was built with; onDismiss is
 * native, and the static block runs Keys.onInitialize when the class loads.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

public class DetailBrightcovePlayerActivity$DismissListener implements DialogInterface.OnDismissListener {
    public final DetailBrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(DetailBrightcovePlayerActivity$DismissListener.class);
    }

    public DetailBrightcovePlayerActivity$DismissListener(DetailBrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onDismiss(DialogInterface dialog);
}
