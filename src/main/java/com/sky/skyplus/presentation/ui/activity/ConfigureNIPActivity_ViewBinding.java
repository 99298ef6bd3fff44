/*
 * Wires ConfigureNIPActivity's title, description, digit container, purchase info, NIP button and
 * Cancel button from a root view, and clears them on unbind. Each id comes from a three-way test
 * on a Keys.get integer. The two buttons get DebouncingOnClickListener handlers that call
 * submitNIP and cancelButtonClicked. The two button views are also kept in nipButtonView and
 * cancelButtonView.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import java.lang.invoke.MethodHandles;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfigureNIPActivity_ViewBinding implements Unbinder {
  public ConfigureNIPActivity target;

  /**
   * The view that received the submit click handler; cancelButtonView is the Cancel counterpart.
   */
  public View nipButtonView;

  public View cancelButtonView;

  static {
    Keys.onInitialize(ConfigureNIPActivity_ViewBinding.class);
  }

  public ConfigureNIPActivity_ViewBinding(final ConfigureNIPActivity target, View source) {
    this.target = target;

    // Each view id is picked by a value read at runtime.
    int titleFlag = Keys.get(19);
    // A negative flag picks R.id.tv_time, zero picks R.id.tv_title and a positive flag picks
    // R.id.tv_title_fav. The next three lookups follow the same pattern.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source,
        titleFlag >= 0 ? titleFlag != 0 ? R.id.tv_title_fav : R.id.tv_title : R.id.tv_time,
        Keys.get("16"), TextView.class);
    int descriptionFlag = Keys.get(20);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source,
        descriptionFlag >= 0 ? descriptionFlag != 0 ? 1065714230 : R.id.tv_description : -33832198,
        Keys.get("17"), TextView.class);
    int digitsFlag = Keys.get(21);
    target.nipDigits = Utils.findRequiredViewAsType(source,
        digitsFlag >= 0 ? digitsFlag != 0 ? R.id.dialog_button_accept : R.id.container_nip_digits : -33303556,
        Keys.get("18"), ViewGroup.class);
    int purchaseInfoFlag = Keys.get(22);
    target.tvPurchaseInfo = Utils.findRequiredViewAsType(source,
        purchaseInfoFlag >= 0 ? purchaseInfoFlag != 0 ? R.id.tv_rating_a : 710477338 : R.id.tv_purchase_info,
        Keys.get("19"), TextView.class);
    // The same three-way pick, written as if/else. The chosen id is reused for castView, so the
    // lookup and the cast name the same view.
    int nipFlag = Keys.get(23);
    int nipId;
    if (nipFlag >= 0) {
      if (nipFlag != 0) {
        nipId = R.id.exo_center_controls;
      } else {
        nipId = R.id.btn_nip;
      }
    } else {
      nipId = R.id.dropdown_menu;
    }
    View nipView = Utils.findRequiredView(source, nipId, Keys.get("20"));
    // castView checks that the view found is a Button before assigning it.
    target.btnNip = Utils.castView(nipView, nipId, Keys.get("21"), Button.class);
    nipButtonView = nipView;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive right after one that was
    // handled, so a quick double tap submits only once.
    nipView.setOnClickListener(new DebouncingOnClickListener() {
      static {
        // Each anonymous listener class runs Keys.onInitialize for itself when it loads, finding
        // its own class through MethodHandles.lookup().lookupClass().
        Keys.onInitialize(MethodHandles.lookup().lookupClass());
      }

      @Override
      public void doClick(View view) {
        target.submitNIP();
      }
    });
    int cancelFlag = Keys.get(24);
    int cancelId;
    if (cancelFlag >= 0) {
      if (cancelFlag != 0) {
        cancelId = R.id.end_time;
      } else {
        cancelId = 10053903;
      }
    } else {
      cancelId = R.id.btn_cancel;
    }
    View cancelView = Utils.findRequiredView(source, cancelId, Keys.get("22"));
    target.btnCancel = Utils.castView(cancelView, cancelId, Keys.get("23"), Button.class);
    cancelButtonView = cancelView;
    // The Cancel handler passes the tapped view on to cancelButtonClicked.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      static {
        Keys.onInitialize(MethodHandles.lookup().lookupClass());
      }

      @Override
      public void doClick(View view) {
        target.cancelButtonClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
      ConfigureNIPActivity target = this.target;
      // The first unbind leaves target null, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.mTextViewTitle = null;
      target.mTextViewDescription = null;
      target.nipDigits = null;
      target.tvPurchaseInfo = null;
      target.btnNip = null;
      target.btnCancel = null;
  }
}
