/*
 * Main screen after sign-in: a drawer, a toolbar with the profile, a bottom bar and a submenu
 * arranged around one content frame that shows the selected tab's fragment. Clicks from the
 * drawer, the bottom bar, the title and the profile picture come back through selectTab(),
 * onBarClick() or onProfileClick(), mostly via static bridges used by the listener classes.
 * selectTab() creates each tab's fragment once, caches it in fragmentsByTab, records the tab in
 * currentTag and hands the fragment to showFragment(). The tab is saved across recreation, and an
 * asset passed by launch() opens its detail screen once the main screen is set up.
 */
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
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.presentation.ui.base.BaseActivity;
import com.sky.skyplus.presentation.ui.fragment.adminaccount.AdminAccountFragment;
import com.sky.skyplus.presentation.ui.fragment.AboutFragment;
import com.sky.skyplus.presentation.ui.fragment.AddonsFragment;
import com.sky.skyplus.presentation.ui.fragment.NotificationsFragment;
import com.sky.skyplus.presentation.ui.fragment.menu.AppsFragment;
import com.sky.skyplus.presentation.ui.fragment.menu.HomeMobileFragment;
import com.sky.skyplus.presentation.ui.fragment.menu.ChannelsSectionFragment;
import com.sky.skyplus.presentation.ui.fragment.menu.MoviesSeriesFragment;
import com.sky.skyplus.presentation.ui.fragment.menu.FavoriteChannelFragment;
import com.sky.skyplus.presentation.ui.fragment.menu.KidsFragment;
import com.sky.skyplus.presentation.ui.fragment.menu.SportsFragment;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.CloudDvrTabFragment;
import unnamed.ErrorDialogFragment;
import unnamed.GigyaProfileManager;
import unnamed.ImageLoader;
import unnamed.LocalStorage;
import unnamed.SubmenuFragment;

public class MainActivity extends BaseActivity
{
    /**
     * Weak, so this static does not keep a destroyed activity alive. It is set in onCreate and
     * cleared in onDestroy only if it still refers to that activity.
     */
    public static WeakReference<MainActivity> instance;

    public DrawerLayout drawerLayout;
    public FrameLayout contentFrame;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;

    public ImageView profileImage;
    public TextView titleText;
    /**
     * Title shown when there is no profile or the profile has no name.
     */
    public String defaultTitle = Keys.get("26");
    /**
     * Last slide offset of the drawer, from 0 when closed to 1 when fully open, written by
     * MainDrawerToggle.
     */
    public float drawerOffset = 0f;

    public View bottomBarView;
    public View favoritesView;
    public View searchView;
    public View homeView;
    public SubmenuFragment submenu;
    public MenuItem selectedMenuItem;
    public Fragment currentFragment;

    public ErrorDialogFragment errorDialog;
    /**
     * The selected tab number as a string, e.g. "3" for TAB_MOVIES_SERIES; it stays null until the
     * first selectTab(). It also serves as the fragment tag in showFragment() and is parsed back
     * to an int on save.
     */
    public String currentTag;
    /**
     * Maps a tab number to its fragment. An entry is added the first time a tab is selected and
     * reused afterwards, so each tab keeps one fragment instance for the life of this activity.
     */
    public final HashMap<Integer, Fragment> fragmentsByTab = new HashMap<>();
    public View settingsView;
    public View logoutView;

    static
    {
        Keys.onInitialize(MainActivity.class);
    }

    /**
     * Tab numbers 0 to 12. They are the keys of fragmentsByTab, the saved CURRENT_TAB value and,
     * through currentTag, the fragment tag.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_FAVORITES = 1;
    public static final int TAB_SETTINGS = 2;
    public static final int TAB_MOVIES_SERIES = 3;
    public static final int TAB_KIDS = 4;
    public static final int TAB_SPORTS = 5;
    public static final int TAB_CHANNELS = 6;
    public static final int TAB_FAVORITE_CHANNELS = 7;
    public static final int TAB_NOTIFICATIONS = 8;
    public static final int TAB_ADDONS = 9;
    public static final int TAB_ABOUT = 10;
    public static final int TAB_APPS = 11;
    public static final int TAB_SERIES = 12;

    /**
     * The tab a drawer entry selects.
     */
    public static int tabOf(int itemId) {
        // Checked one by one; an id matching none of these, home included, falls through to
        // TAB_HOME. For example, R.id.nav_series gives 12.
        if (itemId == R.id.nav_movies) return TAB_MOVIES_SERIES;
        if (itemId == R.id.nav_series) return TAB_SERIES;
        if (itemId == R.id.nav_kids) return TAB_KIDS;
        if (itemId == R.id.nav_sports) return TAB_SPORTS;
        if (itemId == R.id.nav_channels) return TAB_CHANNELS;
        if (itemId == R.id.nav_favorite_channels) return TAB_FAVORITE_CHANNELS;
        if (itemId == R.id.nav_notifications) return TAB_NOTIFICATIONS;
        if (itemId == R.id.nav_addons) return TAB_ADDONS;
        if (itemId == R.id.nav_about) return TAB_ABOUT;
        if (itemId == R.id.nav_apps) return TAB_APPS;
        return TAB_HOME;
    }

