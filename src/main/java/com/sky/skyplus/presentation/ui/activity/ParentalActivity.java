/*
 * Asks for the parental NIP and answers the screen that started it with RESULT_OK or
 * RESULT_CANCELED. It builds a PinPresenter, attaches itself as its PinView and asks it to load
 * the user. The presenter's callbacks then drive two flags: pinLocked, which blocks submitPin, and
 * userLoaded, which keeps the lock on until onUserLoaded has run. Errors come back as
 * non-cancelable dialogs whose buttons are the ParentalActivity*Listener classes. The recovery
 * link sends the account's UID and e-mail through SkyContentApi.recoverNip.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.GigyaErrorResponse;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Ooyala.parental.RecoveryNIP;
import com.sky.skyplus.presentation.ui.base.BaseActivityWithPresenter;

import unnamed.BasePresenter;
import unnamed.BaseRequest;
import unnamed.GigyaProfileManager;
import unnamed.PinPresenter;
import unnamed.SkyContentApi;

/**
 * Activity that takes a PIN and acts as the PinView of a PinPresenter.
 */
public class ParentalActivity extends BaseActivityWithPresenter implements PinPresenter.PinView {

    @BindView(R.id.toolbar) public Toolbar mToolbar;
    /**
     * While true, submitPin drops the entry without calling the presenter.
     */
    public boolean pinLocked;
    /**
     * Stays false until onUserLoaded, so setLoading(false) alone cannot unlock the entry.
     */
    private boolean userLoaded;
    @BindView(R.id.et_pin) public EditText mEditTextPin;

    /**
     * Holds the builder of the most recently shown dialog; each error or notice replaces it.
     */
    public AlertDialog.Builder dialogBuilder;

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(ParentalActivity.class);
    }

    public ParentalActivity() {
        // Every new instance starts with pinLocked true.
        this.pinLocked = true;
    }

    public static native boolean dispatchPinKey(ParentalActivity activity, View view, int keyCode, KeyEvent keyEvent);

    public static native BasePresenter presenterOf(ParentalActivity activity);

    @Override
    public BasePresenter createPresenter() {
        return new PinPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parental;
    }

    @Override
    public void initViews() {
        setToolbar(mToolbar);
        setTitle(R.string.parental_title);
        // Makes this activity the view the presenter reports to, so onUserLoaded, setLoading,
        // onError and onCompleted land here.
        getPinPresenter().attachView(this);
    }

    /**
     * The NIP is checked against the account as the service has it now.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getPinPresenter().loadUser();
    }

    @Override
    public boolean requiresGigyaLogin() {
        return true;
    }

    /**
     * The NIP can be given once the account is loaded.
     */
    @Override
    public void onUserLoaded(UserGigya user) {
        userLoaded = true;
        pinLocked = false;
    }

    @Override
    public void onCompleted() {
        handleResult(RESULT_OK);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Example: before the user loads, setLoading(false) gives false || true = true, so the
        // entry stays locked. After onUserLoaded, setLoading(false) gives false || false = false.
        // setLoading(true) locks it again for the length of any request.
        pinLocked = isLoading || !userLoaded;
        if (isLoading) {
            showProgressIndicator();
        } else {
            dismissProgressIndicator();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Without a call to super, back never just closes the screen; it always reports
        // RESULT_CANCELED through handleResult.
        handleResult(RESULT_CANCELED);
    }

    /**
     * The account could not be loaded: the content stays locked.
     */
    @Override
    public void onGigyaError(GigyaErrorResponse throwable) {
        dialogBuilder = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(throwable.getErrorMessage())
                .setPositiveButton(R.string.dialogs_ok, new ParentalActivityOkListener(this));
        dialogBuilder.show();
    }

    /**
     * A wrong NIP (or a failed request): try again, or give up and leave the content locked.
     */
    @Override
    public void onError(Throwable throwable) {
        // The rejected entry is wiped so a retry starts from an empty field.
        mEditTextPin.setText("");
        dialogBuilder = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(throwable.getMessage())
                .setPositiveButton(R.string.player_retry, new ParentalActivityRetryListener(this))
                .setNegativeButton(R.string.dialogs_cancel, new ParentalActivityCancelListener(this));
        dialogBuilder.show();
    }

    public PinPresenter getPinPresenter() {
        // The cast holds only while presenter is the PinPresenter that createPresenter returns.
        return (PinPresenter) presenter;
    }

    /**
     * Answers the screen that asked for the NIP: RESULT_OK when it was right.
     */
    public void handleResult(int code) {
        setResult(code);
        finish();
    }

    @OnEditorAction
    public boolean onEditorActionName(int actionId) {
        // Only the Done action submits; any other action returns false, leaving the editor's
        // default handling in place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitPin(mEditTextPin.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * The click listener for the recovery view is set in ParentalActivity_ViewBinding. The NIP is
     * sent to the account's e-mail.
     */
    @OnClick
    public void onClickRecoveryNIP() {
        UserGigya user = GigyaProfileManager.getGigyaUser();
        RecoveryNIP recovery = new RecoveryNIP();
        recovery.setUID(user.getUID());
        // A user with no profile sends a null e-mail instead of failing here.
        recovery.setEmail(user.getProfile() != null ? user.getProfile().getEmail() : null);
        // Locks the entry and shows progress while the request runs; each callback below calls
        // setLoading(false) before showing its dialog.
        setLoading(true);
        SkyContentApi.recoverNip(recovery, new BaseRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object data, long tag) {
                setLoading(false);
                dialogBuilder = new AlertDialog.Builder(ParentalActivity.this)
                        .setMessage(R.string.parental_nip_sent)
                        .setPositiveButton(R.string.dialogs_ok, new ParentalActivityDismissListener(ParentalActivity.this));
                dialogBuilder.show();
            }

            @Override
            public void onFailure(Object data, Throwable t, long tag) {
                setLoading(false);
                // The service's own error is not shown: the user gets the generic message in the
                // retry/cancel dialog, which also clears the NIP field.
                onError(new Exception(getString(R.string.common_unexpected_error)));
            }

            @Override
            public void onAuthError(Object data, Throwable t, long tag) {
                // Auth errors take the same path as ordinary failures.
                onFailure(data, t, tag);
            }
        });
    }

    public void submitPin(String nip) {
        // Entries made while locked are dropped silently; nothing is queued or shown to the user.
        if (!pinLocked) {
            getPinPresenter().checkPin(nip);
        }
    }

    private native boolean handleKey(View view, int i, KeyEvent keyEvent);

}
