/*
 * Binds ChatActivity's toolbar, web view stack, empty-chat text and progress bar from a root view
 * when it is constructed, and clears those same four fields on unbind. Each view id is chosen by a
 * three-way test on an integer from Keys.get. Utils.findRequiredViewAsType then finds the view and
 * casts it, with a string from Keys.get passed along. unbind can run only after construction, and
 * only once.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

/**
 * @Interface ButterKnife's internal class that makes possible the binding
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here is how a second unbind is detected.
   */
  public ChatActivity target;

  static {
    // Runs Keys.onInitialize once, when the class loads and before any binding is built.
    Keys.onInitialize(ChatActivity_ViewBinding.class);
  }

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each view id is picked by a value read at runtime.
    int toolbarFlag = Keys.get(28);
    // A negative flag picks R.id.toolbar, zero picks -152244887 and a positive flag picks
    // 710477342; for example, a flag of -1 binds R.id.toolbar. The next three lookups use the same
    // three-way test.
    target.mToolbar = Utils.findRequiredViewAsType(source,
        toolbarFlag >= 0 ? toolbarFlag != 0 ? 710477342 : -152244887 : R.id.toolbar, Keys.get("11"),
        Toolbar.class);
    int containerFlag = Keys.get(29);
    target.webViewsContainer = Utils.findRequiredViewAsType(source,
        containerFlag >= 0 ? containerFlag != 0 ? -14401545 : R.id.web_view_stack : 1065714408,
        Keys.get("27"), RelativeLayout.class);
    int emptyChatFlag = Keys.get(30);
    target.emptyChat = Utils.findRequiredViewAsType(source,
        emptyChatFlag >= 0 ? emptyChatFlag != 0 ? R.id.tv_header : 1257800907 : R.id.tvEmptyChat,
        Keys.get("28"), TextView.class);
    int progressFlag = Keys.get(31);
    target.progressBar = Utils.findRequiredViewAsType(source,
        progressFlag >= 0 ? progressFlag != 0 ? -10764789 : R.id.mtrl_calendar_selection_frame : R.id.progress,
        Keys.get("29"), ProgressBar.class);
  }

  @Override
  public void unbind() {
      ChatActivity target = this.target;
      // The first call leaves target null, so a second call throws here instead of clearing fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.mToolbar = null;
      target.webViewsContainer = null;
      target.emptyChat = null;
      target.progressBar = null;
  }
}
