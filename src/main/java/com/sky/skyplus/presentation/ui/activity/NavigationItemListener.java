/*
 * Forwards drawer item selections to MainActivity.selectDrawerItem(), which maps the item to a tab
 * and closes the drawer.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener
{
    public final MainActivity mainActivity;

    static
    {
        Keys.onInitialize(NavigationItemListener.class);
    }

    public NavigationItemListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivity.selectDrawerItem(mainActivity, item);
        // Returning true lets NavigationView show the item as selected.
        return true;
    }
}
