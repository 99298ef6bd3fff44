/*
 * Drawer toggle for MainActivity. It works as an ActionBarDrawerToggle and also copies each slide
 * offset into MainActivity.drawerOffset.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class MainDrawerToggle extends ActionBarDrawerToggle
{
    static
    {
        Keys.onInitialize(MainDrawerToggle.class);
    }

    public MainDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes)
    {
        // The generic Activity goes to the base toggle; MainActivity passes itself for both
        // arguments.
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.mainActivity = mainActivity;
    }

    public final MainActivity mainActivity;

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // super keeps the drawer indicator animating. The offset runs from 0 (closed) to 1 (open).
        super.onDrawerSlide(drawerView, slideOffset);
        mainActivity.drawerOffset = slideOffset;
    }

}
