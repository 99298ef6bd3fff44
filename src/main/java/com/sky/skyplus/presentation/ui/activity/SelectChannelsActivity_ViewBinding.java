/*
 * Binds SelectChannelsActivity's toolbar field to a view found under the given source view and
 * clears it on unbind; a second unbind throws.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class SelectChannelsActivity_ViewBinding implements Unbinder {
    public SelectChannelsActivity target;

    static {
        Keys.onInitialize(SelectChannelsActivity_ViewBinding.class);
    }

    public SelectChannelsActivity_ViewBinding(SelectChannelsActivity target, View source) {
        this.target = target;

      String fieldDescription = Keys.get("28");
      // The view id is chosen from a value looked up at runtime
      int idSelector = Keys.get(251);
      // Here the branches differ from the other binding: a positive selector picks R.id.toolbar,
      // zero the numeric id, and a negative one R.id.text_time; the lookup throws unless a Toolbar
      // has that id.
      target.mToolbar = Utils.findRequiredViewAsType(source, ((idSelector >= 0 ? idSelector != 0 ? R.id.toolbar : 10819433 : R.id.text_time)), fieldDescription, Toolbar.class);
    }

    @Override
    public void unbind() {
        SelectChannelsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
    }
}
