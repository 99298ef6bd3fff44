/*
 * Positive button of the notice shown after the NIP was sent. It only closes the dialog and leaves
 * the activity open, so the user can type the NIP received.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

public class ParentalActivityDismissListener implements DialogInterface.OnClickListener {

    public final ParentalActivity activity;

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(ParentalActivityDismissListener.class);
    }

    public ParentalActivityDismissListener(ParentalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface p0, int p1) {
        p0.dismiss();
    }
}
