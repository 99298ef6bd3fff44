package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.DialogInterface;

/**
 * Dialog button callback holding its SeeAllActivity. The activity stays reachable for as long as
 * this listener is held.
 */
public class SeeAllActivityRetryListener implements DialogInterface.OnClickListener {

    public final SeeAllActivity activity;

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(SeeAllActivityRetryListener.class);
    }

    public SeeAllActivityRetryListener(SeeAllActivity activity) {
        this.activity = activity;
    }

    /**
     * Tries again to load the list.
     */
    @Override
    public void onClick(DialogInterface p0, int p1) {
        activity.refreshContent();
    }
}
