package com.sky.skyplus.presentation.ui.activity;

import runtime.Keys;
import runtime.ClassLoader;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import unnamed.ViewFinder;

/**
 * @Interface ButterKnife's internal class that makes possible the binding
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose view fields this binding fills. It is set once, in the constructor, and
   * never reassigned here.
   */
  public ChatActivity target;

  static {
    // Runs once when the class is first initialized, before any binding is constructed.
    ClassLoader.onInitialize(ChatActivity_ViewBinding.class);
  }

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each view id is picked by a value read at runtime.
    int toolbarFlag = Keys.get(28);
    // Each flag splits three ways: negative, zero and positive each pick a different id. The id
    // named after the field is reached on a different branch per view: negative for the toolbar,
    // zero for the container.
    target.mToolbar = ViewFinder.findRequiredViewAsType(source,
        toolbarFlag >= 0 ? toolbarFlag != 0 ? 710477342 : -152244887 : R.id.toolbar, Keys.get("11"),
        Toolbar.class);
    int containerFlag = Keys.get(29);
    target.webViewsContainer = ViewFinder.findRequiredViewAsType(source,
        containerFlag >= 0 ? containerFlag != 0 ? -14401545 : R.id.web_view_stack : 1065714408,
        Keys.get("27"), RelativeLayout.class);
    int emptyChatFlag = Keys.get(30);
    // For emptyChat, R.id.tvEmptyChat comes only from a negative flag. For progressBar,
    // R.id.progress also comes only from a negative flag.
    target.emptyChat = ViewFinder.findRequiredViewAsType(source,
        emptyChatFlag >= 0 ? emptyChatFlag != 0 ? R.id.tv_header : 1257800907 : R.id.tvEmptyChat,
        Keys.get("28"), TextView.class);
    int progressFlag = Keys.get(31);
    target.progressBar = ViewFinder.findRequiredViewAsType(source,
        progressFlag >= 0 ? progressFlag != 0 ? -10764789 : R.id.mtrl_calendar_selection_frame : R.id.progress,
        Keys.get("29"), ProgressBar.class);
  }

  @Override
  public native void a();
}
