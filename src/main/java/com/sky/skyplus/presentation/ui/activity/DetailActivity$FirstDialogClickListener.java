/*
 * Dialog button listener that holds the DetailActivity it was built with and handles clicks in a
 * native onClick; its static block runs Keys.onInitialize when the class loads.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

public class DetailActivity$FirstDialogClickListener implements DialogInterface.OnClickListener {

    public final DetailActivity activity;

    static {
        Keys.onInitialize(DetailActivity$FirstDialogClickListener.class);
    }

    public DetailActivity$FirstDialogClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
