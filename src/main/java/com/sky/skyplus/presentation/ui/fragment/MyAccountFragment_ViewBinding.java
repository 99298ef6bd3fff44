/*
 * Binds MyAccountFragment's three text views from source and routes debounced clicks on the
 * edit-profile button to onClickEditProfileButton. unbind undoes this once, clearing the fields
 * and the listener, and a second call throws IllegalStateException.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyAccountFragment_ViewBinding implements Unbinder {
  public MyAccountFragment target;

  /**
   * The button is not stored in the fragment. Only this field holds it, so that unbind can detach
   * its listener.
   */
  public View editProfileButtonView;

  public MyAccountFragment_ViewBinding(final MyAccountFragment target, View source) {
    this.target = target;

    View view;
    target.mTextViewUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTextViewUser'", TextView.class);
    target.mTextViewEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTextViewEmail'", TextView.class);
    target.mTextViewAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTextViewAccount'", TextView.class);
    // This lookup fails if the button id is missing, even though no field receives the view.
    view = Utils.findRequiredView(source, R.id.edit_profile_button, "method 'onClickEditProfileButton'");
    editProfileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditProfileButton();
      }
    });
  }

  @Override
  public void unbind() {
    MyAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call stops at the guard above.
    this.target = null;

    target.mTextViewUser = null;
    target.mTextViewEmail = null;
    target.mTextViewAccount = null;

    editProfileButtonView.setOnClickListener(null);
    editProfileButtonView = null;
  }
}
