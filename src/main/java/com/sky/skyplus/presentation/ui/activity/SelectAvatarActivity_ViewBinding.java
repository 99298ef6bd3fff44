/*
 * Fills and clears the toolbar field of SelectAvatarActivity. The constructor looks the view up
 * under an id picked by a runtime selector, and unbind releases the activity once.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sky.skyplus.R;


import butterknife.internal.Utils;

public class SelectAvatarActivity_ViewBinding implements Unbinder {
    public SelectAvatarActivity target;

    // initialise the native methods of this class
    static {
        Keys.onInitialize(SelectAvatarActivity_ViewBinding.class);
    }

    public SelectAvatarActivity_ViewBinding(SelectAvatarActivity target, View source) {
        this.target = target;
        // the view id is chosen by a runtime-supplied selector
        int selector = Keys.get(212);
        // A positive selector picks R.id.toolbar, while zero and negative ones pick other ids. The
        // lookup throws if that view is missing or is not a Toolbar.
        target.mToolbar = Utils.findRequiredViewAsType(source, selector >= 0 ? (selector != 0 ? R.id.toolbar : 710477342) : 2131428607, Keys.get("11"), Toolbar.class);
    }

    @Override
    public void unbind() {
        SelectAvatarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
    }
}
