/*
 * Binds NotificationsDetailActivity's toolbar field to a view found under the given source view
 * and nulls it again on unbind; a second unbind throws.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class NotificationsDetailActivity_ViewBinding implements Unbinder {
    public NotificationsDetailActivity target;

    static {
        Keys.onInitialize(NotificationsDetailActivity_ViewBinding.class);
    }

    public NotificationsDetailActivity_ViewBinding(NotificationsDetailActivity target, View source) {
        this.target = target;

        String fieldDescription = Keys.get("28");
        // The view id is chosen from a value looked up at runtime
        int idSelector = Keys.get(76);
        // A negative selector picks R.id.toolbar, zero picks R.id.transitionToEnd, and a positive
        // one picks the numeric id; the lookup throws if no Toolbar has the chosen id.
        target.mToolbar = Utils.findRequiredViewAsType(source, ((idSelector >= 0 ? idSelector != 0 ? 1065714465 : R.id.transitionToEnd : R.id.toolbar)), fieldDescription, Toolbar.class);
    }

    @Override
    public void unbind() {
        NotificationsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the field, so any later unbind call fails at the check above.
        this.target = null;
        target.mToolbar = null;
    }
}
