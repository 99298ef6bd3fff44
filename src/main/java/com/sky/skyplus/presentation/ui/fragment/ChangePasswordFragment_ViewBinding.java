/*
 * Wires the change-password fragment to its inflated layout. The constructor finds each required
 * view by id, stores it in the matching fragment field and attaches click handlers to the send and
 * cancel views, and unbind undoes all of it. The binding keeps the two clickable views so it can
 * remove their listeners later. Construction must come after the layout exists, and unbind may be
 * called only once.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.sky.skyplus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  public ChangePasswordFragment target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  public View sendButtonView;

  public View cancelView;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mSendButton' and method 'onButtonSendClicked'");
    target.mSendButton = Utils.castView(view, R.id.btn_enter, "field 'mSendButton'", Button.class);
    sendButtonView = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
    // dispatched, so a fast double tap does not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonSendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancelTxt' and method 'onCancelChangePassword'");
    target.mCancelTxt = Utils.castView(view, R.id.tv_cancel, "field 'mCancelTxt'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelChangePassword();
      }
    });
    // findRequiredViewAsType, like castView, throws if the view exists but is not of the given
    // class.
    target.mTextInputCurrentPassword = Utils.findRequiredViewAsType(source, R.id.current_pwd, "field 'mTextInputCurrentPassword'", TextInputLayout.class);
    target.mEditTextCurrentPassword = Utils.findRequiredViewAsType(source, R.id.et_current_pwd, "field 'mEditTextCurrentPassword'", EditText.class);
    target.mTextInputNewPassword = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'mTextInputNewPassword'", TextInputLayout.class);
    target.mEditTextNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEditTextNewPassword'", EditText.class);
    target.mTextInputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.til_check_new_pwd, "field 'mTextInputConfirmPassword'", TextInputLayout.class);
    target.mEditTextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_check_mew_pwd, "field 'mEditTextConfirmPassword'", EditText.class);
    target.passwordContainer = Utils.findRequiredViewAsType(source, R.id.password_container, "field 'passwordContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendButton = null;
    target.mCancelTxt = null;
    target.mTextInputCurrentPassword = null;
    target.mEditTextCurrentPassword = null;
    target.mTextInputNewPassword = null;
    target.mEditTextNewPassword = null;
    target.mTextInputConfirmPassword = null;
    target.mEditTextConfirmPassword = null;
    target.passwordContainer = null;

    // Listeners are removed so these views no longer call back into the fragment.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
