/*
 * Connects an OptaWidgetViewHolder's title, web view and container fields to views found in its
 * item layout, and nulls them again on unbind. Binding happens in the constructor, and unbind may
 * run only once, after which the holder keeps no view references from this object.
 */
package com.sky.skyplus.presentation.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.OptaWidgetWebView;

import butterknife.internal.Utils;

public class OptaWidgetViewHolder_ViewBinding implements Unbinder {
    public OptaWidgetViewHolder target;

    public OptaWidgetViewHolder_ViewBinding(OptaWidgetViewHolder target, View source) {
        this.target = target;
        target.tvTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The view is cast to the app's OptaWidgetWebView, so the layout must use that type or a
        // subclass for this id, or construction throws.
        target.optaWidgetWebView = (OptaWidgetWebView) Utils.findRequiredViewAsType(source, R.id.opta_widget_webView, "field 'optaWidgetWebView'", OptaWidgetWebView.class);
        target.optaWidgetContainer = (ViewGroup) Utils.findRequiredViewAsType(source, R.id.container_fragment_opta_widget, "field 'optaWidgetContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        OptaWidgetViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.tvTitle = null;
            target.optaWidgetWebView = null;
            target.optaWidgetContainer = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
