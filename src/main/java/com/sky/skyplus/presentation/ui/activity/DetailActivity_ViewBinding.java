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
public class DetailActivity_ViewBinding implements Unbinder {
  public DetailActivity target;

  static {
    Keys.onInitialize(DetailActivity_ViewBinding.class);
  }

  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    // The view id is picked by a value read at runtime.
    int toolbarFlag = Keys.get(48);
    // A positive flag gives 2131428620, zero gives R.id.toolbar and a negative one gives
    // 1315661394. Only zero selects the named toolbar id.
    target.mToolbar = Utils.findRequiredViewAsType(source,
        toolbarFlag >= 0 ? toolbarFlag != 0 ? 2131428620 : R.id.toolbar : 1315661394, Keys.get("11"),
        Toolbar.class);
  }

  @Override
  public void unbind() {
      DetailActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.mToolbar = null;
  }
}
