/*
 * Binds LegalFragment's two label fields from the inflated layout and nulls them on unbind(). The
 * Unbinder that LegalFragment keeps is an instance of this class, and calling unbind() on it a
 * second time throws IllegalStateException.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class LegalFragment_ViewBinding implements Unbinder {
  public LegalFragment target;

  public LegalFragment_ViewBinding(LegalFragment target, View source) {
    this.target = target;

    target.lbNoticePrivacy = Utils.findRequiredViewAsType(source, R.id.labelNoticePrivacy, "field 'lbNoticePrivacy'", TextView.class);
    target.lbTermsConditions = Utils.findRequiredViewAsType(source, R.id.labelTermsConditions, "field 'lbTermsConditions'", TextView.class);
  }

  @Override
  public void unbind() {
    LegalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lbNoticePrivacy = null;
    target.lbTermsConditions = null;
  }
}
