/*
 * Only button of the account-load error dialog. Because the NIP cannot be checked without the
 * account, it ends the activity with RESULT_CANCELED through handleResult.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.app.Activity;
import android.content.DialogInterface;

public class ParentalActivityOkListener implements DialogInterface.OnClickListener {

    public final ParentalActivity activity;

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(ParentalActivityOkListener.class);
    }

    public ParentalActivityOkListener(ParentalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface p0, int p1) {
        activity.handleResult(Activity.RESULT_CANCELED);
    }
}
