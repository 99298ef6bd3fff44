/*
 * A second dialog button listener of the same shape: it holds its DetailActivity, its onClick is
 * native, and it runs Keys.onInitialize when the class loads.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

public class DetailActivity$SecondDialogClickListener implements DialogInterface.OnClickListener {

    public final DetailActivity activity;

    static {
        Keys.onInitialize(DetailActivity$SecondDialogClickListener.class);
    }

    public DetailActivity$SecondDialogClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
