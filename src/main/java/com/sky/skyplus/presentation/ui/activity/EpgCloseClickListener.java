package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

/**
 * Click listener that holds a final reference to the EPGActivity it was built for.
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
    public native void onClick(View v);
}
