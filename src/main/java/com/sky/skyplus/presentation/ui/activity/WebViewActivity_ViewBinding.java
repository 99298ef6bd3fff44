/*
 * Binds the toolbar of WebViewActivity under a runtime-chosen id and nulls it again on unbind.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sky.skyplus.R;


import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity target;

    // initialise the native methods of this class
    static {
        Keys.onInitialize(WebViewActivity_ViewBinding.class);
    }

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;
        // the view id is chosen by a runtime-supplied selector
        int selector = Keys.get(221);
        // A negative selector picks R.id.toolbar, a positive one picks R.id.textView10 and zero
        // picks another id. Whichever is chosen must be a Toolbar in source, or the lookup throws.
        target.mToolbar = Utils.findRequiredViewAsType(source, selector >= 0 ? (selector != 0 ? R.id.textView10 : 1808339943) : R.id.toolbar, Keys.get("11"), Toolbar.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // Throws on a repeat call, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
    }
}
