/*
 * Wires ConfigurationAccountFragment to its layout through Butterknife. The constructor looks up
 * every view field the fragment needs in the inflated root and stores it on the fragment. It also
 * attaches debounced click listeners to eight views, each forwarding to one of the fragment's
 * click methods. Those eight views are kept in this object's own fields so that unbind can detach
 * the same listeners later. The constructor runs once when the view is created, and unbind runs at
 * most once when it is torn down.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfigurationAccountFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how unbind detects that it has
   * already run.
   */
  public ConfigurationAccountFragment target;

  /**
   * Each of the eight View fields from here down holds a clickable view only so that unbind can
   * remove its listener. Of these, only the admin-devices view is also stored in a field on the
   * fragment.
   */
  public View adminDevicesView;

  public View calidadView;

  public View subtitleView;

  public View questionsView;

  public View termView;

  public View privacyView;

  public View aboutView;

  public View logoutView;

  /**
   * source must be the inflated root and must contain every id used below. Butterknife's required
   * lookups throw when an id is missing or has the wrong type, so a broken layout fails here
   * instead of leaving a null field behind.
   */
  public ConfigurationAccountFragment_ViewBinding(final ConfigurationAccountFragment target,
      View source) {
    this.target = target;

    // Scratch variable that is reused for each clickable view in turn before it is copied into its
    // own field.
    View view;
    target.mLinearDataMobile = Utils.findRequiredViewAsType(source, R.id.ll_data_mobile, "field 'mLinearDataMobile'", LinearLayout.class);
    target.mSwitchDataMobile = Utils.findRequiredViewAsType(source, R.id.switch_data_mobile, "field 'mSwitchDataMobile'", Switch.class);
    target.mTextViewUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTextViewUser'", TextView.class);
    target.mTextViewEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTextViewEmail'", TextView.class);
    target.mTextViewAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTextViewAccount'", TextView.class);
    target.mLinearOptionsRoot = Utils.findRequiredViewAsType(source, R.id.ll_options_root, "field 'mLinearOptionsRoot'", LinearLayout.class);
    target.mLinearOptionsCalidad = Utils.findRequiredViewAsType(source, R.id.linear_options_calidad, "field 'mLinearOptionsCalidad'", LinearLayout.class);
    target.mTextViewCalidad = Utils.findRequiredViewAsType(source, R.id.tv_calidad, "field 'mTextViewCalidad'", TextView.class);
    target.mRadioGroupCalidad = Utils.findRequiredViewAsType(source, R.id.rg_calidad, "field 'mRadioGroupCalidad'", RadioGroup.class);
    target.mRadioButtonAuto = Utils.findRequiredViewAsType(source, R.id.rb_auto, "field 'mRadioButtonAuto'", RadioButton.class);
    target.mRadioButtonHigh = Utils.findRequiredViewAsType(source, R.id.rb_high, "field 'mRadioButtonHigh'", RadioButton.class);
    target.mRadioButtonMedium = Utils.findRequiredViewAsType(source, R.id.rb_medium, "field 'mRadioButtonMedium'", RadioButton.class);
    target.mRadioButtonLow = Utils.findRequiredViewAsType(source, R.id.rb_low, "field 'mRadioButtonLow'", RadioButton.class);
    target.mLinearOptionsSubtitle = Utils.findRequiredViewAsType(source, R.id.linear_options_subtitle, "field 'mLinearOptionsSubtitle'", LinearLayout.class);
    target.mTextViewSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTextViewSubtitle'", TextView.class);
    target.mRadioGroupSubtitle = Utils.findRequiredViewAsType(source, R.id.rg_subtitle, "field 'mRadioGroupSubtitle'", RadioGroup.class);
    target.mRadioButtonSubtitleEs = Utils.findRequiredViewAsType(source, R.id.rb_es_sub, "field 'mRadioButtonSubtitleEs'", RadioButton.class);
    target.mRadioButtonSubtitleEn = Utils.findRequiredViewAsType(source, R.id.rb_en_sub, "field 'mRadioButtonSubtitleEn'", RadioButton.class);
    target.mRadioButtonSubtitlePr = Utils.findRequiredViewAsType(source, R.id.rb_pr_sub, "field 'mRadioButtonSubtitlePr'", RadioButton.class);
    target.mRadioButtonSubtitleFr = Utils.findRequiredViewAsType(source, R.id.rb_fr_sub, "field 'mRadioButtonSubtitleFr'", RadioButton.class);
    // linear_admin_devices is both a bound field and a click target. It is fetched untyped once,
    // then cast for the field and reused for the listener. The other seven click targets are
    // fetched only to attach listeners.
    view = Utils.findRequiredView(source, R.id.linear_admin_devices, "field 'mLinearAdminDevices' and method 'onClickAdminDevices'");
    target.mLinearAdminDevices = Utils.castView(view, R.id.linear_admin_devices, "field 'mLinearAdminDevices'", LinearLayout.class);
    adminDevicesView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap calls
    // onClickAdminDevices once. The same holds for every listener set below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the final constructor parameter, not this.target, so the call goes to the
        // fragment this binding was created for.
        target.onClickAdminDevices();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_calidad, "method 'onClickCalidad'");
    calidadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCalidad();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_subtitle, "method 'onClickSubtitle'");
    subtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubtitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_questions, "method 'onClickQuestions'");
    questionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQuestions();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_term, "method 'onClickTerm'");
    termView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTerm();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_privacy, "method 'onClickPrivacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_about, "method 'onClickAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_logout, "method 'onClickLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogout();
      }
    });
  }

  /**
   * Drops every reference the constructor created. A fragment field read after this call is null.
   */
  @Override
  public void unbind() {
    ConfigurationAccountFragment target = this.target;
    // A second call finds target already null and throws, instead of failing later on view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases its hold on the discarded view hierarchy.
    target.mLinearDataMobile = null;
    target.mSwitchDataMobile = null;
    target.mTextViewUser = null;
    target.mTextViewEmail = null;
    target.mTextViewAccount = null;
    target.mLinearOptionsRoot = null;
    target.mLinearOptionsCalidad = null;
    target.mTextViewCalidad = null;
    target.mRadioGroupCalidad = null;
    target.mRadioButtonAuto = null;
    target.mRadioButtonHigh = null;
    target.mRadioButtonMedium = null;
    target.mRadioButtonLow = null;
    target.mLinearOptionsSubtitle = null;
    target.mTextViewSubtitle = null;
    target.mRadioGroupSubtitle = null;
    target.mRadioButtonSubtitleEs = null;
    target.mRadioButtonSubtitleEn = null;
    target.mRadioButtonSubtitlePr = null;
    target.mRadioButtonSubtitleFr = null;
    target.mLinearAdminDevices = null;

    // Listeners are removed before the references are dropped, so a view that outlives this
    // binding no longer calls into the fragment.
    adminDevicesView.setOnClickListener(null);
    adminDevicesView = null;
    calidadView.setOnClickListener(null);
    calidadView = null;
    subtitleView.setOnClickListener(null);
    subtitleView = null;
    questionsView.setOnClickListener(null);
    questionsView = null;
    termView.setOnClickListener(null);
    termView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
