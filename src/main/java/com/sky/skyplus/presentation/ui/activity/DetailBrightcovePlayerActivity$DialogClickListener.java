/*
 * Dialog button listener that holds the DetailBrightcovePlayerActivity it was built with; its
 * onClick is native, and its static block runs Keys.onInitialize when the class loads.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

public class DetailBrightcovePlayerActivity$DialogClickListener implements DialogInterface.OnClickListener {
    public final DetailBrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(DetailBrightcovePlayerActivity$DialogClickListener.class);
    }

    public DetailBrightcovePlayerActivity$DialogClickListener(DetailBrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
