package com.sky.skyplus.presentation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.fragment.SignInCredentialsFragment;
import com.sky.skyplus.presentation.ui.fragment.SplashFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

        Activity next = AppDriver.run(splash, 2000);
        assertEquals(SignInActivity.class, next.getClass());
        assertTrue(((SignInActivity) next).getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SignInCredentialsFragment);
    }
}
