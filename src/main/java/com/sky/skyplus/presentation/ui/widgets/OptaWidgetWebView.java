package com.sky.skyplus.presentation.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view of a statistics row: shows the Opta widget page at the given address.
 */
public class OptaWidgetWebView extends WebView {

    public OptaWidgetWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void loadWidget(String url) {
        loadUrl(url);
    }
}
