/*
 * Drives a sign-in screen that validates a user and password form and offers one-tap login for an
 * account read from a shared content provider. It also plays a muted, looping background video on
 * a TextureView. The enter button and the keyboard action clear field errors and run the Saripaar
 * validator, whose success callback passes the trimmed credentials to the presenter.
 * onUserReceived checks the locality and, off TV, the user type, stores the session in
 * LocalStorage and requests app configuration. onAppConfigurationReceived then asks the presenter
 * to complete login, and onLoginSuccess opens either the saved profile or the profile picker.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Btg.AppConfigurationResult;
import com.sky.skyplus.data.model.CloudDVR.ChannelsLockResponse;
import com.sky.skyplus.data.model.Gigya.GigyaErrorResponse;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.activity.ProfilesActivity;
import com.sky.skyplus.presentation.ui.widgets.CustomConstraintLayout;

import java.net.ConnectException;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseAssetFragment;
import unnamed.ErrorDialogFragment;
import unnamed.LocalStorage;
import unnamed.FeatureFlags;
import unnamed.GigyaProfileManager;
import unnamed.SignInPresenter;
import unnamed.UserInputFilter;

public class SignInCredentialsFragment extends BaseAssetFragment<SignInPresenter.SignInView, SignInPresenter> implements SignInPresenter.SignInView,
        TextureView.SurfaceTextureListener, Validator.ValidationListener {

    /**
     * Static, so it is shared by every instance; onLoginSuccess passes it to MainActivity when a
     * saved profile matches.
     */
    public static Asset selectedAsset;
    public static Boolean autoLoginEnabled = Boolean.FALSE;
    /**
     * Refilled from a string resource each time getLayoutId runs.
     */
    public static String deviceType = null;


    /**
     * The sequence values order the rules on this field, so the empty check comes before the email
     * check; Order places this field before the password.
     */
    @BindView(R.id.et_user)
    @NotEmpty(sequence = 1, trim = true, messageResId = R.string.error_empty_user)
    @Email(sequence = 2, messageResId = R.string.error_invalid_email)
    @Order(1)
    public EditText mEditTextUser;

    @BindView(R.id.et_pass)
    @NotEmpty(sequence = 1, trim = true, messageResId = R.string.error_empty_pass)
    @Order(2)
    public EditText mEditTextPass;

    @BindView(R.id.til_user)
    public TextInputLayout mTextInputLayoutUser;

    @BindView(R.id.til_pass)
    public TextInputLayout mTextInputLayoutPass;

    @BindView(R.id.btn_enter)
    public Button mButtonEnter;

    @BindView(R.id.pb_loading)
    public ProgressBar mProgressBar;

    @BindView(R.id.textView_password_recovery)
    public TextView mTextViewRecovery;
    @BindView(R.id.imageView_logo_sky)
    public ImageView mImageViewLogoSky;
    @BindView(R.id.account_detected)
    public ViewGroup accountDetectedView;
    @BindView(R.id.login_container)
    public ViewGroup loginContainer;
    @BindView(R.id.tv_account_detected)
    public TextView tvAccountDetected;
    @BindView(R.id.textView_version)
    public TextView mTextViewVersion;
    @BindView(R.id.custom_constraint_layout)
    public CustomConstraintLayout customConstraintLayout;

    /**
     * Shared by showError and showRecoveryDialog, so neither opens a dialog while this is
     * non-null; every dialog button resets it to null.
     */
    public ErrorDialogFragment recoveryDialog;
    public Validator validator;
    /**
     * Time in milliseconds of the last focus search that handleFocusSearch let through.
     */
    public long lastFocusTime = 0;
    /**
     * Set once loadSavedAccount reads a user name and password; while it is true, later lifecycle
     * calls skip the provider query.
     */
    public Boolean accountDetected = Boolean.FALSE;
    /**
     * Final but mutable: loadSavedAccount fills it, and onUserReceived and onLoginSuccess read it.
     */
    public final SavedAccount savedAccount = new SavedAccount();
    public Boolean providerFound = Boolean.FALSE;
    public Cursor providerCursor = null;

    public MediaPlayer mediaPlayer;
    public Surface playerSurface;
    @OnClick(R.id.btn_enter)
    @Optional
    public void onClickButtonAccept() {
        // Errors are cleared before validating, so only failures from this run are shown by
        // onValidationFailed.
        clearFieldErrors();
        validator.validate();
    }

    @OnClick(R.id.textView_password_recovery)
    @Optional
    public void onClickRecoveryPass() {
        showRecoveryDialog();
    }

    @Override
    public int getLayoutId() {
        deviceType = BTGApp.getInstance().getString(com.sky.skyplus.R.string.type_device);
        // Tablets and TV devices get the landscape layout; all other devices get the portrait one.
        return (AppUtils.isTablet() || AppUtils.isTelevision()) ? R.layout.fragment_sign_in_land
                : R.layout.fragment_sign_in;
    }

    @Override
    public SignInPresenter createPresenter() {
        return new SignInPresenter();
    }

    @Override
    public void initViews() {
        // UserInputFilter runs ahead of the length cap; both fields accept at most 50 characters.
        mEditTextUser.setFilters(new InputFilter[]{new UserInputFilter(), new InputFilter.LengthFilter(50)});
        mEditTextPass.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        validator = new Validator(this);
        validator.setValidationListener(this);
        // On TV the recovery link is hidden. If the logo exists, it hands focus straight to the
        // user field, so D-pad navigation does not stop on it.
        if (AppUtils.isTelevision()) {
            mTextViewRecovery.setVisibility(View.GONE);

            if (mImageViewLogoSky != null) {
                mImageViewLogoSky.setFocusable(true);
                mImageViewLogoSky.setNextFocusDownId(mEditTextUser.getId());
                mImageViewLogoSky.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (v == mImageViewLogoSky && hasFocus) {
                            mEditTextUser.requestFocus();
                        }
                    }
                });

            }
            if (customConstraintLayout != null) {
                // Focus searches inside this layout go through handleFocusSearch, which throttles
                // them and skips the logo.
                customConstraintLayout.setOnFocusSearchListener((focused, searched, direction) -> handleFocusSearch(focused, searched, direction));
            }
        }
        // Also called from onActivityCreated and onResume; the flag stops repeat provider queries
        // once an account has been found.
        if (!accountDetected) {
            loadSavedAccount();
        }
        mEditTextPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == 6) {
                    clearFieldErrors();
                    validator.validate();
                    return true;
                }

                return false;
            }
        });
        mTextViewRecovery.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        if (getContext() != null) {
            mTextViewVersion.setText("V" + getContext().getString(R.string.version_code)
                    + (AppUtils.isTelevision() ? "at" : "a"));
        }
        recoveryDialog = null;

        // This listener replaces the one set above on the same field, so validation runs on the
        // done action and also on action id 0.
        mEditTextPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == 0) {
                    clearFieldErrors();
                    validator.validate();
                    return true;
                }
                return false;
            }
        });
    }
    @OnClick(R.id.btn_use_other_account)
    @Optional
    public void otherAccountClicked(View v) {
        toggleAccountDetected(false);
    }

    @OnClick(R.id.relativeLayout_account_detected)
    @Optional
    public void accountDetectedClicked(View v) {
        setLoading(true);
        // Logs in with the stored credentials directly, without running the validator on the text
        // fields.
        presenter.login(savedAccount.userName, savedAccount.password);

    }

    public final void toggleAccountDetected(boolean showDetectedAccount) {
        if (loginContainer != null) {
            // The form becomes INVISIBLE rather than GONE. onUserReceived treats a form that is
            // not visible, together with a visible detected-account view, as a detected-account
            // login.
            loginContainer.setVisibility(showDetectedAccount ? View.INVISIBLE : View.VISIBLE);
        }
        if (accountDetectedView != null) {
            accountDetectedView.setVisibility(showDetectedAccount ? View.VISIBLE : View.GONE);
        }

    }



    public final void clearFieldErrors() {
        mTextInputLayoutUser.setErrorEnabled(false);
        mTextInputLayoutUser.setError("");
        mTextInputLayoutPass.setErrorEnabled(false);
        mTextInputLayoutPass.setError("");
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!accountDetected) {
            loadSavedAccount();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (!accountDetected) {
            loadSavedAccount();
        }
    }

    // Reads saved credentials from the shared content provider
    public final void loadSavedAccount() {
        // Columns are read by position: 0 is the user name, 1 the password and 2 the profile id.
        // Any exception is swallowed, which leaves the manual form in place, and the finally block
        // closes the cursor and nulls the field on every path.
        String providerUri = "content://com.sky.btg.shared.provider/data";
        try {
            if (getActivity() != null && getActivity().getContentResolver() != null) {
                providerCursor = getActivity().getContentResolver().query(Uri.parse(providerUri), null, null, null, null);
                // Records only whether the provider answered, even when it returned no rows.
                providerFound = providerCursor != null;
                if (providerCursor != null && providerCursor.moveToFirst()) {
                    savedAccount.userName = providerCursor.getString(0);
                    savedAccount.password = providerCursor.getString(1);
                    savedAccount.profileId = providerCursor.getString(2);
                    // Both values must be non-null; a profile id alone does not count as a
                    // detected account.
                    accountDetected = savedAccount.userName != null && savedAccount.password != null;
                    if (savedAccount.userName != null && savedAccount.password != null) {
                        toggleAccountDetected(true);
                        // The label may be absent from the layout in use, hence the null check.
                        if(tvAccountDetected!=null){
                            tvAccountDetected.setText(savedAccount.userName);
                        }
                    } else {
                        providerCursor.close();
                        providerCursor = getActivity().getContentResolver().query(Uri.parse(providerUri), null, null, null, null);
                        savedAccount.userName = providerCursor.getString(0);
                        savedAccount.password = providerCursor.getString(1);
                        savedAccount.profileId = providerCursor.getString(2);
                        accountDetected = savedAccount.userName != null && savedAccount.password != null;
                        if (accountDetected) {
                            tvAccountDetected.setText(savedAccount.userName);
                        }
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            if (providerCursor != null) {
                providerCursor.close();
                providerCursor = null;
            }
        }
    }
    @Override
    public void setLoading(boolean requesting) {
        if (requesting) {
            hideToolbar(); 
        } else {
            dismissProgressIndicator();

        }
    }

    @Override
    public void showError(Throwable throwable) {
        setLoading(false);
        // A connection failure only ends loading. Any other error hides the form and opens a
        // non-cancelable dialog, unless recoveryDialog already holds one, in which case the form
        // stays hidden and nothing new is shown.
        if (!(throwable instanceof ConnectException)) {
            loginContainer.setVisibility(View.GONE);
            if (recoveryDialog == null) {
                recoveryDialog = new ErrorDialogFragment(throwable);
                // The accept and negative buttons behave the same way: they forget the dialog,
                // clear the field errors and show the form again.
                recoveryDialog.setPositiveButton("Aceptar", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recoveryDialog = null;
                        clearFieldErrors();
                        loginContainer.setVisibility(View.VISIBLE);

                    }
                });
                recoveryDialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recoveryDialog = null;
                        clearFieldErrors();
                        loginContainer.setVisibility(View.VISIBLE);
                    }
                });
                recoveryDialog.show(getParentFragmentManager(), null);
                recoveryDialog.setCancelable(false);
            }
        }
    }
    @Override
    public void showMessage(String message) {
        if (getView() == null) {
            return;
        }
        // A null message falls back to the generic communication-error text; the bar stays up
        // until its accept action dismisses it.
        final Snackbar snackbar = (message == null)
                ? Snackbar.make(getView(), R.string.error_get_in_comunication_error, Snackbar.LENGTH_INDEFINITE)
                : Snackbar.make(getView(), message, Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction(R.string.dialogs_accept, v -> snackbar.dismiss())
        .show();
    }

    @Override
    public void onGigyaError(GigyaErrorResponse gigyaErrorResponse) {
        // Re-enabled because onValidationSucceeded disabled the button before starting the login.
        mButtonEnter.setEnabled(true);
        showError(GigyaProfileManager.mapErrorResponse(gigyaErrorResponse));
    }

    @Override
    public void onUserReceived(UserGigya user) {
        try {
            Context context = getContext();
            if (user == null) {
                mButtonEnter.setEnabled(true);
                // A null user goes through the error path with a null response, and whatever
                // mapErrorResponse returns is shown.
                onGigyaError(null);
                return;
            }
            // An unsupported locality stops the login with a non-cancelable dialog whose only
            // button logs out; without a context, the method returns without showing anything.
            if (!GigyaProfileManager.isSupportedLocality(user.getData().getLocalityCode())) {
                mButtonEnter.setEnabled(true);
                if (context != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.error_invalid_locality_code);
                    builder.setPositiveButton(R.string.dialogs_accept, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppUtils.logout(context);
                        }
                    });
                    builder.show();
                }

                return;
            }
            // The user-type check on the uuid applies only when the device is not a TV.
            if (!AppUtils.isTelevision()) {
                if (!GigyaProfileManager.isSkyOrBtgUuid(user.getData().getSkyUuid())) {
                    mButtonEnter.setEnabled(true);
                    if (context != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.error_invalid_user_type);
                        builder.setPositiveButton(R.string.dialogs_accept, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtils.logout(context);
                            }
                        });
                        builder.show();
                    }
                    return;
                }
            }

            // Use the detected account's credentials when that view is the one shown
            String user1 = (this.savedAccount.userName != null && this.savedAccount.password != null
                && this.accountDetectedView != null && this.accountDetectedView.getVisibility() == View.VISIBLE
                && this.loginContainer != null && this.loginContainer.getVisibility() != View.VISIBLE)
                ? this.savedAccount.userName
                : this.mEditTextUser.getText().toString().trim();
            // Uses the same condition as the user name above, so a detected-account login never
            // mixes saved and typed values.
            String pass = (this.savedAccount.userName != null && this.savedAccount.password != null
                && this.accountDetectedView != null && this.accountDetectedView.getVisibility() == View.VISIBLE
                && this.loginContainer != null && this.loginContainer.getVisibility() != View.VISIBLE)
                ? this.savedAccount.password
                : this.mEditTextPass.getText().toString().trim();
            // The user object and the login flag are stored on every device; the plain user name
            // and password are stored only when the device is not a TV.
            LocalStorage.put("GIGYA", user, true);
            LocalStorage.put("LOGIN", Boolean.TRUE, true);
            if (!AppUtils.isTelevision()) {
                LocalStorage.put("GIGYA_USER", user1, true);
                LocalStorage.put("GIGYA_PASS", pass, true);
            }

            // After the flags refresh, the configuration request continues the chain in
            // onAppConfigurationReceived.
            FeatureFlags.refresh();
            presenter.requestAppConfiguration();
        } catch (Exception e) {
            // Any exception in these steps ends in the same handling as other non-connection
            // errors.
            showError(e);
        }
    }

    @Override
    public void onAppConfigurationReceived(AppConfigurationResult appConfiguration) {
        presenter.completeLogin();
    }

    @Override
    public void onRecoverPasswordSuccess() {
        if (getView() == null) {
            return;
        }
        final Snackbar snackbar = Snackbar.make(getView(), R.string.get_in_recover_password_success, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.dialogs_accept, view -> snackbar.dismiss())
                .show();
    }

    /**
     * The form is hidden even when a dialog is already tracked. Otherwise the new dialog's accept
     * button brings the form back.
     */
    public final void showRecoveryDialog() {
        loginContainer.setVisibility(View.GONE);
        if (recoveryDialog == null) {
            recoveryDialog = new ErrorDialogFragment(getContext().getString(R.string.dialog_recover_password_v2_detail));
            recoveryDialog.setPositiveButton("Aceptar", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recoveryDialog = null;
                    loginContainer.setVisibility(View.VISIBLE);
                }
            });
            recoveryDialog.show(getParentFragmentManager(), null);
            recoveryDialog.setCancelable(false);
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Hides the keyboard, shows loading and disables the button before calling the presenter,
        // so repeat taps cannot start a second login. onGigyaError and the locality and user-type
        // rejections re-enable it.
        toggleKeyboard(mButtonEnter, false);
        setLoading(true);
        mButtonEnter.setEnabled(false);
        final String user = mEditTextUser.getText().toString().trim();
        final String pass = mEditTextPass.getText().toString().trim();
        presenter.login(user, pass);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // Only the first failed rule's message is used for each field.
            String message = error.getFailedRules().get(0).getMessage(getActivity());
            if (view instanceof EditText) {
                // Errors on views other than the two fields are ignored.
                switch (view.getId()) {
                    case R.id.et_user:
                        mTextInputLayoutUser.setErrorEnabled(true);
                        mTextInputLayoutUser.setError(message);
                        break;

                    case R.id.et_pass:
                        mTextInputLayoutPass.setErrorEnabled(true);
                        mTextInputLayoutPass.setError(message);
                        break;
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        Surface s = new Surface(surfaceTexture);
        playerSurface = s;
        AssetFileDescriptor afd = null;
        try {
            // The video comes from the app's bundled assets. Any player left from an earlier
            // surface is stopped and released before a new one is built.
            afd = getActivity().getAssets().openFd("btg_landing_720.m4v");
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.setSurface(s);
            mediaPlayer.setLooping(true);
            // Muted and looping; playback starts in the prepared callback because prepareAsync
            // returns before the player is ready.
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
        } catch (Exception ignore) {

        } finally {
            // The descriptor is closed on every path; the player no longer needs it once
            // setDataSource has returned.
            if (afd != null) {
                try {
                    afd.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player and the surface are released here so neither outlives the texture. Returning
        // true lets the TextureView release the SurfaceTexture itself.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playerSurface != null) {
            playerSurface.release();
            playerSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Holds values read from the provider cursor; any of them may be null.
     */
    public static class SavedAccount {
        public String userName;
        public String password;
        public String profileId;

    }
    // Throttles focus searches and skips the logo when moving focus on TV
    private View handleFocusSearch(View currentFocused, View nextFocus, int direction) {

        // Example: a search at 1000 ms goes through and records 1000. One at 1030 ms returns the
        // current view, so focus stays put. One at 1060 ms is handled normally.
        if (System.currentTimeMillis() - lastFocusTime < 50) {
            return currentFocused;
        }
        lastFocusTime = System.currentTimeMillis();
        if (nextFocus != null) {
            // Landing on the logo is replaced by an upward search from the constraint layout, so
            // focus skips the logo.
            if (nextFocus == mImageViewLogoSky) {
                return customConstraintLayout.focusSearch(View.FOCUS_UP);
            }
        }
        return nextFocus;
    }

    @Override
    public void onLoginSuccess() {
        dismissProgressIndicator();
        UserProfile perfil = null;
        // A stored profile id is matched by id against the manager's profiles. With no id or no
        // match, the code falls through to the profile picker.
        if (savedAccount.profileId != null) {
            for (UserProfile up : GigyaProfileManager.getUserProfiles()) {
                if (up.getId().equals(savedAccount.profileId)) {
                    perfil = up;
                    break;
                }
            }
        }
        if (perfil != null) {
            MainActivity.start(perfil, selectedAsset, getActivity());
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ProfilesActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The current activity's intent data, when present, is forwarded so the picker
            // receives the same data.
            if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getData() != null) {
                intent.setData(getActivity().getIntent().getData());
            }
            startActivity(intent);
        }
        // Finishes this activity and those below it with the same affinity, so Back does not
        // return to sign-in.
        getActivity().finishAffinity();
    }


    @Override
    public void onChannelsLockReceived(ChannelsLockResponse response) {
        // Defers to the interface's default implementation.
        SignInPresenter.SignInView.super.onChannelsLockReceived(response);
    }

}
