package com.sky.skyplus.presentation.ui.activity;

import a.b;
import a.c;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import unnamed.ViewFinder;

public class SelectChannelsActivity_ViewBinding implements Unbinder {
    public SelectChannelsActivity target;

    static {
        c.onInitialize(SelectChannelsActivity_ViewBinding.class);
    }

    public SelectChannelsActivity_ViewBinding(SelectChannelsActivity target, View source) {
        this.target = target;

      String fieldDescription = b.get("28");
      // The view id is chosen from a value looked up at runtime
      int idSelector = b.get(251);
      // The order here differs from the notifications binding: negative picks R.id.text_time, zero
      // the literal id, positive R.id.toolbar.
      target.mToolbar = ViewFinder.findViewAsType(source, ((idSelector >= 0 ? idSelector != 0 ? R.id.toolbar : 10819433 : R.id.text_time)), fieldDescription, Toolbar.class);
    }

    @Override
    public native void a();
}
