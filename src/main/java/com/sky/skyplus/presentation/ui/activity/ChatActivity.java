package com.sky.skyplus.presentation.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

/**
 * The customer-service chat: the page whose address the about screen got from the chat service
 * (extra "chat:url"), in the app's WebView; without an address it says that the chat is not
 * available.
 */
public class ChatActivity extends BaseActivity {

    public Toolbar mToolbar;
    public RelativeLayout webViewsContainer;
    public TextView emptyChat;
    public ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("chat:url");
        if (url == null || url.isEmpty()) {
            progressBar.setVisibility(View.GONE);
            emptyChat.setVisibility(View.VISIBLE);
            return;
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webViewsContainer.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.loadUrl(url);
    }

    @Override
    public boolean requiresGigyaLogin() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
