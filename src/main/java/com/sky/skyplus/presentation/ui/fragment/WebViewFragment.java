package com.sky.skyplus.presentation.ui.fragment;

import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sky.skyplus.R;

import unnamed.BaseFragment;

/**
 * A progress bar over a web view, written from its binding, WebViewFragment_ViewBinding, which
 * looks up the same views as WebViewAccountFragment's. Nothing in the app creates it.
 */
public class WebViewFragment extends BaseFragment {

    public ProgressBar mProgress;
    public WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview_account;
    }
}
