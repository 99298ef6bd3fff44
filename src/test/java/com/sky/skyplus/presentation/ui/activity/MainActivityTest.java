/*
 * Drives the main screen after signing in with two profiles and storing the second as the chosen
 * one, so the screen opens on that profile. The tests check the title and the home tab. They open
 * and close the side drawer by stepping frames through frames. They also log out while the request
 * executor's core threads are held by a latch, so home's requests sit in the queue. The last test
 * waits until the sign-in screen is on top and both the executor and the main looper have drained
 * before checking that the stored login and user are gone.
 */
package com.sky.skyplus.presentation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.fragment.menu.HomeMobileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.concurrent.CountDownLatch;

import unnamed.AppUtils;
import unnamed.BaseRequest;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity main;

    @Before
    public void setUp() {
        AppDriver.startServer();
        AppDriver.signIn("principal@example.com", "Ana", "Luis");
        // Index 1 picks the second of the two profiles signed in above, which is the name the
        // title check below expects.
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(GigyaProfileManager.getUserProfiles().get(1)), true);
        main = AppDriver.launch(MainActivity.class);
    }

    @Test
    public void showsTheChosenProfileAndTheHomeTab() {
        assertEquals("Luis", ((TextView) main.findViewById(R.id.title_text)).getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeMobileFragment);
        assertTrue(main.findViewById(R.id.home_view).isSelected());
    }

    @Test
    public void theDrawerOpensFromTheTitleAndItsHomeEntryClosesIt() {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.title_text).performClick();
        // The click only starts the drawer's slide, so without stepped frames isDrawerOpen would
        // still report false.
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The listener is built around the activity directly and fed a menu item, as the drawer's
        // menu would call it.
        new NavigationItemListener(main).onNavigationItemSelected(new RoboMenuItem(R.id.nav_home));
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // currentTag holds the tab number as text, so TAB_HOME is compared through String.valueOf.
        assertEquals(String.valueOf(MainActivity.TAB_HOME), main.currentTag);
    }

    /**
     * The drawer slides on screen frames: each frame here lets it move on.
     */
    void frames(DrawerLayout drawer) {
        // Thirty steps of 20 each, with computeScroll after every step so the drawer's scroller
        // actually advances its position.
        for (int i = 0; i < 30; i++) {
            AppDriver.run(main, 20);
            drawer.computeScroll();
        }
    }

    /**
     * Log-out while Home's requests wait for the network: their late answers reach no screen.
     */
    @Test
    public void logOutWhileHomeLoadsForgetsTheLoginAndReturnsToSignIn() {
        CountDownLatch loggedOut = new CountDownLatch(1);
        // One blocking task per core thread fills the pool, so requests submitted by the launch
        // below wait in the queue until countDown.
        for (int i = 0; i < BaseRequest.executor.getCorePoolSize(); i++) {
            BaseRequest.executor.execute(() -> {
                try {
                    loggedOut.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        // Relaunched only after the executor is blocked, so home's requests are submitted while
        // none of them can run.
        main = AppDriver.launch(MainActivity.class);
        main.findViewById(R.id.logout_view).performClick();
        // Released after the logout click, so the queued requests finish only after the login has
        // been cleared.
        loggedOut.countDown();
        // Requiring an empty queue, no active workers and an idle main looper means the late
        // answers have run their course before the asserts.
        Activity next = AppDriver.await(main, top -> top instanceof SignInActivity && BaseRequest.executor.getQueue().isEmpty()
                && BaseRequest.executor.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(SignInActivity.class, next.getClass());
        assertFalse(LocalStorage.get(Boolean.class, "LOGIN", Boolean.FALSE));
        assertEquals(null, GigyaProfileManager.getGigyaUser());
    }
}
