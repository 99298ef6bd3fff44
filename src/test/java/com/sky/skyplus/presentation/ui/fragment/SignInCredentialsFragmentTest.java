package com.sky.skyplus.presentation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.activity.ProfilesActivity;
import com.sky.skyplus.presentation.ui.activity.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInCredentialsFragmentTest {

    SignInActivity activity;

    @Before
    public void setUp() {
        AppDriver.startServer();
        activity = AppDriver.launch(SignInActivity.class);
    }

    void signIn(String email, String password) {
        ((EditText) activity.findViewById(R.id.et_user)).setText(email);
        ((EditText) activity.findViewById(R.id.et_pass)).setText(password);
        activity.findViewById(R.id.btn_enter).performClick();
    }

    @Test
    public void signingInOpensTheProfilesScreen() {
        signIn("ana@example.com", "secreto");
        Activity next = AppDriver.run(activity, 3000);
        assertEquals(ProfilesActivity.class, next.getClass());
    }

    @Test
    public void anEmptyEmailShowsItsErrorAndSendsNothing() {
        signIn("", "secreto");
        Activity next = AppDriver.run(activity, 1000);
        assertSame(activity, next);
        TextInputLayout user = activity.findViewById(R.id.til_user);
        assertEquals(activity.getString(R.string.error_empty_user), String.valueOf(user.getError()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
