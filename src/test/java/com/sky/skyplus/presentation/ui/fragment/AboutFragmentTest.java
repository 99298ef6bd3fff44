/*
 * Covers the about and apps drawer entries of the main screen. Each is reached through open, which
 * signs in with one profile, stores it as chosen, launches the main screen and selects the given
 * drawer item. The chat row shows only for some accounts, decided by the email used. Clicking it
 * must open a chat screen whose web view loads an address built from the account id. Pressing back
 * before the chat answers must keep home and start no new activity.
 */
package com.sky.skyplus.presentation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.presentation.ui.activity.ChatActivity;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.activity.NavigationItemListener;
import com.sky.skyplus.presentation.ui.fragment.menu.AppsFragment;
import com.sky.skyplus.presentation.ui.fragment.menu.HomeMobileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.AppUtils;
import unnamed.BaseRequest;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;

/**
 * The about and apps entries of the main screen's drawer; the chat that about opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    MainActivity main;
    UserGigya user;

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    void open(String email, int item) {
        // The returned user is kept so the chat address check can read its account id.
        user = AppDriver.signIn(email, "Ana");
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(GigyaProfileManager.getUserProfiles().get(0)), true);
        main = AppDriver.launch(MainActivity.class);
        new NavigationItemListener(main).onNavigationItemSelected(new RoboMenuItem(item));
    }

    @Test
    public void aboutShowsTheVersionAndItsChatOpensTheAddressTheChatServiceGave() {
        open("acerca@example.com", R.id.nav_about);
        // The version text is expected as V, then the version_code string, then a.
        assertTrue(AppDriver.texts(main).contains("V" + main.getString(R.string.version_code) + "a"));
        assertFalse(main.findViewById(R.id.ly_chat).isShown());

        // The chat is offered to the service's Btgs customers, as the stub's accounts say.
        open("cliente.btgs@example.com", R.id.nav_about);
        assertTrue(main.findViewById(R.id.ly_chat).isShown());

        main.findViewById(R.id.ly_chat).performClick();
        ChatActivity chat = (ChatActivity) AppDriver.await(main, top -> top instanceof ChatActivity);
        WebView page = (WebView) chat.webViewsContainer.getChildAt(0);
        assertEquals("https://chat.streaming.example/sesion?cuenta=" + user.getData().getSkyAccountId(), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void leavingAboutBeforeTheChatAnswersStaysOnHome() {
        open("cliente.btgs@example.com", R.id.nav_about);
        main.findViewById(R.id.ly_chat).performClick();
        main.onBackPressed();
        // Waits for BaseRequest.tasks to empty so the chat request's answer has arrived before
        // checking that nothing was started.
        AppDriver.await(() -> BaseRequest.tasks.isEmpty());

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeMobileFragment);
        // Null means no activity was started, so the late chat answer opened no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theAppsEntryShowsTheApps() {
        open("aplicaciones@example.com", R.id.nav_apps);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AppsFragment);
        assertTrue(AppDriver.texts(main).contains("Aplicaciones"));
    }
}
