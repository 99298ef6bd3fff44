/*
 * Looks up each required child of the profile form's root view, stores it in the matching field of
 * the given CreateEditProfileFragment, and routes clicks and the name field's editor actions to
 * the fragment's handler methods. The constructor does all lookups at once, so a layout lacking
 * any of these ids fails there with the quoted field description in the exception. Every view that
 * received a listener is also kept in a field of this object, so that unbind can detach those
 * listeners after clearing the fragment's fields. unbind may run once per binding.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateEditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public CreateEditProfileFragment target;

  /**
   * Views holding listeners are kept here rather than read back from the fragment, because unbind
   * nulls the fragment's fields before detaching listeners.
   */
  public View viewName;

  public View viewEditName;

  public View viewAccept;

  public View viewCancel;

  public View viewYearOfBirth;

  public View viewEditAvatar;

  public CreateEditProfileFragment_ViewBinding(final CreateEditProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if tv_name is absent,
    // and castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTextViewName' and method 'onClickName'");
    target.mTextViewName = Utils.castView(view, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    viewName = view;
    // The debouncing listener drops a repeat click delivered before its posted re-enable runs, so
    // a double tap calls onClickName once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_name, "field 'mEditTextName' and method 'onEditorActionName'");
    target.mEditTextName = Utils.castView(view, R.id.et_name, "field 'mEditTextName'", EditText.class);
    viewEditName = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the action id is passed on, and the fragment's boolean result tells the EditText
        // whether the action was consumed.
        return target.onEditorActionName(actionId);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.rgLanguage = Utils.findRequiredViewAsType(source, R.id.rg_language, "field 'rgLanguage'", RadioGroup.class);
    target.rg_maraton = Utils.findRequiredViewAsType(source, R.id.rg_maraton, "field 'rg_maraton'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onClickSave'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
    viewAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_year_of_birth, "field 'birthYearPicker' and method 'onEditBirthYear'");
    // The year-of-birth row is stored as a plain View, so no cast is needed.
    target.birthYearPicker = view;
    viewYearOfBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditBirthYear();
      }
    });
    target.tvBirthYear = Utils.findRequiredViewAsType(source, R.id.birth_year, "field 'tvBirthYear'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_edit_avatar, "field 'ivEditAvatar' and method 'onClickEditAvatar'");
    target.ivEditAvatar = Utils.castView(view, R.id.img_edit_avatar, "field 'ivEditAvatar'", ImageButton.class);
    viewEditAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditAvatar();
      }
    });
  }

  @Override
  public void unbind() {
    CreateEditProfileFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewName = null;
    target.mEditTextName = null;
    target.ivAvatar = null;
    target.rgLanguage = null;
    target.rg_maraton = null;
    target.btnAccept = null;
    target.btnCancel = null;
    target.birthYearPicker = null;
    target.tvBirthYear = null;
    target.tvTitle = null;
    target.ivEditAvatar = null;

    // Listeners are removed so the released views no longer hold references to the fragment.
    viewName.setOnClickListener(null);
    viewName = null;
    ((TextView) viewEditName).setOnEditorActionListener(null);
    viewEditName = null;
    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewYearOfBirth.setOnClickListener(null);
    viewYearOfBirth = null;
    viewEditAvatar.setOnClickListener(null);
    viewEditAvatar = null;
  }
}
