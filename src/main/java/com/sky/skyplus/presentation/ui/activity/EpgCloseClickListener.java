package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

/**
 * The close button of the guide's screen (EPGActivity): it closes the screen.
 */
public class EpgCloseClickListener implements View.OnClickListener
{
    public final EPGActivity activity;

    static
    {
        Keys.onInitialize(EpgCloseClickListener.class);
    }

    public EpgCloseClickListener(EPGActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
