package com.sky.skyplus.presentation.ui.activity;

import guard.ClassLoader;

import android.view.View;

/**
 * Click listener that holds a final reference to the EPGActivity it was built for.
 */
public class CloseClickListener implements View.OnClickListener
{
    public final EPGActivity activity;

    static
    {
        ClassLoader.onInitialize(CloseClickListener.class);
    }

    public CloseClickListener(EPGActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public native void onClick(View v);
}
