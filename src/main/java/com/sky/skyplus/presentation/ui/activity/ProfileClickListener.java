/*
 * On each click, reads the current profile from GigyaProfileManager at that moment and passes it,
 * with the clicked view, to MainActivity's profile handler, which opens ProfilesActivity.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

import unnamed.GigyaProfileManager;

public class ProfileClickListener implements View.OnClickListener
{
    public final MainActivity mainActivity;

    static
    {
        Keys.onInitialize(ProfileClickListener.class);
    }

    public ProfileClickListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.onProfileClick(mainActivity, GigyaProfileManager.getCurrentProfile(), v);
    }
}
