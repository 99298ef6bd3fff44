/*
 * Binds the account WebView fragment's progress bar and WebView. Both are required, so
 * construction throws if either id is missing from the layout. unbind clears both fields and the
 * stored target, and a second call finds the target null and throws IllegalStateException.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class WebViewAccountFragment_ViewBinding implements Unbinder
{
    public WebViewAccountFragment target;

    public WebViewAccountFragment_ViewBinding(WebViewAccountFragment target, View view)
    {
        this.target = target;
        target.mProgress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'mProgress'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(view, R.id.webview, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind()
    {
        WebViewAccountFragment target = this.target;
        if (target == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            }
        else
            {
                this.target = null;
                target.mProgress = null;
                target.mWebView = null;
            }
    }
}
