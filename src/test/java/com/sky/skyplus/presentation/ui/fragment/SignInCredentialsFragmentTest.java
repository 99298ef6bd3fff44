/*
 * Robolectric tests of the sign-in form, each on a fresh SignInActivity with the stub server
 * running and no account signed in. signIn types into the two fields and taps enter; dialog runs
 * the activity and returns the latest ErrorDialogFragment, so the recovery and error tests can
 * read its message.
 */
package com.sky.skyplus.presentation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.GigyaErrorResponse;
import com.sky.skyplus.presentation.ui.activity.ProfilesActivity;
import com.sky.skyplus.presentation.ui.activity.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ErrorDialogFragment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInCredentialsFragmentTest {

    SignInActivity activity;

    @Before
    public void setUp() {
        AppDriver.startServer();
        activity = AppDriver.launch(SignInActivity.class);
    }

    /**
     * Fills both fields and taps enter; each test then checks where that leads.
     */
    void signIn(String email, String password) {
        ((EditText) activity.findViewById(R.id.et_user)).setText(email);
        ((EditText) activity.findViewById(R.id.et_pass)).setText(password);
        activity.findViewById(R.id.btn_enter).performClick();
    }

    @Test
    public void signingInOpensTheProfilesScreen() {
        signIn("ana@example.com", "secreto");
        AppDriver.await(activity, top -> top instanceof ProfilesActivity);
    }

    @Test
    public void anEmptyEmailShowsItsErrorAndSendsNothing() {
        signIn("", "secreto");
        // The activity run hands back the screen on top, which must still be the sign-in screen.
        Activity next = AppDriver.run(activity, 1000);
        assertSame(activity, next);
        TextInputLayout user = activity.findViewById(R.id.til_user);
        assertEquals(activity.getString(R.string.error_empty_user), String.valueOf(user.getError()));
        // No activity may have been started either.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    SignInCredentialsFragment form() {
        return (SignInCredentialsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    ErrorDialogFragment dialog() {
        AppDriver.run(activity, 100);
        // reduce keeps the last ErrorDialogFragment in the list, or gives null when there is none.
        return (ErrorDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ErrorDialogFragment).reduce((a, b) -> b).orElse(null);
    }

    @Test
    public void thePasswordRecoveryDialogHidesTheFormUntilAccepted() {
        activity.findViewById(R.id.tv_recovery_pass).performClick();
        ErrorDialogFragment recovery = dialog();
        assertEquals(activity.getString(R.string.dialog_recover_password_v2_detail), recovery.message);
        // The form is hidden while the recovery dialog shows and comes back once its positive
        // button is tapped.
        assertEquals(View.GONE, activity.findViewById(R.id.login_container).getVisibility());

        recovery.positiveButton.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_container).getVisibility());
    }

    @Test
    public void anErrorAnswerShowsTheMessageItsCodeMapsTo() {
        GigyaErrorResponse wrongPassword = new GigyaErrorResponse();
        // The fragment's error callback is called directly with a built response, without any
        // request.
        wrongPassword.setErrorCode(403042);
        form().onGigyaError(wrongPassword);
        assertEquals(activity.getString(R.string.error_user_or_pass_incorrect), dialog().message);
    }
}
