package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.ErrorDialogFragment;
import unnamed.SubmenuFragment;

/**
 * Main screen holding the drawer, the bottom bar views and one fragment per tab.
 */
public class MainActivity extends BaseActivity
{
    /**
     * Static but weak, so it does not keep a destroyed activity alive. get() may return null.
     */
    public static WeakReference<MainActivity> instance;

    public static native MainActivity q4();

    public DrawerLayout drawerLayout;
    public FrameLayout contentFrame;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;

    public ImageView profileImage;
    public TextView titleText;
    /**
     * Read from Keys when the instance is constructed, before onCreate runs.
     */
    public String defaultTitle = Keys.get("26");
    /**
     * Starts at 0. A drawer slide offset is 0 when closed and 1 when fully open.
     */
    public float drawerOffset = 0f;

    public View bottomBarView;
    public View favoritesView;
    public View searchView;
    public View homeView;
    public SubmenuFragment presenter;
    public MenuItem selectedMenuItem;
    public Fragment currentFragment;

    public ErrorDialogFragment userSession;
    public String currentTag;
    /**
     * Final, so the map itself is never replaced. Putting a tab key again replaces the fragment
     * stored for it.
     */
    public final HashMap<Integer, Fragment> fragmentsByTab = new HashMap<>();
    public View settingsView;
    public View logoutView;

    static
    {
        Keys.onInitialize(MainActivity.class);
    }

    @Override public native int getLayoutId();
    @Override public native void initViews();
    @Override public native void initData(Bundle savedInstanceState);
    @Override public native boolean requiresGigyaLogin();
    @Override public native void onBackPressed();
    public native void p4();

    public native void r4(Uri uri);

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    /**
     * The framework does not keep plain Java fields such as currentTag across recreation. Anything
     * to survive has to go into outState here.
     */
    @Override
    public native void onSaveInstanceState(Bundle outState);

    @Override
    public native void onRestoreInstanceState(Bundle savedInstanceState);

    @Override
    public native void onResume();

    /**
     * Called instead of onCreate when this instance is reused. getIntent() still returns the old
     * intent unless setIntent is called.
     */
    @Override
    public native void onNewIntent(Intent intent);

    public static native void launch(Activity activity, Object extra);

    public static native void start(UserProfile profile, Asset asset, Activity activity);

    public static native void b4(MainActivity activity, View view);

    public static native void c4(MainActivity activity);

    public static native void d4(MainActivity activity, UserProfile profile, View view);

    public static native void e4(MainActivity activity, Bundle bundle, View view);

    public static native void f4(MainActivity activity, Fragment fragment);

    public static native NavigationView g4(MainActivity activity);

    public static native FrameLayout h4(MainActivity activity);

    public static native DrawerLayout i4(MainActivity activity);

    public static native MenuItem j4(MainActivity activity);

    public static native void k4(MainActivity activity, int position);

    public static native void l4(MainActivity activity, MenuItem item);

    public static native void m4(MainActivity activity);

    public static native View n4(MainActivity activity);

    public static native View o4(MainActivity activity);

    private native void u4(UserProfile profile, View view);

    private native void v4(Bundle bundle, View view);

    private native void w4(View view);

    private native void x4();

    private native void y4(Fragment fragment);

    public final native void A4();

    public final native void B4();

    public final native void C4();

    public final native void D4(int position);

    public final native void E4();

    public final native void F4(MenuItem item);

    public final native void G4();

    public final native void s4();

    public final native void t4(Bundle bundle);

    public final native void z4();
}
