/*
 * ButterKnife binding for AddonsFragment. The constructor assigns nine view fields from the
 * inflated layout and wires the retry button to retryBtnClicked, passing it the clicked view.
 * unbind nulls those fields and removes the retry listener, and it throws IllegalStateException if
 * called a second time. The fragment calls unbind from onDestroyView, so the fields stay null
 * until the next onCreateView.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddonsFragment_ViewBinding implements Unbinder {
  public AddonsFragment target;

  /**
   * The retry button has no field in the fragment, so this reference is the only way unbind can
   * detach its listener.
   */
  public View viewRetry;

  public AddonsFragment_ViewBinding(final AddonsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing or the view has a different
    // type, so the layout must contain all nine views.
    target.recurringProductsContainer = Utils.findRequiredViewAsType(source, R.id.recurring_products_container, "field 'recurringProductsContainer'", ViewGroup.class);
    target.unitProductsContainer = Utils.findRequiredViewAsType(source, R.id.unit_products_container, "field 'unitProductsContainer'", ViewGroup.class);
    target.recurringProductsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recurring_products, "field 'recurringProductsRecyclerView'", RecyclerView.class);
    target.unitProductsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_unit_products, "field 'unitProductsRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvProductsMessage = Utils.findRequiredViewAsType(source, R.id.tv_products_message, "field 'tvProductsMessage'", TextView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", ViewGroup.class);
    target.ivStoreBannerTop = Utils.findRequiredViewAsType(source, R.id.iv_store_banner_top, "field 'ivStoreBannerTop'", ImageView.class);
    target.ivStoreBannerBottom = Utils.findRequiredViewAsType(source, R.id.iv_store_banner_bottom, "field 'ivStoreBannerBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retryBtnClicked'");
    viewRetry = view;
    // Debounced, so a burst of taps triggers a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryBtnClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddonsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind call fails at the guard.
    this.target = null;

    target.recurringProductsContainer = null;
    target.unitProductsContainer = null;
    target.recurringProductsRecyclerView = null;
    target.unitProductsRecyclerView = null;
    target.progressBar = null;
    target.tvProductsMessage = null;
    target.errorContainer = null;
    target.ivStoreBannerTop = null;
    target.ivStoreBannerBottom = null;

    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
