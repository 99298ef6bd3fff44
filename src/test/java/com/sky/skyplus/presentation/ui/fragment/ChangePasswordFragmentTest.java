/*
 * Checks changing and recovering a password against the account service. login signs in directly
 * and reports success or refused. type fills the three fields of the change form, submits it and
 * lets the screen run, and error reads a field's error text as null when none is set. A change is
 * proved when the new password signs in and the old one is refused. The tests also check that the
 * success dialog survives a recreate and closes on its button. Finally they walk the form rules:
 * no digit, a mismatched confirmation and a wrong current password.
 */
package com.sky.skyplus.presentation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.activity.ChangePasswordActivity;
import com.sky.skyplus.presentation.ui.activity.ModifyPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ErrorDialogFragment;
import unnamed.ParentalControlService;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    /**
     * Signs in at the account service as the sign-in screen does: "success" or "refused".
     */
    static String login(String email, String password) {
        // AppDriver.answer returns what the callback received; any Throwable counts as refused and
        // anything else as success.
        return AppDriver.answer(callback -> ParentalControlService.login(email, password, callback)) instanceof Throwable
                ? "refused" : "success";
    }

    static void type(ChangePasswordActivity activity, String current, String fresh, String confirm) {
        ((EditText) activity.findViewById(R.id.et_current_pwd)).setText(current);
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText(fresh);
        ((EditText) activity.findViewById(R.id.et_check_mew_pwd)).setText(confirm);
        activity.findViewById(R.id.btn_enter).performClick();
        // The run lets the screen act on the click before the caller reads errors or dialogs.
        AppDriver.run(activity, 200);
    }

    static String error(ChangePasswordActivity activity, int layout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layout)).getError();
        // An empty error is treated like null, so a cleared field reads as having no error.
        return error == null || error.length() == 0 ? null : error.toString();
    }

    @Test
    public void theNewPasswordSignsInAndTheOldOneNoLonger() {
        // The account's current password is secreto, as the later login checks show, and the tests
        // type it as the old one.
        AppDriver.signIn("clave@example.com");
        ChangePasswordActivity activity = AppDriver.launch(ChangePasswordActivity.class);
        type(activity, "secreto", "Nueva#2024", "Nueva#2024");
        // Awaited because the change completes after the click; login succeeds only once the new
        // password is in place.
        AppDriver.await(() -> "success".equals(login("clave@example.com", "Nueva#2024")));
        assertEquals("refused", login("clave@example.com", "secreto"));
    }

    @Test
    public void theSuccessMessageOutlivesARotationAndItsButtonClosesIt() {
        AppDriver.signIn("girar-clave@example.com");
        ChangePasswordActivity activity = AppDriver.launch(ChangePasswordActivity.class);
        type(activity, "secreto", "Nueva#2024", "Nueva#2024");
        AppDriver.await(() -> dialog(activity) != null);

        // recreate returns the new activity instance, as after a rotation, and only that instance
        // is inspected from here on.
        ChangePasswordActivity rotated = (ChangePasswordActivity) AppDriver.recreate(activity);
        AppDriver.run(rotated, 100);
        ErrorDialogFragment dialog = dialog(rotated);
        assertEquals(rotated.getString(R.string.successful_change_password_message), dialog.messageView.getText().toString());
        assertTrue(dialog.positiveButton.isShown());
        dialog.positiveButton.performClick();
        AppDriver.run(rotated, 100);
        assertNull(dialog(rotated));
    }

    static ErrorDialogFragment dialog(ChangePasswordActivity activity) {
        // Returns the first ErrorDialogFragment among the fragments, or null when none is
        // attached.
        return (ErrorDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ErrorDialogFragment).findFirst().orElse(null);
    }

    @Test
    public void theFormRulesStopTheChange() {
        AppDriver.signIn("reglas@example.com");
        ChangePasswordActivity activity = AppDriver.launch(ChangePasswordActivity.class);
        type(activity, "secreto", "abcdefgh", "abcdefgh");
        // abcdefgh has no digit, so the number rule rejects it.
        assertEquals(activity.getString(R.string.error_invalid_password_number), error(activity, R.id.new_pwd));

        type(activity, "secreto", "Nueva#2024", "Otra#2024");
        // Once the new password passes its rules its error clears, and the mismatch with the
        // confirmation is reported instead.
        assertNull(error(activity, R.id.new_pwd));
        assertEquals(activity.getString(R.string.error_invalid_password_match), error(activity, R.id.til_check_new_pwd));

        type(activity, "incorrecta", "Nueva#2024", "Nueva#2024");
        // A wrong current password is only found by the service, so its error is awaited rather
        // than read at once.
        AppDriver.await(() -> activity.getString(R.string.error_empty_pass).equals(error(activity, R.id.current_pwd)));
        // The refused change leaves the old password working.
        assertEquals("success", login("reglas@example.com", "secreto"));
    }

    @Test
    public void aRecoveredPasswordSignsIn() {
        AppDriver.signIn("recuperar@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class);
        // The email arrives as an intent extra, and the recovery screen sets the password for that
        // account.
        intent.putExtra("user_email_arg", "recuperar@example.com");
        ModifyPasswordActivity activity = AppDriver.launch(ModifyPasswordActivity.class, intent);
        ((EditText) activity.findViewById(R.id.et_pass)).setText("Segura#77");
        ((EditText) activity.findViewById(R.id.et_pass_confirm)).setText("Segura#77");
        activity.findViewById(R.id.btn_accept).performClick();
        AppDriver.await(() -> "success".equals(login("recuperar@example.com", "Segura#77")));
        assertEquals("refused", login("recuperar@example.com", "secreto"));
    }
}
