package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.GigyaErrorResponse;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.presentation.ui.base.BaseActivityWithPresenter;

import unnamed.BasePresenter;
import unnamed.PinPresenter;

/**
 * Activity that takes a PIN and acts as the PinView of a PinPresenter. Almost all behaviour sits
 * in native methods.
 */
public class ParentalActivity extends BaseActivityWithPresenter implements PinPresenter.PinView {

    /**
     * Assigned by ParentalActivity_ViewBinding, which chooses the id through a runtime key.
     */
    @BindView(R.id.toolbar) public Toolbar mToolbar;
    public boolean pinLocked;
    /**
     * Assigned in ParentalActivity_ViewBinding, which also attaches this field's editor-action
     * listener.
     */
    @BindView(R.id.et_pin) public EditText mEditTextPin;

    public AlertDialog.Builder dialogBuilder;

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(ParentalActivity.class);
    }

    public ParentalActivity() {
        // Every new instance starts with pinLocked false.
        this.pinLocked = false;
    }

    public static native boolean dispatchPinKey(ParentalActivity activity, View view, int keyCode, KeyEvent keyEvent);

    public static native BasePresenter presenterOf(ParentalActivity activity);

    @Override
    public native BasePresenter createPresenter();

    @Override
    public native int getLayoutId();

    @Override
    public native void setUpViews();

    @Override
    public native void onCompleted();

    @Override
    public native void setUpData(Bundle savedInstanceState);

    @Override
    public native boolean isLoginRequired();

    @Override
    public native void onUserLoaded(UserGigya user);

    @Override
    public native boolean onOptionsItemSelected(MenuItem item);

    @Override
    public native void setLoading(boolean isLoading);

    @Override
    public native void onBackPressed();

    @Override
    public native void onGigyaError(GigyaErrorResponse throwable);

    @Override
    public native void onError(Throwable throwable);

    private native boolean handleKey(View view, int i, KeyEvent keyEvent);

    public native PinPresenter getPinPresenter();

    public native void handleResult(int code);

    /**
     * ParentalActivity_ViewBinding attaches the editor-action listener for the PIN field.
     */
    @OnEditorAction
    public native boolean onEditorActionName(int actionId);

    /**
     * The click listener for the recovery view is set in ParentalActivity_ViewBinding.
     */
    @OnClick
    public native void onClickRecoveryNIP();

    public native void submitPin(String nip);

}
