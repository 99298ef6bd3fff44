/*
 * Builds a transparent, JavaScript-enabled web view in code, with no layout, and loads the widget
 * URL that newInstance stored in the arguments.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Shows a match's statistics widget: a web page loaded from the URL given to newInstance.
 */
public class OptaWidgetFragment extends Fragment {

    public static final String EXTRA_URL = "extra_url";

    /**
     * Returns null when there is no URL to show.
     */
    public static OptaWidgetFragment newInstance(String url) {
        // Callers must check for null, since no fragment is made for a missing or empty URL.
        if (url == null || url.isEmpty()) {
            return null;
        }
        Bundle args = new Bundle();
        args.putString(EXTRA_URL, url);
        OptaWidgetFragment fragment = new OptaWidgetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link loads inside this view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setBackgroundColor(0);
        // Without arguments, as with a fragment made by the no-argument constructor, the view
        // stays blank.
        if (getArguments() != null) {
            webView.loadUrl(getArguments().getString(EXTRA_URL));
        }
        return webView;
    }
}
