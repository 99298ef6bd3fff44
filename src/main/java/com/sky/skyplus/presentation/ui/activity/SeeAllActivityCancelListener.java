/*
 * Negative button of SeeAllActivity's error dialog. The dialog closes itself on the click, and
 * this listener only finishes the activity without setting a result.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

public class SeeAllActivityCancelListener implements DialogInterface.OnClickListener {

    public final SeeAllActivity activity;

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(SeeAllActivityCancelListener.class);
    }

    public SeeAllActivityCancelListener(SeeAllActivity activity) {
        this.activity = activity;
    }

    /**
     * Leaves the list.
     */
    @Override
    public void onClick(DialogInterface p0, int p1) {
        activity.finish();
    }
}
