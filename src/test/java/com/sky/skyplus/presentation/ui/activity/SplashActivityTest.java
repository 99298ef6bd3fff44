/*
 * Checks where the launcher screen leads for each stored sign-in state, and what an invalid app
 * version does. With nothing stored it passes to sign-in. A stored login with profiles but none
 * chosen goes to profile selection, and one without profiles goes to profile creation. A chosen
 * profile with a future expiry opens the main screen. An asset in the launch intent must reach
 * sign-in both as an extra and in SignInCredentialsFragment's static field. The version test calls
 * onVersionChecked(false) directly and follows the dialog's download button to a view intent.
 */
package com.sky.skyplus.presentation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.CloudDVR.ChannelsLockResponse;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.presentation.ui.fragment.SignInCredentialsFragment;
import com.sky.skyplus.presentation.ui.fragment.SplashFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppUtils;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void launcherShowsTheSplashThenTheSignInScreenWithoutStoredLogin() {
        SplashActivity splash = AppDriver.launch(SplashActivity.class);
        assertTrue(splash.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SplashFragment);
        assertNotNull(splash.findViewById(R.id.bg_splash));

        // await returns the activity that ends up on top, so the following screen can be
        // inspected.
        Activity next = AppDriver.await(splash, top -> top instanceof SignInActivity);
        assertTrue(((SignInActivity) next).getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SignInCredentialsFragment);
    }

    @Test
    public void aStoredLoginWithoutAChosenProfileGoesToTheProfiles() {
        AppDriver.signIn("guardado@example.com", "Ana", "Luis");
        // Awaiting the profiles screen on top is the whole check here; there is no separate
        // assert.
        AppDriver.await(AppDriver.launch(SplashActivity.class), top -> top instanceof ProfilesActivity);
    }

    @Test
    public void aStoredLoginWithoutProfilesGoesToProfileCreation() {
        // Signing in with no profile names leaves the account without profiles.
        AppDriver.signIn("sinperfiles@example.com");
        AppDriver.await(AppDriver.launch(SplashActivity.class), top -> top instanceof CreateEditProfileActivity);
    }

    @Test
    public void aStoredLoginWithItsChosenProfileOpensTheMainScreen() {
        AppDriver.signIn("completo@example.com", "Ana", "Luis");
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(GigyaProfileManager.getUserProfiles().get(1)), true);
        // 86400000 ms is one day, so the stored profile choice has not expired at launch.
        LocalStorage.put("GIGYA_PROFILE_TIME_EXPIRE", System.currentTimeMillis() + 86400000L, true);
        // Also waits until CHANNELS_LOCK is stored, so the main screen's start-up load has
        // finished before the test ends.
        AppDriver.await(AppDriver.launch(SplashActivity.class), top -> top instanceof MainActivity
                && LocalStorage.get(ChannelsLockResponse.class, "CHANNELS_LOCK", null) != null);
    }

    @Test
    public void theAssetOfTheLaunchIntentIsHandedOnToTheSignIn() {
        Asset asset = new Asset();
        asset.setId("movie-1");
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("EXTRA_ELEMENT", asset);
        Activity next = AppDriver.await(AppDriver.launch(SplashActivity.class, launch), top -> top instanceof SignInActivity);
        assertEquals("movie-1", ((Asset) next.getIntent().getSerializableExtra("EXTRA_ELEMENT")).getId());
        // The asset is checked in two places: the extra passed on to sign-in and the static field
        // on the credentials fragment.
        assertEquals("movie-1", SignInCredentialsFragment.selectedAsset.getId());
    }

    @Test
    public void anInvalidVersionOffersTheDownloadAndStopsTheStart() {
        SplashActivity splash = AppDriver.launch(SplashActivity.class);
        SplashFragment fragment = (SplashFragment) splash.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Calls the check's result method directly with false, as if the version had been reported
        // invalid.
        fragment.onVersionChecked(false);

        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.splash_invalidate_version), shadowOf(dialog).getMessage().toString());
        // Running 2000 more still leaves the splash on top, because an invalid version stops the
        // start from moving on.
        assertSame(splash, AppDriver.run(splash, 2000));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click's work run before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The address must end with id= followed by this app's package name.
        assertTrue(store.getData().toString().endsWith("id=" + splash.getPackageName()));
        assertTrue(splash.isFinishing());
    }
}
