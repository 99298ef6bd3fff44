/*
 * Drives a change-password form. A tap on the send button checks the network, gets a reCAPTCHA
 * token for the "changePassword" action, reads the signed-in user's email and validates the three
 * fields. Only if none of them shows an error does it ask the presenter to verify the current
 * password. The presenter's view callbacks carry the flow on: onUserLoaded submits the change,
 * onPasswordChanged saves the new password and shows a success dialog, and the error callbacks
 * mark a field or show a dialog. The fields currentPassword, newPassword, userEmail and
 * recaptchaToken carry state between these asynchronous steps, so each must be set before a later
 * callback reads it.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.GigyaErrorResponse;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Password.PasswordErrorResponse;
import com.sky.skyplus.data.model.Password.PasswordSuccessResponse;

import java.util.regex.Pattern;

import unnamed.AppUtils;
import unnamed.BaseMvpFragment;
import unnamed.ChangePasswordPresenter;
import unnamed.ChangePasswordPresenter.ChangePasswordView;
import unnamed.ErrorDialogFragment;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;

public class ChangePasswordFragment extends BaseMvpFragment<ChangePasswordView, ChangePasswordPresenter>
        implements ChangePasswordView {

    @BindView(R.id.btn_enter)
    Button mSendButton;
    @BindView(R.id.tv_cancel)
    TextView mCancelTxt;
    @BindView(R.id.current_pwd)
    TextInputLayout mTextInputCurrentPassword;
    @BindView(R.id.et_current_pwd)
    EditText mEditTextCurrentPassword;
    @BindView(R.id.new_pwd)
    TextInputLayout mTextInputNewPassword;
    @BindView(R.id.et_new_pwd)
    EditText mEditTextNewPassword;
    @BindView(R.id.til_check_new_pwd)
    TextInputLayout mTextInputConfirmPassword;
    @BindView(R.id.et_check_mew_pwd)
    EditText mEditTextConfirmPassword;

    @BindView(R.id.password_container)
    ViewGroup passwordContainer;

    public ErrorDialogFragment successDialog;
    /**
     * Trimmed values that validateAndSubmit reads from the inputs; they are kept in fields because
     * onUserLoaded and onPasswordChanged run later and reuse them.
     */
    public String currentPassword;
    public String newPassword;
    public String confirmPassword;
    public UserGigya user;
    public ErrorDialogFragment errorDialog;
    public Cursor cursor = null;
    public Boolean isValid = false;
    public Boolean isEnabled = false;
    public String passwordPattern =
            "^((?=.*[0-9])" +
                    "(?=.*[a-zñ])" +
                    "(?=.*[A-ZÑ])" +
                    "(?=.*[^a-zA-Z0-9 ñÑ])).{8,}$";

    /**
     * Null until loadUserEmail finds a user, and passed as it stands to the presenter calls.
     */
    public String userEmail;

    /**
     * Stays null until the task started in initRecaptchaClient succeeds; executeRecaptcha checks
     * it before every use.
     */
    public RecaptchaTasksClient recaptchaClient = null;

    /**
     * Token from the latest successful reCAPTCHA run, sent along with changePassword in
     * onUserLoaded.
     */
    public String recaptchaToken;

    public static Fragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public void onPasswordChanged(PasswordSuccessResponse passwordSuccessResponse) {
        hideProgress();
        // Save new pass
        LocalStorage.put("GIGYA_PASS", newPassword, true);
        // Hiding the form leaves only the dialog on screen; the dialog's positive button closes
        // the host activity through finishAfterSuccess.
        passwordContainer.setVisibility(View.GONE);

        successDialog = new ErrorDialogFragment(getString(R.string.successful_change_password_title),
                getString(R.string.successful_change_password_message));
        successDialog.setPositiveListener(this::finishAfterSuccess);
        successDialog.show(getParentFragmentManager(), null);
    }

    private void finishAfterSuccess(View view) {
        requireActivity().finish();
    }

    @Override
    public void showPasswordError(PasswordErrorResponse passwordErrorResponse) {
        hideProgress();
        mTextInputConfirmPassword.setErrorTextAppearance(R.style.MobileSkyTextAppearence_Password_Form_Error);
        // Only three codes are handled. 400200 shows the error_captcha text under the confirm
        // field, 404200 shows the error_repeated_password text there, and 500 hides the form and
        // shows a dialog that closes the activity. Any other code only stops the progress
        // indicator.
        if (passwordErrorResponse.getErrorCode() == 400200) {
            mTextInputConfirmPassword.setError(requireActivity().getResources().getString(R.string.error_captcha));
        } else if (passwordErrorResponse.getErrorCode() == 404200) {
            mTextInputConfirmPassword.setError(requireActivity().getResources().getString(R.string.error_repeated_password));
        } else if (passwordErrorResponse.getErrorCode() == 500) {
            passwordContainer.setVisibility(View.GONE);

            errorDialog = new ErrorDialogFragment(getString(R.string.error_get_in_comunication_error));
            errorDialog.setPositiveListener(this::finishAfterError);
            errorDialog.show(getParentFragmentManager(), null);
        }

    }

    private void finishAfterError(View view) {
        requireActivity().finish();
    }

    /**
     * Must run before validateAndSubmit, because validation decides success by reading
     * isErrorEnabled; a flag left over from an earlier attempt would block the next submit.
     */
    public final void clearInputErrors() {
        mTextInputCurrentPassword.setErrorEnabled(false);
        mTextInputCurrentPassword.setError("");

        mTextInputNewPassword.setErrorEnabled(false);
        mTextInputNewPassword.setError("");

        mTextInputConfirmPassword.setErrorEnabled(false);
        mTextInputConfirmPassword.setError("");
    }

    @Override
    public ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter();
    }

    public final void executeRecaptcha(View view) {
        // Null when the client task has not finished yet or has failed (its failure listener does
        // nothing). In that case the tap only stops the progress indicator and shows no message.
        if (recaptchaClient == null) {
            hideProgress();
            return;
        }
        // The listeners are tied to the activity, so the Tasks API removes them when the activity
        // stops. On success the token is stored before validation runs, because the path that
        // starts in validateAndSubmit ends in onUserLoaded, which sends the token.
        recaptchaClient.executeTask(RecaptchaAction.custom("changePassword"))
                .addOnSuccessListener(requireActivity(), new OnSuccessListener<String>() {

                    @Override
                    public void onSuccess(String s) {
                        ChangePasswordFragment.this.recaptchaToken = s;
                        loadUserEmail();
                        validateAndSubmit();
                    }
                })
                .addOnFailureListener(requireActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        hideProgress();
                        errorDialog = new ErrorDialogFragment(getString(R.string.error_get_in_comunication_error));
                        errorDialog.show(getParentFragmentManager(), null);
                    }
                });
    }

    public final void loadUserEmail() {
        // When no user was loaded in initViews, the previous value is kept, and that value starts
        // as null.
        if (user != null) {
            userEmail = user.getProfile().getEmail();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_password_change;
    }


    public final void initRecaptchaClient() {
        // Asynchronous: a send tap made before this task succeeds finds recaptchaClient still
        // null.
        Recaptcha.getTasksClient(requireActivity().getApplication(), "RECAPTCHA_SITE_KEY_PLACEHOLDER")
                .addOnSuccessListener(requireActivity(), new OnSuccessListener<RecaptchaTasksClient>() {

                    @Override
                    public void onSuccess(RecaptchaTasksClient recapClient) {
                        recaptchaClient = recapClient;
                    }
                })
                .addOnFailureListener(requireActivity(), new OnFailureListener() {

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
    }

    @Override
    public void initViews() {
        initRecaptchaClient();
        // Store user data locally to retrieve it later
        user = GigyaProfileManager.getGigyaUser();

        mEditTextConfirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId 0 is EditorInfo.IME_NULL, which is what the Enter key of a hardware
                // keyboard sends. The click goes through onButtonSendClicked, so the full network
                // and reCAPTCHA path runs.
                if (actionId == 0) {
                    clearInputErrors();
                    mSendButton.performClick();
                    return true;
                }
                return false;
            }
        });
    }


    public final void validateAndSubmit() {
        // trim drops leading and trailing spaces, so " abc" and "abc" are checked and sent alike.
        currentPassword = mEditTextCurrentPassword.getText().toString().trim();
        newPassword = mEditTextNewPassword.getText().toString().trim();
        confirmPassword = mEditTextConfirmPassword.getText().toString().trim();

        // Check password
        if ((currentPassword == null) || (currentPassword.equals(""))) {
            // Empty fields get the Warning text style, and broken rules get the Error style.
            mTextInputCurrentPassword.setError(requireActivity().getResources().getString(R.string.error_requiered_field));
            mTextInputCurrentPassword.setErrorTextAppearance(R.style.MobileSkyTextAppearence_Password_Form_Warning);
            mTextInputCurrentPassword.setErrorEnabled(true);
        }

        // New-password rules are checked in a fixed order, and only the first failure is shown:
        // empty, shorter than 8, no digit, no capital (A-Z or Ñ), no lowercase letter (a-z or ñ),
        // and no character other than letters, digits, space, ñ and Ñ. Example: "abcdefg1" passes
        // the length and digit checks and stops at the capital-letter message.
        if ((newPassword == null) || (newPassword.equals(""))) {
            mTextInputNewPassword.setError(requireActivity().getResources().getString(R.string.error_requiered_field));
            mTextInputNewPassword.setErrorTextAppearance(R.style.MobileSkyTextAppearence_Password_Form_Warning);
            mTextInputNewPassword.setErrorEnabled(true);

        } else if (newPassword.length() < 8) {
            mTextInputNewPassword.setError(requireActivity().getResources().getString(R.string.error_invalid_password_lenght));
            mTextInputNewPassword.setErrorTextAppearance(R.style.MobileSkyTextAppearence_Password_Form_Error);
            mTextInputNewPassword.setErrorEnabled(true);

        } else if (!Pattern.compile("[0-9]").matcher(newPassword).find()) {
            mTextInputNewPassword.setError(requireActivity().getResources().getString(R.string.error_invalid_password_number));
            mTextInputNewPassword.setErrorTextAppearance(R.style.MobileSkyTextAppearence_Password_Form_Error);
            mTextInputNewPassword.setErrorEnabled(true);

        } else if (!Pattern.compile("[A-ZÑ]").matcher(newPassword).find()) {
            mTextInputNewPassword.setError(requireActivity().getResources().getString(R.string.error_invalid_password_capital_letter));
            mTextInputNewPassword.setErrorTextAppearance(R.style.MobileSkyTextAppearence_Password_Form_Error);
            mTextInputNewPassword.setErrorEnabled(true);

        } else if (!Pattern.compile("[a-zñ]").matcher(newPassword).find()) {
            mTextInputNewPassword.setError(requireActivity().getResources().getString(R.string.error_invalid_password_lowercase_letter));
            mTextInputNewPassword.setErrorTextAppearance(R.style.MobileSkyTextAppearence_Password_Form_Error);
            mTextInputNewPassword.setErrorEnabled(true);

        } else if (!Pattern.compile("[^a-zA-Z0-9 ñÑ]").matcher(newPassword).find()) {
            mTextInputNewPassword.setError(requireActivity().getResources().getString(R.string.error_invalid_password_character));
            mTextInputNewPassword.setErrorTextAppearance(R.style.MobileSkyTextAppearence_Password_Form_Error);
            mTextInputNewPassword.setErrorEnabled(true);
        }

        if ((confirmPassword == null) || (confirmPassword.equals(""))) {
            mTextInputConfirmPassword.setError(requireActivity().getResources().getString(R.string.error_requiered_field));
            mTextInputConfirmPassword.setErrorTextAppearance(R.style.MobileSkyTextAppearence_Password_Form_Warning);
            mTextInputConfirmPassword.setErrorEnabled(true);
        } else if (!newPassword.equals(confirmPassword)) {
            mTextInputConfirmPassword.setError(requireActivity().getResources().getString(R.string.error_invalid_password_match));
            mTextInputConfirmPassword.setErrorTextAppearance(R.style.MobileSkyTextAppearence_Password_Form_Error);
            mTextInputConfirmPassword.setErrorEnabled(true);
        }

        // If any field has an error enabled, the flow stops here with progress hidden and the form
        // left as it is for the user to correct.
        if (mTextInputCurrentPassword.isErrorEnabled() || mTextInputNewPassword.isErrorEnabled() || mTextInputConfirmPassword.isErrorEnabled()) {
            hideProgress();
        } else {
            // Reset attempts
            GigyaProfileManager.reset();
            // userEmail may still be null here if no user was loaded.
            presenter.verifyPassword(userEmail, currentPassword);
        }

    }

    /**
     * true starts the progress indicator and false stops it; the send button uses this helper.
     */
    public void showLoading(boolean flag) {
        if (flag) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public void onGigyaError(GigyaErrorResponse gigyaErrorResponse) {
        hideProgress();
        // Shown under the current-password field. Enabling the error also makes onUserLoaded skip
        // the change request if it runs afterwards.
        mTextInputCurrentPassword.setError(requireActivity().getResources().getString(R.string.error_empty_pass));
        mTextInputCurrentPassword.setErrorTextAppearance(R.style.MobileSkyTextAppearence_Password_Form_Error);
        mTextInputCurrentPassword.setErrorEnabled(true);
    }

    @Override
    public void onUserLoaded(UserGigya currentUser) {
        // Re-checks the error flags, so a result that arrives after a field was flagged does not
        // submit the change.
        if (!mTextInputCurrentPassword.isErrorEnabled() && !mTextInputNewPassword.isErrorEnabled() && !mTextInputConfirmPassword.isErrorEnabled()) {
            presenter.changePassword(userEmail, currentPassword, newPassword, recaptchaToken);
        }
    }

    @OnClick(R.id.btn_enter)
    public void onButtonSendClicked() {
        // Progress starts first. Each later branch either calls hideProgress or hands off to the
        // presenter, including the reCAPTCHA and validation failures.
        showLoading(true);
        clearInputErrors();
        if (AppUtils.isNetworkAvailable(requireActivity())) {
            executeRecaptcha(getView());
        } else {
            hideProgress();
            errorDialog = new ErrorDialogFragment(getString(R.string.error_network));
            errorDialog.show(getParentFragmentManager(), null);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelChangePassword() {
        requireActivity().finish();
    }

}
