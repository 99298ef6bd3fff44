/*
 * Binds ProfilesActivity's toolbar and clears it in unbind; calling unbind a second time throws.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class ProfilesActivity_ViewBinding implements Unbinder {
    public ProfilesActivity target;

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(ProfilesActivity_ViewBinding.class);
    }

    public ProfilesActivity_ViewBinding(ProfilesActivity target, View source) {
        this.target = target;

        // The view id is picked through a key read at runtime.
        int key = Keys.get(223);
        // Only a positive key picks R.id.toolbar; zero and negative keys pick literal ids. The
        // lookup throws at bind time if no view has the chosen id or it is not a Toolbar.
        target.mToolbar = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? R.id.toolbar : 710476792) : 710476432, Keys.get("11"), Toolbar.class);
    }

    @Override
    public void unbind() {
        ProfilesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
    }

}
