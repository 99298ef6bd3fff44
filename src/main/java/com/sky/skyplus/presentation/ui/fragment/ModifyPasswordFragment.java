/*
 * Runs a change-password screen: the user types a new password twice and taps accept. The tap
 * clears old errors and runs the Saripaar validator, whose non-empty rules report through
 * onValidationFailed or onValidationSucceeded. On success, the length, pattern and match checks
 * run in turn, and only when all pass is the presenter asked to change the password for the email
 * taken from the fragment arguments. The presenter then drives the screen back through
 * showLoading, onError, showErrorSnackbar and onPasswordRecoverySuccess, which finishes the host
 * activity once the user accepts the dialog.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Btg.AppConfigurationResult;
import com.sky.skyplus.data.model.CloudDVR.ChannelsLockResponse;
import com.sky.skyplus.data.model.Gigya.GigyaErrorResponse;
import com.sky.skyplus.data.model.Gigya.UserGigya;

import java.net.ConnectException;
import java.util.List;

import unnamed.BaseAssetFragment;
import unnamed.ChannelsLockHandler;
import unnamed.ModifyPasswordPresenter;

public class ModifyPasswordFragment extends BaseAssetFragment<ModifyPasswordPresenter.ModifyPasswordView, ModifyPasswordPresenter>
        implements ModifyPasswordPresenter.ModifyPasswordView, Validator.ValidationListener {

    // View injection
    @BindView (R.id.til_pass)
    public TextInputLayout mTextInputLayoutPass;
    @BindView (R.id.et_pass)
    @NotEmpty(trim = true, sequence = 1, messageResId = R.string.error_empty_pass)
    @Order(2)
    public EditText mEditTextPass;
    @BindView (R.id.til_pass_confirm)
    public TextInputLayout mTextInputLayoutPassConfirm;
    @BindView (R.id.et_pass_confirm)
    @NotEmpty(trim = true, sequence = 1, messageResId = R.string.error_empty_pass)
    @Order(3)
    public EditText mEditTextPassConfirm;
    @BindView (R.id.btn_accept)
    public Button mButtonAccept;
    @BindView (R.id.progress)
    public ProgressBar mProgressBar;
    @BindView (R.id.tv_version)
    public TextView mTextViewVersion;
    @BindView (R.id.password_recovery_title)
    public TextView mTextViewPasswordRecoveryTitle;
    @BindView (R.id.registration_password_text)
    public TextView mTextViewRegistrationPasswordText;

    public Validator validator;
    /**
     * Each lookahead demands at least one digit, one lowercase letter, one uppercase letter and
     * one of the listed symbols, and forbids whitespace; the whole match must be 8 to 15
     * characters. For example "Abcdefg1!" matches, while "abcdefg1!" fails for lack of an
     * uppercase letter.
     */
    public String passwordPattern = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%_&()+=^*.!¡¿?>/~':\"}{\\-\\]\\[])(?=\\S+$).{8,15})";
    /**
     * Stays null unless initViews finds the "user_email_arg" argument, and in that case
     * changePassword receives null.
     */
    public String userEmail = null;

    public ModifyPasswordFragment() {

    }

    /**
     * The bundle key must match the one read in initViews.
     */
    public static ModifyPasswordFragment newInstance(String userEmail) {
        ModifyPasswordFragment modifyPasswordFragment = new ModifyPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_email_arg", userEmail);
        modifyPasswordFragment.setArgumentsBundle(bundle);
        return modifyPasswordFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_password;
    }

    @Override
    public ModifyPasswordPresenter createPresenter() {
        return new ModifyPasswordPresenter();
    }

    @Override
    public void initViews() {
        // The 15-character cap matches the upper bound of passwordPattern, so input can never
        // exceed the pattern's length limit.
        mEditTextPass.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        mEditTextPassConfirm.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        // The validator is null until this runs, so onClickButtonAccept depends on initViews
        // having been called first.
        validator = new Validator(this);
        validator.setValidationListener(this);

        if(getArgumentsBundle() != null) {
            userEmail = getArgumentsBundle().getString("user_email_arg");
        }
    }

    /**
     * Clears both layouts so a message from the previous attempt does not stay visible when the
     * new attempt passes or fails on the other field.
     */
    public final void clearErrors() {
        mTextInputLayoutPass.setErrorEnabled(false);
        mTextInputLayoutPass.setError("");
        mTextInputLayoutPassConfirm.setErrorEnabled(false);
        mTextInputLayoutPassConfirm.setError("");
    }

    // ----------------------
    // View listeners
    // ----------------------
    @OnClick(R.id.btn_accept)
    @Optional
    public void onClickButtonAccept() {
        clearErrors();

        // Reports back through exactly one of onValidationSucceeded or onValidationFailed.
        validator.validate();
    }

    // ----------------------
    // MVP view callback
    // ----------------------
    @Override
    public void showErrorSnackbar(String message) {
        // Skips the snackbar when the fragment has no host activity or view, for example after it
        // is detached.
        if (getHostActivity() == null || getView() == null) return;

        // A null message falls back to the generic communication-error string.
        Snackbar mSnackbar = (message == null)
                ? Snackbar.make(getView(), R.string.error_get_in_comunication_error, Snackbar.LENGTH_INDEFINITE)
                : Snackbar.make(getView(), message, Snackbar.LENGTH_INDEFINITE);

        // With LENGTH_INDEFINITE the snackbar stays until this action dismisses it.
        mSnackbar.setAction(R.string.dialogs_accept, view -> ModifyPasswordFragment.dismissSnackbar(mSnackbar, view));

        mSnackbar.show();
    }

    @Override
    public void showLoading(boolean show) {
        // Each view is null-checked because unbind sets these fields to null, and a presenter
        // callback may arrive after that.
        if (mProgressBar != null) {
            mProgressBar.setVisibility((show) ? View.VISIBLE : View.GONE);
        }
        if (mTextInputLayoutPass != null) {
            mTextInputLayoutPass.setVisibility((show) ? View.GONE : View.VISIBLE);
        }
        if (mTextInputLayoutPassConfirm != null) {
            mTextInputLayoutPassConfirm.setVisibility((show) ? View.GONE : View.VISIBLE);
        }
        if (mButtonAccept != null) {
            mButtonAccept.setVisibility((show) ? View.GONE : View.VISIBLE);
        }
        if (mTextViewPasswordRecoveryTitle != null) {
            mTextViewPasswordRecoveryTitle.setVisibility((show) ? View.GONE : View.VISIBLE);
        }
        if (mTextViewRegistrationPasswordText != null) {
            mTextViewRegistrationPasswordText.setVisibility((show) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onNoContent() {

    }

    @Override
    public void onUserGigya(UserGigya userGigya) {

    }

    @Override
    public void onGigyaError(GigyaErrorResponse nativeResponse) {

    }

    @Override
    public void onError(Throwable error) {
        showLoading(false);

        // A ConnectException only hides the loading state and shows nothing; any other error shows
        // its message, or the unexpected-error string when the error or its message is null.
        if (!(error instanceof ConnectException)) {
            String errorMsg = error != null && error.getMessage() != null
                    ? error.getMessage() : getStringRes(R.string.error_unexpected_error);
            showErrorMessage(errorMsg);
        }
    }

    @Override
    public void onPasswordRecoverySuccess() {
        // Without a host activity there is nothing to show the dialog on or to finish.
        if (getHostActivity() == null) return;

        String msg = getStringRes(R.string.password_recovery_ok);

        showDialog(msg, R.string.dialogs_accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closing the host activity ends the flow once the user accepts the success
                // message.
                ModifyPasswordFragment.this.requireHostActivity().finish();
            }
        });
    }

    //-----------------------------
    // Snackbar click handler
    //-----------------------------
    public static void dismissSnackbar(Snackbar mSnackbar, View view) {
        mSnackbar.dismiss();
    }

    //----------------------------------------
    // Validation callbacks
    //---------------------------------------
    @Override
    public void onValidationSucceeded() {
        // The checks run in a fixed order, and only the first failure is shown. For example,
        // "Ab1!" gets the length error, "abcdefgh" gets the recommendations error, and a valid
        // password with a different confirmation gets the match error on the confirm field.
        if (mEditTextPass.getText().length() < 8) {
            mTextInputLayoutPass.setErrorEnabled(true);
            mTextInputLayoutPass.setError(getStringRes(R.string.err_registration_pwdLenght));
        } else if (!mEditTextPass.getText().toString().matches(passwordPattern)) {
            mTextInputLayoutPass.setErrorEnabled(true);
            mTextInputLayoutPass.setError(getStringRes(R.string.err_registration_pwdRecomendations));
        } else if (!mEditTextPass.getText().toString().equals(mEditTextPassConfirm.getText().toString())) {
            mTextInputLayoutPassConfirm.setErrorEnabled(true);
            mTextInputLayoutPassConfirm.setError(getStringRes(R.string.err_registration_pwdMatch));
        } else {
            presenter.changePassword(userEmail, mEditTextPass.getText().toString());
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // Only the first failed rule's message is shown for each view.
            String message = error.getFailedRules().get(0).getMessage(requireHostActivity());

            if (view instanceof EditText) {
                EditText target = (EditText) view;

                int id = target.getId();

                // Maps each failing EditText to its own TextInputLayout; any other view is
                // ignored.
                switch (id) {
                    case R.id.et_pass:
                        mTextInputLayoutPass.setErrorEnabled(true);
                        mTextInputLayoutPass.setError(message);
                        break;
                    case R.id.et_pass_confirm:
                        mTextInputLayoutPassConfirm.setErrorEnabled(true);
                        mTextInputLayoutPassConfirm.setError(message);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onChannelsLock(ChannelsLockResponse channelsLockResponse) {
        // Passes null as the first argument and forwards the response unchanged.
        ChannelsLockHandler.applyChannelsLock(null, channelsLockResponse);
    }

    @Override
    public void onAppConfiguration(AppConfigurationResult response) {
    }
}
