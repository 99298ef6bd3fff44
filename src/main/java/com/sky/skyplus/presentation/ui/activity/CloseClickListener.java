package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

public class CloseClickListener implements DialogInterface.OnClickListener {

    /**
     * The Activity that owns this listener.
     */
    public final BrightcovePlayerActivity activity;

    static {
        Keys.onInitialize(CloseClickListener.class);
    }

    /**
     * Creates a close dialog listener bound to the given Activity.
     */
    public CloseClickListener(BrightcovePlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * which tells the sources apart: button constants are negative, while list item indexes start
     * at 0.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
