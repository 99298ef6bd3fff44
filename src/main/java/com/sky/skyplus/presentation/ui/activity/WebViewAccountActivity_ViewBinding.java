/*
 * Binds the toolbar of WebViewAccountActivity under a runtime-chosen id and releases it on unbind.
 * A second unbind throws.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sky.skyplus.R;


import butterknife.internal.Utils;

public class WebViewAccountActivity_ViewBinding implements Unbinder {
    public WebViewAccountActivity target;

    // initialise the native methods of this class
    static {
        Keys.onInitialize(WebViewAccountActivity_ViewBinding.class);
    }

    public WebViewAccountActivity_ViewBinding(WebViewAccountActivity target, View source) {
        this.target = target;
        // the view id is chosen by a runtime-supplied selector
        int selector = Keys.get(220);
        // In this binding R.id.toolbar is the zero branch: a selector of 0 picks it, while
        // positive and negative selectors pick other ids.
        target.mToolbar = Utils.findRequiredViewAsType(source, selector >= 0 ? (selector != 0 ? 710476137 : R.id.toolbar) : -10657143, Keys.get("11"), Toolbar.class);
    }

    @Override
    public void unbind() {
        WebViewAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field, so this binding no longer references the
        // activity.
        this.target = null;
        target.mToolbar = null;
    }
}
