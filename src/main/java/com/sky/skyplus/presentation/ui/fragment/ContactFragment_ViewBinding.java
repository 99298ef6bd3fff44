/*
 * Binds ContactFragment's two number TextViews from the inflated root. It also puts debounced
 * click listeners on the two container views, passing the clicked view to the fragment's handlers.
 * unbind clears the fields and listeners and may run only once.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContactFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  public ContactFragment target;

  /**
   * Kept only so unbind can detach the listener from the same view the constructor set it on;
   * clientServiceContainerView has the same role.
   */
  public View whatsAppContainerView;

  public View clientServiceContainerView;

  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or has another type, so a layout without these
    // views fails at bind time.
    target.tvWhatsAppNumber = Utils.findRequiredViewAsType(source, R.id.tv_whatsapp_number, "field 'tvWhatsAppNumber'", TextView.class);
    target.tvServiceClientNumber = Utils.findRequiredViewAsType(source, R.id.tv_client_service_number, "field 'tvServiceClientNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.whatsapp_container, "method 'onWhatsAppContainerClicked'");
    whatsAppContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWhatsAppContainerClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_service_container, "method 'onClientServiceContainerClicked'");
    clientServiceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClientServiceContainerClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind finds target null and throws, instead of failing on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWhatsAppNumber = null;
    target.tvServiceClientNumber = null;

    whatsAppContainerView.setOnClickListener(null);
    whatsAppContainerView = null;
    clientServiceContainerView.setOnClickListener(null);
    clientServiceContainerView = null;
  }
}
