/*
 * Binds MyAccountActivity's toolbar into mToolbar from an id chosen at runtime. unbind() clears it
 * and throws if the binding was already released.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class MyAccountActivity_ViewBinding implements Unbinder
{
    public MyAccountActivity target;

    static
    {
        Keys.onInitialize(MyAccountActivity_ViewBinding.class);
    }

    public MyAccountActivity_ViewBinding(MyAccountActivity target, View source)
    {
        this.target = target;

        // The view id is chosen by a key read at runtime
        int toolbarKey = Keys.get(49);
        // Here only a negative key selects R.id.toolbar; a positive or zero key selects one of the
        // two literal ids. The view found must exist and be a Toolbar.
        target.mToolbar = Utils.findRequiredViewAsType(source, toolbarKey >= 0 ? (toolbarKey != 0 ? 710476862 : 1065714360) : R.id.toolbar, Keys.get("11"), Toolbar.class);
    }

    @Override
    public void unbind() {
        MyAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
    }
}
