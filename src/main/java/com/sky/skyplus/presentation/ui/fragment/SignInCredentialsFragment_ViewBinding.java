/*
 * Wires the sign-in credentials fragment to its layout. The constructor looks up each view by id,
 * stores it in the fragment's fields, and attaches debounced click listeners that forward to the
 * fragment's handlers. Required lookups throw with the quoted field name when the id is absent.
 * Optional lookups, and the continue and other-account buttons, may be missing from a layout and
 * are then left null. The listener-bearing views are kept in this object so unbind can detach
 * their listeners and drop every view reference, and unbind may run only once per binding.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.CustomConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignInCredentialsFragment_ViewBinding implements Unbinder
{
    /**
     * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    public SignInCredentialsFragment target;
    /**
     * Views that carry click listeners, kept so unbind can clear them. The continue and
     * other-account entries stay null when the layout lacks those views.
     */
    public View recoveryPassView;
    public View enterButtonView;
    public View continueButtonView;
    public View otherAccountView;

    public SignInCredentialsFragment_ViewBinding(final SignInCredentialsFragment target, View view)
    {
        this.target = target;
        target.customConstraintLayout = Utils.findOptionalViewAsType(view, R.id.constrain_layout_custom, "field 'customConstraintLayout'", CustomConstraintLayout.class);
        target.mTextInputLayoutUser = Utils.findRequiredViewAsType(view, R.id.til_user, "field 'mTextInputLayoutUser'", TextInputLayout.class);
        target.mEditTextUser = Utils.findRequiredViewAsType(view, R.id.et_user, "field 'mEditTextUser'", EditText.class);
        target.mTextInputLayoutPass = Utils.findRequiredViewAsType(view, R.id.til_pass, "field 'mTextInputLayoutPass'", TextInputLayout.class);
        target.mEditTextPass = Utils.findRequiredViewAsType(view, R.id.et_pass, "field 'mEditTextPass'", EditText.class);
        // Looked up as a plain View first, so the same reference can be cast into the fragment
        // field and also receive the listener that unbind later clears.
        View recoveryPassView = Utils.findRequiredView(view, R.id.tv_recovery_pass, "field 'mTextViewRecovery'");
        target.mTextViewRecovery = Utils.castView(recoveryPassView, R.id.tv_recovery_pass, "field 'mTextViewRecovery'", TextView.class);
        this.recoveryPassView = recoveryPassView;
        // The debouncing listener ignores further clicks until the main thread has run its posted
        // re-enable, so a quick double tap runs the handler once.
        recoveryPassView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClickRecoveryPass();
            }
        });
        target.mTextViewVersion = Utils.findRequiredViewAsType(view, R.id.tv_version, "field 'mTextViewVersion'", TextView.class);
        View enterButton = Utils.findRequiredView(view, R.id.btn_enter, "field 'mButtonEnter'");
        target.mButtonEnter = Utils.castView(enterButton, R.id.btn_enter, "field 'mButtonEnter'", Button.class);
        this.enterButtonView = enterButton;
        enterButton.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClickButtonAccept();
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        // Optional lookups return null when the id is absent, so the fragment has to null-check
        // these fields before using them.
        target.mImageViewLogoSky = Utils.findOptionalViewAsType(view, R.id.iv_sign_in_logo_sky, "field 'mImageViewLogoSky'", ImageView.class);
        target.loginContainer = Utils.findOptionalViewAsType(view, R.id.login_container, "field 'loginContainer'", ViewGroup.class);
        target.accountDetectedView = Utils.findOptionalViewAsType(view, R.id.account_detected_view, "field 'accountDetectedView'", ViewGroup.class);
        target.tvAccountDetected = Utils.findOptionalViewAsType(view, R.id.tv_account_detected, "field 'tvAccountDetected'", TextView.class);

        // Uses findViewById instead of the required helper, so a layout without this button binds
        // without error and no listener is set.
        View continueView = view.findViewById(R.id.btn_continue);
        if (continueView != null) {
            this.continueButtonView = continueView;
            continueView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.accountDetectedClicked(v);
                }
            });
        }

        View otherAccountView = view.findViewById(R.id.tv_other_account);
        if (otherAccountView != null) {
            this.otherAccountView = otherAccountView;
            otherAccountView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.otherAccountClicked(v);
                }
            });
        }
    }

    @Override
    public void unbind()
    {
        // Copied to a local so the null check and the clearing below work on the same reference.
        SignInCredentialsFragment target = this.target;
        if (target == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            }
        else
            {
                this.target = null;
                target.customConstraintLayout = null;
                target.mTextInputLayoutUser = null;
                target.mEditTextUser = null;
                target.mTextInputLayoutPass = null;
                target.mEditTextPass = null;
                target.mTextViewRecovery = null;
                target.mTextViewVersion = null;
                target.mButtonEnter = null;
                target.mProgressBar = null;
                target.mImageViewLogoSky = null;
                target.loginContainer = null;
                target.accountDetectedView = null;
                target.tvAccountDetected = null;
                // The recovery and enter views are required, so after a successful constructor
                // they are non-null here. Only the optional views need the guards below.
                this.recoveryPassView.setOnClickListener(null);
                this.recoveryPassView = null;
                this.enterButtonView.setOnClickListener(null);
                this.enterButtonView = null;
                if (continueButtonView != null) {
                    continueButtonView.setOnClickListener(null);
                    continueButtonView = null;
                }
                if (otherAccountView != null) {
                    otherAccountView.setOnClickListener(null);
                    otherAccountView = null;
                }
            }
    }
}
