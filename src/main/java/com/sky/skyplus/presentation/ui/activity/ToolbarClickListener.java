/*
 * Routes clicks on MainActivity's toolbar title to onBarClick(). There, a view that is not one of
 * the five bar views opens or closes the drawer.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

public class ToolbarClickListener implements View.OnClickListener
{

    public final MainActivity mainActivity;

    static
    {
        Keys.onInitialize(ToolbarClickListener.class);
    }

    public ToolbarClickListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.onBarClick(mainActivity, v);
    }
}
