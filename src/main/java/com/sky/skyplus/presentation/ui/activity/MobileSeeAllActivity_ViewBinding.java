/*
 * Binds MobileSeeAllActivity's toolbar into mToolbar, with the view id picked from a runtime key.
 * unbind() clears it and throws if called a second time.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class MobileSeeAllActivity_ViewBinding implements Unbinder
{
    public MobileSeeAllActivity target;

    static
    {
        Keys.onInitialize(MobileSeeAllActivity_ViewBinding.class);
    }

    public MobileSeeAllActivity_ViewBinding(MobileSeeAllActivity target, View source)
    {
        this.target = target;

        // The view id is chosen by a key read at runtime
        int toolbarKey = Keys.get(32);
        // A positive key takes the first id, zero takes R.id.toolbar and a negative key
        // R.id.text_type. Whatever is found must be a Toolbar, or binding throws
        // IllegalStateException.
        target.mToolbar = Utils.findRequiredViewAsType(source, toolbarKey >= 0 ? (toolbarKey != 0 ? 1481912098 : R.id.toolbar) : R.id.text_type, Keys.get("11"), Toolbar.class);
    }

    @Override
    public void unbind() {
        MobileSeeAllActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
    }
}
