package com.sky.skyplus.presentation.ui.activity;

import runtime.ClassLoader;

import android.content.DialogInterface;

public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    public final BrightcovePlayerActivity activity;

    static {
        ClassLoader.onInitialize(ConfirmDialogClickListener.class);
    }

    public ConfirmDialogClickListener(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * which is a negative button constant, or for list dialogs the index of the item that was
     * picked.
     */
    @Override
    public native void onClick(DialogInterface v, int which);
}
