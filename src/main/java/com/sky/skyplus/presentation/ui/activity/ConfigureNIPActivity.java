/*
 * Collects a NIP typed one digit per EditText inside nipDigits and returns it to the caller.
 * initViews loads the Gigya user, switches the texts when an existing NIP must be checked, and
 * gives every digit field this TextWatcher plus an editor-action listener that submits.
 * afterTextChanged moves focus to the first empty digit. submitNIP joins the digits, requires all
 * of them, compares them with the account's pcPin when checking, and finishes with RESULT_OK and a
 * RESULT_PIN extra. Cancel and Back both finish with RESULT_CANCELED.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.content.Intent;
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

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.addons.ProductBody;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

import unnamed.ErrorDialogFragment;
import unnamed.GigyaProfileManager;

public class ConfigureNIPActivity extends BaseActivity implements TextWatcher {
    /**
     * Loaded in initViews. isCheckingNip reads pcStatus from it and submitNIP reads pcPin, so both
     * rely on initViews having run first.
     */
    public UserGigya user;
    /**
     * Holds the last string joined by submitNIP, including one that was then rejected.
     */
    public String nip;
    /**
     * Only whether this is null is read here: it decides whether tvPurchaseInfo is shown.
     */
    public ProductBody product;
    /**
     * Replaced by a new dialog on each showNipError call, so it holds only the latest one.
     */
    public ErrorDialogFragment errorDialog;

    @BindView(R.id.btn_cancel)
    public Button btnCancel;

    @BindView(R.id.btn_nip)
    public Button btnNip;

    @BindView(R.id.tv_description)
    public TextView mTextViewDescription;

    @BindView(R.id.tv_title)
    public TextView mTextViewTitle;

    @BindView(R.id.container_nip_digits)
    public ViewGroup nipDigits;

    @BindView(R.id.tv_purchase_info)
    public TextView tvPurchaseInfo;

    /**
     * Set to true once initViews has attached both listeners to every digit field.
     */
    public boolean textWatcherAttached = false;
    public int lastDigitIndex;
    /**
     * Set to true just before the activity finishes with RESULT_OK.
     */
    public boolean isSubmitting;
    /**
     * Set to true by cancelButtonClicked, which also serves Back.
     */
    public boolean isCancelled;

    static {
        Keys.onInitialize(ConfigureNIPActivity.class);
    }

    public ConfigureNIPActivity() {
        // The initial index is picked by a value read at runtime.
        int flag = Keys.get(17);
        // A negative flag gives -1, zero gives -38 and a positive flag gives 176.
        lastDigitIndex = flag >= 0 ? flag != 0 ? 176 : -38 : -1;
        isSubmitting = false;
        isCancelled = false;
    }

    /**
     * Each static helper takes the activity as its first argument. onEditorAction, c4 and d4 share
     * parameter lists with the private onEditorAction, p4 and o4.
     */
    public static boolean onEditorAction(ConfigureNIPActivity activity, TextView view, int actionId, KeyEvent event) {
        // The lambda that initViews sets on each digit field calls this, and this calls the
        // private instance method.
        return activity.onEditorAction(view, actionId, event);
    }

    public static native boolean c4(ConfigureNIPActivity activity, View view, MotionEvent event);

    public static native boolean d4(ConfigureNIPActivity activity, EditText editText, View view, int keyCode,
            KeyEvent event);

    public static native void e4(ConfigureNIPActivity activity);

    public static native void f4(ConfigureNIPActivity activity);

    public static native String g4(ConfigureNIPActivity activity, String value);

    public static native void h4(ConfigureNIPActivity activity);

    public static native ErrorDialogFragment i4(ConfigureNIPActivity activity, ErrorDialogFragment dialog);

    /**
     * Same shapes as onEditorAction, c4 and d4 minus the activity argument: an editor action, a key
     * on an EditText, and a touch.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Any editor action on any digit submits, whatever actionId it carries. Returning true
        // marks the action as consumed.
        submitNIP();
        return true;
    }

    private native boolean o4(EditText editText, View view, int keyCode, KeyEvent event);

    private native boolean p4(View view, MotionEvent event);

    private native void q4();

    @Override
    public int getLayoutId() {
        return R.layout.activity_configure_nip;
    }

    /**
     * With a NIP active on the account (to disable it, or to confirm a change), the NIP typed must
     * be that one; otherwise it is the new NIP.
     */
    @Override
    public void initViews() {
        user = GigyaProfileManager.getGigyaUser();
        // In check mode only the title and description texts change; otherwise the layout's own
        // texts stay.
        if (isCheckingNip()) {
            mTextViewTitle.setText("Ingresa tu NIP");
            mTextViewDescription.setText("Ingresa el NIP de 4 dígitos de tu cuenta");
        }
        tvPurchaseInfo.setVisibility(product != null ? View.VISIBLE : View.GONE);
        // The cast assumes every child of nipDigits is an EditText.
        for (int i = 0; i < nipDigits.getChildCount(); i++) {
            EditText digit = (EditText) nipDigits.getChildAt(i);
            digit.addTextChangedListener(this);
            digit.setOnEditorActionListener((view, actionId, event) -> onEditorAction(this, view, actionId, event));
        }
        textWatcherAttached = true;
    }

    public final boolean isCheckingNip() {
        // When user is null, status is null, so only the intent extra can turn checking on. For
        // example, with no extra: pcStatus 1 gives true, and pcStatus 0 or null gives false.
        Integer status = user != null ? user.getData().getPcStatus() : null;
        return getIntent().getBooleanExtra("EXTRA_IS_FOR_CONFIRMATION", false) || (status != null && status == 1);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean requiresGigyaLogin() {
        return true;
    }

    /**
     * A typed digit moves on to the next empty one.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Deleting a character also fires this with an empty Editable; returning early leaves
        // focus where the user erased.
        if (s.length() == 0) {
            return;
        }
        // The scan always starts at the first child, so the earliest empty field gets focus, not
        // necessarily the one after the field just edited. When every field is filled, focus does
        // not move.
        for (int i = 0; i < nipDigits.getChildCount(); i++) {
            EditText digit = (EditText) nipDigits.getChildAt(i);
            if (digit.getText().length() == 0) {
                digit.requestFocus();
                return;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @OnClick
    public void cancelButtonClicked(View view) {
        // The flag is set before setResult and finish, so it is already true when the activity
        // finishes.
        isCancelled = true;
        setResult(RESULT_CANCELED);
        finish();
    }

    public final native void j4();

    public native void getView();

    public final native void l4(View view);

    public final native String isAdded();

    @Override
    public void onBackPressed() {
        // Back is handled exactly like a tap on Cancel.
        cancelButtonClicked(btnCancel);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final native void r4();

    public final native void s4();

    /**
     * All digits are needed; a NIP being checked must match the account's. The NIP goes back to
     * the caller as RESULT_PIN.
     */
    @OnClick
    public void submitNIP() {
        // Each field is trimmed before joining. For example, four fields holding "1", "2", " " and
        // "4" give "124"; its length 3 is below 4, so the error asks for all 4 digits.
        StringBuilder typed = new StringBuilder();
        for (int i = 0; i < nipDigits.getChildCount(); i++) {
            typed.append(((EditText) nipDigits.getChildAt(i)).getText().toString().trim());
        }
        nip = typed.toString();
        // The rule is that the joined length must reach the number of fields; the digits
        // themselves are not checked here.
        if (nip.length() < nipDigits.getChildCount()) {
            showNipError("Ingresa los " + nipDigits.getChildCount() + " dígitos de tu NIP");
            return;
        }
        // On a mismatch every field is cleared before the error is shown, so the user retypes from
        // the start.
        if (isCheckingNip() && !nip.equals(user.getData().getPcPin())) {
            for (int i = 0; i < nipDigits.getChildCount(); i++) {
                ((EditText) nipDigits.getChildAt(i)).setText("");
            }
            showNipError("El NIP es incorrecto");
            return;
        }
        isSubmitting = true;
        // The result intent carries only the NIP, under the key RESULT_PIN.
        setResult(RESULT_OK, new Intent().putExtra("RESULT_PIN", nip));
        finish();
    }

    public final void showNipError(String message) {
        errorDialog = new ErrorDialogFragment(message);
        errorDialog.show(getSupportFragmentManager(), null);
    }

    public native void t4(EditText editText);

    public final native void u4();
}
