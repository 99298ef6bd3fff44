/*
 * Reacts to the closing of a dialog for the player activity given to its constructor, which it
 * keeps in its final field; the reaction is its native onDismiss method.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

public class SettingsDismissListener implements DialogInterface.OnDismissListener {

    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(SettingsDismissListener.class);
    }

    /**
     * Creates a dismiss listener bound to the given Activity.
     */
    public SettingsDismissListener(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onDismiss(DialogInterface dialog);
}
