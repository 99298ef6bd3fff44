/*
 * Click listener that holds the ConfigureNIPActivity it was built with and passes each click to a
 * native onClick; its static block runs Keys.onInitialize when the class loads.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

public class ConfigureNIPActivity$ClickListener implements View.OnClickListener {
    public final ConfigureNIPActivity activity;

    static {
        Keys.onInitialize(ConfigureNIPActivity$ClickListener.class);
    }

    public ConfigureNIPActivity$ClickListener(ConfigureNIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
