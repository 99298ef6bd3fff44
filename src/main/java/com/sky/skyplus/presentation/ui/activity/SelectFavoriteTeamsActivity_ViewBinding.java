/*
 * Binds the toolbar of SelectFavoriteTeamsActivity from the layout and clears it again on unbind,
 * with the lookup id chosen at run time.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sky.skyplus.R;


import butterknife.internal.Utils;

public class SelectFavoriteTeamsActivity_ViewBinding implements Unbinder {
    public SelectFavoriteTeamsActivity target;

    // initialise the native methods of this class
    static {
        Keys.onInitialize(SelectFavoriteTeamsActivity_ViewBinding.class);
    }

    public SelectFavoriteTeamsActivity_ViewBinding(SelectFavoriteTeamsActivity target, View source) {
        this.target = target;
        // the view id is chosen by a runtime-supplied selector
        int selector = Keys.get(222);
        // For example, a selector of 5 is non-negative and non-zero, so R.id.toolbar is used. The
        // string from Keys is the field description that ButterKnife puts in the error it throws
        // when the view is missing.
        target.mToolbar = Utils.findRequiredViewAsType(source, selector >= 0 ? (selector != 0 ? R.id.toolbar : 1065714400) : 1732454802, Keys.get("11"), Toolbar.class);
    }

    @Override
    public void unbind() {
        SelectFavoriteTeamsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
    }
}
