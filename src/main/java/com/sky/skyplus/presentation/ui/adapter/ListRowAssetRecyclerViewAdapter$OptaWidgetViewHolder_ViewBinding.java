/*
 * Binds an OptaWidgetViewHolder's three views from the source view: the title, the widget web
 * view, and the container whose height that holder's bind later resizes. unbind nulls all three
 * and its own target, so a second unbind throws. Any missing or wrongly typed view makes the
 * constructor fail and names the field.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.OptaWidgetWebView;

import butterknife.internal.Utils;

public class ListRowAssetRecyclerViewAdapter$OptaWidgetViewHolder_ViewBinding implements Unbinder {
  private ListRowAssetRecyclerViewAdapter.OptaWidgetViewHolder target;

  public ListRowAssetRecyclerViewAdapter$OptaWidgetViewHolder_ViewBinding(
      ListRowAssetRecyclerViewAdapter.OptaWidgetViewHolder target, View source) {
    this.target = target;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.optaWidgetWebView = Utils.findRequiredViewAsType(source, R.id.opta_widget_webView, "field 'optaWidgetWebView'", OptaWidgetWebView.class);
    // Looked up as a plain ViewGroup, since the holder only changes its layout params.
    target.optaWidgetContainer = Utils.findRequiredViewAsType(source, R.id.container_fragment_opta_widget, "field 'optaWidgetContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ListRowAssetRecyclerViewAdapter.OptaWidgetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
    target.optaWidgetWebView = null;
    target.optaWidgetContainer = null;
  }
}
