/*
 * Binds ModifyPasswordActivity's toolbar into mToolbar from an id chosen at runtime, and nulls it
 * in unbind(); a second unbind() throws.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class ModifyPasswordActivity_ViewBinding implements Unbinder
{
    public ModifyPasswordActivity target;

    static
    {
        Keys.onInitialize(ModifyPasswordActivity_ViewBinding.class);
    }

    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source)
    {
        this.target = target;

        // The view id is chosen by a key read at runtime
        int toolbarKey = Keys.get(213);
        // A positive key selects the first id, zero selects R.id.toolbar and a negative key the
        // last. A missing view, or one that is not a Toolbar, makes binding throw
        // IllegalStateException.
        target.mToolbar = Utils.findRequiredViewAsType(source, toolbarKey >= 0 ? (toolbarKey != 0 ? 40215630 : R.id.toolbar) : 2131428593, Keys.get("11"), Toolbar.class);
    }

    @Override
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
    }
}
