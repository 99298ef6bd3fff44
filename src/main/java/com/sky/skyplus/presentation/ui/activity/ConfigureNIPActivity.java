package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.addons.ProductBody;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

import unnamed.ErrorDialogFragment;

/**
 * Registers itself as its own TextWatcher, so afterTextChanged, beforeTextChanged and
 * onTextChanged below are its text callbacks.
 */
public class ConfigureNIPActivity extends BaseActivity implements TextWatcher {
    public UserGigya user;
    public String nip;
    public ProductBody product;
    public ErrorDialogFragment errorDialog;

    @BindView
    public Button btnCancel;

    @BindView
    public Button btnNip;

    @BindView
    public TextView mTextViewDescription;

    @BindView
    public TextView mTextViewTitle;

    @BindView
    public ViewGroup nipDigits;

    @BindView
    public TextView tvPurchaseInfo;

    public boolean textWatcherAttached = false;
    public int lastDigitIndex;
    public boolean isSubmitting;
    public boolean isCancelled;

    static {
        Keys.onInitialize(ConfigureNIPActivity.class);
    }

    /**
     * The starting index follows the sign of the flag. Negative gives -1, zero gives -38, positive
     * gives 176.
     */
    public ConfigureNIPActivity() {
        // The initial index is picked by a value read at runtime.
        int flag = Keys.get(17);
        lastDigitIndex = flag >= 0 ? flag != 0 ? 176 : -38 : -1;
        // Booleans already default to false, so these two assignments leave both flags false on
        // every new instance.
        isSubmitting = false;
        isCancelled = false;
    }

    /**
     * Each static helper takes the activity as its first argument. b4, c4 and d4 share parameter
     * lists with the private n4, p4 and o4.
     */
    public static native boolean b4(ConfigureNIPActivity activity, TextView view, int actionId, KeyEvent event);

    public static native boolean c4(ConfigureNIPActivity activity, View view, MotionEvent event);

    public static native boolean d4(ConfigureNIPActivity activity, EditText editText, View view, int keyCode,
            KeyEvent event);

    public static native void e4(ConfigureNIPActivity activity);

    public static native void f4(ConfigureNIPActivity activity);

    public static native String g4(ConfigureNIPActivity activity, String value);

    public static native void h4(ConfigureNIPActivity activity);

    public static native ErrorDialogFragment i4(ConfigureNIPActivity activity, ErrorDialogFragment dialog);

    /**
     * Same shapes as b4, c4 and d4 minus the activity argument: an editor action, a key on an
     * EditText, and a touch.
     */
    private native boolean n4(TextView view, int actionId, KeyEvent event);

    private native boolean o4(EditText editText, View view, int keyCode, KeyEvent event);

    private native boolean p4(View view, MotionEvent event);

    private native void q4();

    /**
     * N3, Q3, R3 and X3 override BaseActivity members. Only R3 receives the saved-state Bundle.
     */
    @Override
    public native int getLayoutId();

    @Override
    public native void initViews();

    @Override
    public native void initData(Bundle savedInstanceState);

    @Override
    public native boolean requiresGigyaLogin();

    @Override
    public native void afterTextChanged(Editable s);

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    @OnClick
    public native void cancelButtonClicked(View view);

    public final native void j4();

    public native void k4();

    public final native void l4(View view);

    public final native String m4();

    @Override
    public native void onBackPressed();

    @Override
    public native void onPause();

    @Override
    public native void onResume();

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);

    public final native void r4();

    public final native void s4();

    @OnClick
    public native void submitNIP();

    public native void t4(EditText editText);

    public final native void u4();
}
