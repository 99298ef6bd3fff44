/*
 * Shows a web-based widget inside a list row. bind takes a List whose first element should be a
 * Uri, loads that address into the web view, and sizes the container from the screen height.
 */
package com.sky.skyplus.presentation.ui.adapter.viewholder;

import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.OptaWidgetWebView;

import java.util.List;

import unnamed.BaseViewHolder;

public class OptaWidgetViewHolder extends BaseViewHolder {
    @BindView(R.id.container_fragment_opta_widget)
    public ViewGroup optaWidgetContainer;
    @BindView(R.id.opta_widget_webView)
    public OptaWidgetWebView optaWidgetWebView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public OptaWidgetViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        super.bind(item);
        List list = (List) item;
        // The load and the resize both run inside this try, so an exception from either is caught
        // and bind returns normally. The height uses the full display from the system resources,
        // so a 1920 px tall screen gives 1440 px.
        try {
            // The URL is loaded only for a non-empty list whose first element is a Uri; otherwise
            // no load is requested, but the height is still set.
            if (!(list == null || list.isEmpty() || !(list.get(0) instanceof Uri))) {
                this.optaWidgetWebView.loadWidgetUrl(((Uri) list.get(0)).toString());
            }
            // The widget takes three quarters of the screen height
            this.optaWidgetContainer.getLayoutParams().height = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.75);
        } catch (Exception e) {
        }
    }
}
