/*
 * Binds CreateEditProfileActivity's toolbar from the root view, with its id chosen by a three-way
 * test on Keys.get(18), and clears it on unbind, which can run only once.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

/**
 * @Interface ButterKnife's internal class that makes possible the binding
 */
public class CreateEditProfileActivity_ViewBinding implements Unbinder {
  public CreateEditProfileActivity target;

  static {
    Keys.onInitialize(CreateEditProfileActivity_ViewBinding.class);
  }

  public CreateEditProfileActivity_ViewBinding(CreateEditProfileActivity target, View source) {
    this.target = target;

    // The view id is picked by a value read at runtime.
    int toolbarFlag = Keys.get(18);
    // A negative flag picks 1065714363, zero picks R.id.screen and a positive flag picks
    // R.id.toolbar; for example, a flag of 2 binds R.id.toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source,
        toolbarFlag >= 0 ? toolbarFlag != 0 ? R.id.toolbar : R.id.screen : 1065714363, Keys.get("11"),
        Toolbar.class);
  }

  @Override
  public void unbind() {
      CreateEditProfileActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.mToolbar = null;
  }
}
