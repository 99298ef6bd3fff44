/*
 * Binds SearchActivity's toolbar and clears it in unbind; calling unbind a second time throws.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(SearchActivity_ViewBinding.class);
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // The view id is picked through a key read at runtime.
        int key = Keys.get(210);
        // A positive key picks R.id.toolbar, zero picks R.id.textView3 and a negative key a
        // literal id; the view must be a Toolbar or the cast throws.
        target.mToolbar = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? R.id.toolbar : R.id.textView3) : -12249589, Keys.get("11"), Toolbar.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
    }

}