    /**
     * The fragment a tab shows, or null while that tab's screen is not in the app.
     */
    public static Fragment newTabFragment(int tab) {
        // Every constant from 0 to 12 has a case, so null comes only for numbers outside that
        // range. Each call builds a new fragment; caching is left to selectTab().
        switch (tab) {
            case TAB_HOME:
                return new HomeMobileFragment();
            case TAB_CHANNELS: return new ChannelsSectionFragment();
            case TAB_MOVIES_SERIES: return MoviesSeriesFragment.newInstance(MoviesSeriesFragment.Mode.MOVIES);
            case TAB_SERIES: return MoviesSeriesFragment.newInstance(MoviesSeriesFragment.Mode.SERIES);
            case TAB_FAVORITE_CHANNELS: return new FavoriteChannelFragment();
            case TAB_KIDS: return new KidsFragment();
            case TAB_FAVORITES: return new CloudDvrTabFragment();
            case TAB_SETTINGS: return new AdminAccountFragment();
            case TAB_SPORTS: return new SportsFragment();
            case TAB_NOTIFICATIONS: return new NotificationsFragment();
            case TAB_ABOUT: return AboutFragment.newInstance();
            case TAB_APPS: return new AppsFragment();
            case TAB_ADDONS: return new AddonsFragment();
            default:
                return null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        // All views are looked up before any listener is attached, since the listeners below use
        // them.
        drawerLayout = findViewById(R.id.drawer_layout);
        contentFrame = findViewById(R.id.content_frame);
        navigationView = findViewById(R.id.navigation_view);
        profileImage = findViewById(R.id.profile_image);
        titleText = findViewById(R.id.title_text);
        bottomBarView = findViewById(R.id.bottom_bar);
        homeView = findViewById(R.id.home_view);
        searchView = findViewById(R.id.search_view);
        favoritesView = findViewById(R.id.favorites_view);
        settingsView = findViewById(R.id.settings_view);
        logoutView = findViewById(R.id.logout_view);

        // setToolbar must come first; otherwise getSupportActionBar() has no toolbar to return.
        setToolbar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toggle links the drawer to the toolbar's home button, and syncState() makes its icon
        // match whether the drawer is open right now. MainDrawerToggle receives this activity
        // twice, once as MainActivity and once as Activity.
        drawerToggle = new MainDrawerToggle(this, this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
        titleText.setOnClickListener(new ToolbarClickListener(this));
        profileImage.setOnClickListener(new ProfileClickListener(this));

        // One listener serves all five bar views; onBarClick() tells them apart by identity.
        View.OnClickListener bottomBarListener = v -> onBarClick(v);
        homeView.setOnClickListener(bottomBarListener);
        searchView.setOnClickListener(bottomBarListener);
        favoritesView.setOnClickListener(bottomBarListener);
        settingsView.setOnClickListener(bottomBarListener);
        logoutView.setOnClickListener(bottomBarListener);

        // showFragment() reads submenu, so it must exist before any tab is selected.
        submenu = SubmenuFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.submenu_container, submenu).commitNow();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The tab is restored from the saved state, e.g. a saved 3 reopens TAB_MOVIES_SERIES; with
        // no saved state the home tab is shown.
        showProfile();
        int tab = savedInstanceState != null ? savedInstanceState.getInt("CURRENT_TAB", TAB_HOME) : TAB_HOME;
        selectTab(tab);
        // Runs after the tab is shown, so the detail screen opens over the main screen.
        openLaunchElement(getIntent());
    }

    @Override
    public boolean requiresGigyaLogin() {
        return true;
    }

    /**
     * Closes the drawer first, then goes back to the home tab, and only then leaves.
     */
    @Override
    public void onBackPressed() {
        // Three steps in order: an open drawer is closed first; then a tab other than home returns
        // to home, where currentTag is compared as text, so "0" is home; only on home with the
        // drawer closed does the default Back run.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (currentTag != null && !String.valueOf(TAB_HOME).equals(currentTag)) {
            selectTab(TAB_HOME);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The drawer closes once a submenu entry has been chosen.
     */
    public void onSubmenuItemClicked() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    public native void p4();

    public native void r4(Uri uri);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so getInstance() returns this screen from here on.
        instance = new WeakReference<>(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer MainActivity may already have replaced instance, so only this activity's own
        // reference is cleared.
        if (instance != null && instance.get() == this) {
            instance = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Integer.parseInt cannot fail here, because currentTag is only ever set from
        // String.valueOf of a tab number.
        if (currentTag != null) {
            outState.putInt("CURRENT_TAB", Integer.parseInt(currentTag));
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a profile changed elsewhere, e.g. on ProfilesActivity, when this screen comes
        // back to the front.
        showProfile();
    }

    /**
     * A new launch shows the home tab and the element it carries, if any.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the new intent from now on.
        setIntent(intent);
        selectTab(TAB_HOME);
        openLaunchElement(intent);
    }

    public static MainActivity getInstance() {
        // Null before any MainActivity is created, after the last one is destroyed, or once the
        // referent has been collected.
        return instance != null ? instance.get() : null;
    }

    /**
     * Opens the main screen in a new task; an element given with it (an asset to open) is shown
     * once the main screen is up.
     */
    public static void launch(Activity activity, Object extra) {
        Intent intent = new Intent(activity, MainActivity.class);
        // A null extra, as passed by onGoHomeBtnClicked, or an extra that is not Serializable is
        // simply not passed on.
        if (extra instanceof Serializable) {
            intent.putExtra("EXTRA_ELEMENT", (Serializable) extra);
        }
        if (activity.getIntent() != null) {
            // The caller's data Uri is carried over, so the main screen gets the same link the
            // caller was started with.
            intent.setData(activity.getIntent().getData());
        }
        // The existing task is cleared and MainActivity becomes its root; the caller is then
        // finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Makes the profile the current one for thirty days, then opens the main screen.
     */
    public static void start(UserProfile profile, Asset asset, Activity activity) {
        Calendar calendar = Calendar.getInstance();
        // The expiry is 30 calendar days from now, in milliseconds since the epoch.
        calendar.add(Calendar.DAY_OF_MONTH, 30);
        // The profile and its expiry are stored before launch(), so they are in place when the
        // main screen starts.
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(profile), true);
        LocalStorage.put("GIGYA_PROFILE_TIME_EXPIRE", calendar.getTimeInMillis(), true);
        launch(activity, asset);
    }

    /**
     * Static bridges like this one let the listener classes reach the activity's private methods.
     */
    public static void onBarClick(MainActivity activity, View view) {
        activity.onBarClick(view);
    }

    public static native void c4(MainActivity activity);

    public static void onProfileClick(MainActivity activity, UserProfile profile, View view) {
        activity.onProfileClick(profile, view);
    }

    public static native void e4(MainActivity activity, Bundle bundle, View view);

    /**
     * selectTab() goes through this bridge, which just calls the instance method.
     */
    public static void showFragment(MainActivity activity, Fragment fragment) {
        activity.showFragment(fragment);
    }

    public static NavigationView getNavigationView(MainActivity activity) {
        return activity.navigationView;
    }

    public static FrameLayout getContentFrame(MainActivity activity) {
        return activity.contentFrame;
    }

    public static DrawerLayout getDrawerLayout(MainActivity activity) {
        return activity.drawerLayout;
    }

    public static MenuItem getSelectedMenuItem(MainActivity activity) {
        return activity.selectedMenuItem;
    }

    public static void selectTab(MainActivity activity, int position) {
        activity.selectTab(position);
    }

    public static void selectDrawerItem(MainActivity activity, MenuItem item) {
        activity.selectDrawerItem(item);
    }

    public static native void m4(MainActivity activity);

    public static native View n4(MainActivity activity);

    public static native View o4(MainActivity activity);

    /**
     * A click on the profile picture lets the user change profile.
     */
    private void onProfileClick(UserProfile profile, View view) {
        // The profile is passed as EXTRA_PROFILE; ProfileClickListener supplies the profile that
        // is current at click time.
        Intent intent = new Intent(this, ProfilesActivity.class);
        intent.putExtra("EXTRA_PROFILE", profile);
        startActivity(intent);
    }

    private native void v4(Bundle bundle, View view);

    /**
     * A bottom-bar or toolbar click: a tab, the search, the sign-out, or the drawer.
     */
    private void onBarClick(View view) {
        // Views are matched by identity. Any other view, such as the toolbar title passed by
        // ToolbarClickListener, toggles the drawer.
        if (view == homeView) {
            selectTab(TAB_HOME);
        } else if (view == favoritesView) {
            selectTab(TAB_FAVORITES);
        } else if (view == settingsView) {
            selectTab(TAB_SETTINGS);
        } else if (view == searchView) {
            showSearchDialog();
        } else if (view == logoutView) {
            AppUtils.logout(this);
        } else if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    private native void x4();

    /**
     * Shows the fragment in the content frame.
     */
    private void showFragment(Fragment fragment) {
        // currentTag must already hold the new tab, since it is used as the fragment tag;
        // selectTab() sets it before calling here.
        currentFragment = fragment;
        // commitNow() swaps the content synchronously, so the fragment is attached before the
        // submenu is updated below.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, currentTag).commitNow();
        // Once the submenu shows, a tab with tabs of its own lists them there; any other tab
        // empties it.
        if (submenu.getView() != null) {
            SubmenuFragment.SubmenuListener listener = fragment instanceof SubmenuFragment.SubmenuListener
                    ? (SubmenuFragment.SubmenuListener) fragment : null;
            submenu.setListener(listener);
            if (listener != null) {
                listener.onDetached(submenu);
            }
        }
    }

    public final native void A4();

    public final native void B4();

    public final native void C4();

    /**
     * Selects a tab: its fragment is made once and kept; a tab without a screen is ignored.
     */
    public final void selectTab(int position) {
        // Example: the first selectTab(12) builds a series MoviesSeriesFragment and caches it
        // under 12, and a second call reuses it. selectTab(99) finds no fragment and returns
        // without changing anything.
        Fragment fragment = fragmentsByTab.get(position);
        if (fragment == null) {
            fragment = newTabFragment(position);
            if (fragment == null) {
                return;
            }
            fragmentsByTab.put(position, fragment);
        }
        // Set before showFragment(), which tags the fragment with it.
        currentTag = String.valueOf(position);
        // Only the three bottom-bar tabs have a selected state; any other tab leaves all three
        // unselected.
        homeView.setSelected(position == TAB_HOME);
        favoritesView.setSelected(position == TAB_FAVORITES);
        settingsView.setSelected(position == TAB_SETTINGS);
        showFragment(this, fragment);
    }

    public final native void E4();

    /**
     * A drawer entry selects its tab and closes the drawer.
     */
    public final void selectDrawerItem(MenuItem item) {
        // Kept for getSelectedMenuItem(). The drawer closes even when the item maps to no new tab.
        selectedMenuItem = item;
        selectTab(tabOf(item.getItemId()));
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    public final native void G4();

    public final native void s4();

    public final native void t4(Bundle bundle);

    public final native void z4();

    /**
     * The current profile's picture and name in the toolbar.
     */
    public final void showProfile() {
        // Returns early while titleText is not yet bound.
        UserProfile profile = GigyaProfileManager.getCurrentProfile();
        if (titleText == null) {
            return;
        }
        titleText.setText(profile != null && profile.getName() != null ? profile.getName() : defaultTitle);
        if (profile != null) {
            // The avatar is loaded only when there is a profile; without one, the image keeps
            // whatever it showed before.
            ImageLoader.loadAvatar(String.valueOf(profile.getAvatar()), profileImage);
        }
    }

    /**
     * An element the screen was launched with (an asset) opens its detail.
     */
    public final void openLaunchElement(Intent intent) {
        // A missing intent or a missing extra means there is nothing to open.
        Serializable element = intent != null ? intent.getSerializableExtra("EXTRA_ELEMENT") : null;
        if (element != null) {
            // Removed from the intent, so a later call with the same intent does not open the
            // detail a second time.
            intent.removeExtra("EXTRA_ELEMENT");
            Intent detail = new Intent(this, AssetDetailActivity.class);
            detail.putExtra("EXTRA_ELEMENT", element);
            startActivity(detail);
        }
    }
}
