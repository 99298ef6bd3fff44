/*
 * Binds the profile screen's views and wires its two click actions through Butter Knife's
 * debouncing listener, which suppresses rapid repeated clicks. The clickable views are kept in
 * fields so unbind can detach their listeners.
 */
package com.sky.skyplus.presentation.ui.fragment.adminaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyProfileFragment_ViewBinding implements Unbinder {
  public MyProfileFragment target;

  public View editView;

  public View changeProfileView;

  public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
    this.target = target;

    View view;
    target.mImageViewUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'mImageViewUser'", ImageView.class);
    // One lookup serves both the field and the edit handler. castView then checks that the view is
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'mImageViewEdit' and method 'onClickEdit'");
    target.mImageViewEdit = Utils.castView(view, R.id.img_edit, "field 'mImageViewEdit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        // The handler calls the target captured here, so it keeps working until unbind removes it.
        target.onClickEdit();
      }
    });
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewAudioValue = Utils.findRequiredViewAsType(source, R.id.tv_audio_value, "field 'mTextViewAudioValue'", TextView.class);
    target.mTextViewRatingValue = Utils.findRequiredViewAsType(source, R.id.tv_rating_value, "field 'mTextViewRatingValue'", TextView.class);
    // This button has no field, only a handler, but it must still exist in the layout.
    view = Utils.findRequiredView(source, R.id.btn_change_profile, "method 'onClickChange'");
    changeProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClickChange();
      }
    });
  }

  @Override
  public void unbind() {
    MyProfileFragment target = this.target;
    // Unbinding is one-shot, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewUser = null;
    target.mImageViewEdit = null;
    target.mTextViewName = null;
    target.mTextViewAudioValue = null;
    target.mTextViewRatingValue = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    editView.setOnClickListener(null);
    editView = null;
    changeProfileView.setOnClickListener(null);
    changeProfileView = null;
  }
}
