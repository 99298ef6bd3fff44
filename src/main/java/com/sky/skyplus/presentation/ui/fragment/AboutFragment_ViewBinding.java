/*
 * ButterKnife binding for AboutFragment. The constructor looks up each annotated view in the
 * inflated source, casts it into the fragment's field, and wires the four clickable views to their
 * onClick methods. unbind reverses all of this in one pass, nulling the fields and detaching the
 * listeners. unbind may be called only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutFragment_ViewBinding implements Unbinder {
  public AboutFragment target;

  /**
   * These references are kept so that unbind can remove the click listeners from the four views
   * after the fragment's fields are cleared.
   */
  public View viewVersion;

  public View viewDevice;

  public View viewWhatsapp;

  public View viewChat;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, if the
    // layout lacks the id. castView fails in the same way if the view is not a TextView. The
    // layout and the fragment fields must therefore stay in sync.
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'mTextViewVersion' and method 'onClickVersion'");
    target.mTextViewVersion = Utils.castView(view, R.id.tv_version, "field 'mTextViewVersion'", TextView.class);
    viewVersion = view;
    // DebouncingOnClickListener ignores further clicks until the main thread posts its re-enable,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'mTextViewDevice' and method 'onClickDevice'");
    target.mTextViewDevice = Utils.castView(view, R.id.tv_device, "field 'mTextViewDevice'", TextView.class);
    viewDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_whatsapp, "field 'mWhatsapp' and method 'onClickWhatsapp'");
    target.mWhatsapp = Utils.castView(view, R.id.ly_whatsapp, "field 'mWhatsapp'", LinearLayout.class);
    viewWhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWhatsapp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_chat, "field 'mChat' and method 'onClickChat'");
    target.mChat = Utils.castView(view, R.id.ly_chat, "field 'mChat'", LinearLayout.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });
    // Views without click handlers are bound with findRequiredViewAsType, which does the lookup
    // and the cast in one step.
    target.mChatWhatsappContainer = Utils.findRequiredViewAsType(source, R.id.whatsapp_chat_container, "field 'mChatWhatsappContainer'", ConstraintLayout.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTextView4'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind call stops at the guard above.
    this.target = null;

    target.mTextViewVersion = null;
    target.mTextViewDevice = null;
    target.mWhatsapp = null;
    target.mChat = null;
    target.mChatWhatsappContainer = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mTextView4 = null;
    target.mProgress = null;

    // Removing the listeners means these views no longer hold click handlers that call into the
    // fragment.
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewDevice.setOnClickListener(null);
    viewDevice = null;
    viewWhatsapp.setOnClickListener(null);
    viewWhatsapp = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
  }
}
