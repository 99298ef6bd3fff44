/*
 * Fills the fragment's view fields from the source view, and findRequiredView and its variants
 * throw if a required id is missing or has the wrong type. The accept button is wired to
 * onClickButtonAccept through a debouncing listener. unbind reverses this: it nulls every bound
 * field and detaches the click listener, which is why the fragment's callbacks null-check its
 * views.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.sky.skyplus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyPasswordFragment_ViewBinding implements Unbinder {
  public ModifyPasswordFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  public View acceptButtonView;

  public ModifyPasswordFragment_ViewBinding(final ModifyPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mTextInputLayoutPass = Utils.findRequiredViewAsType(source, R.id.til_pass, "field 'mTextInputLayoutPass'", TextInputLayout.class);
    target.mEditTextPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEditTextPass'", EditText.class);
    target.mTextInputLayoutPassConfirm = Utils.findRequiredViewAsType(source, R.id.til_pass_confirm, "field 'mTextInputLayoutPassConfirm'", TextInputLayout.class);
    target.mEditTextPassConfirm = Utils.findRequiredViewAsType(source, R.id.et_pass_confirm, "field 'mEditTextPassConfirm'", EditText.class);
    // The button is looked up as a plain View first so the same reference can be cast into the
    // field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'mButtonAccept'");
    target.mButtonAccept = Utils.castView(view, R.id.btn_accept, "field 'mButtonAccept'", Button.class);
    acceptButtonView = view;
    // The debouncing listener filters out rapid repeated clicks, so validation does not run more
    // than once on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButtonAccept();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mTextViewVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTextViewVersion'", TextView.class);
    target.mTextViewPasswordRecoveryTitle = Utils.findRequiredViewAsType(source, R.id.password_recovery_title, "field 'mTextViewPasswordRecoveryTitle'", TextView.class);
    target.mTextViewRegistrationPasswordText = Utils.findRequiredViewAsType(source, R.id.registration_password_text, "field 'mTextViewRegistrationPasswordText'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyPasswordFragment target = this.target;
    // A second unbind fails fast instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextInputLayoutPass = null;
    target.mEditTextPass = null;
    target.mTextInputLayoutPassConfirm = null;
    target.mEditTextPassConfirm = null;
    target.mButtonAccept = null;
    target.mProgressBar = null;
    target.mTextViewVersion = null;
    target.mTextViewPasswordRecoveryTitle = null;
    target.mTextViewRegistrationPasswordText = null;

    // Removing the listener stops later clicks from reaching a fragment whose fields are now null.
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
  }
}
