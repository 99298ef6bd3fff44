/*
 * Binds the detail screen's poster, header, description, cast, action rows and related-items list
 * from the root view into fields of a DefaultDetailFragment. Each lookup in the constructor is
 * required, so the first missing or wrongly typed id stops binding with an exception that quotes
 * the field. Only the description text receives a listener: a tap on it calls
 * onClickOpenCloseDescription. That view is kept here so unbind can detach the listener after
 * nulling all twenty fragment fields. A second unbind call throws.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DefaultDetailFragment_ViewBinding implements Unbinder {
  public DefaultDetailFragment target;

  /**
   * Kept only so unbind can clear its click listener, since the fragment's own field is already
   * null by then.
   */
  public View viewDescription;

  public DefaultDetailFragment_ViewBinding(final DefaultDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it, throwing IllegalStateException
    // with the quoted description when it is missing or of another type.
    target.mImagenAsset =
        Utils.findRequiredViewAsType(source, R.id.iv_asset_poster, "field 'mImagenAsset'", ImageView.class);
    target.mRelativeContainer =
        Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRelativeContainer'", RelativeLayout.class);
    target.mScrollViewMain =
        Utils.findRequiredViewAsType(source, R.id.scrollView_main, "field 'mScrollViewMain'", NestedScrollView.class);
    target.mLinearHeader =
        Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLinearHeader'", LinearLayout.class);
    target.mImageViewNetwork =
        Utils.findRequiredViewAsType(source, R.id.img_network, "field 'mImageViewNetwork'", ImageView.class);
    target.mTextViewTitle =
        Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDetail =
        Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTextViewDetail'", TextView.class);
    // The description view needs both a field and a click handler, so it is found once and then
    // cast separately, keeping the same View for the listener.
    view = Utils.findRequiredView(source, R.id.tv_description, "field 'mTextViewDescription' and method 'onClickOpenCloseDescription'");
    target.mTextViewDescription = Utils.castView(view, R.id.tv_description,
        "field 'mTextViewDescription'", TextView.class);
    viewDescription = view;
    // Debounced clicks ignore a second tap that arrives before the listener re-enables itself, so
    // a double tap toggles the description once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOpenCloseDescription();
      }
    });
    target.mTextViewCast =
        Utils.findRequiredViewAsType(source, R.id.tv_cast, "field 'mTextViewCast'", TextView.class);
    target.mTextViewDirector =
        Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'mTextViewDirector'", TextView.class);
    target.mLinearLayoutFav =
        Utils.findRequiredViewAsType(source, R.id.ll_fav, "field 'mLinearLayoutFav'", LinearLayout.class);
    target.mImageViewFav =
        Utils.findRequiredViewAsType(source, R.id.img_fav, "field 'mImageViewFav'", ImageView.class);
    target.mLinearLayoutNot =
        Utils.findRequiredViewAsType(source, R.id.ll_notification, "field 'mLinearLayoutNot'", LinearLayout.class);
    target.mLinearLayoutShare =
        Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLinearLayoutShare'", LinearLayout.class);
    target.mImageViewNot =
        Utils.findRequiredViewAsType(source, R.id.img_not, "field 'mImageViewNot'", ImageView.class);
    target.mTextViewTime =
        Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTextViewTime'", TextView.class);
    target.mTextViewTimeRemaining =
        Utils.findRequiredViewAsType(source, R.id.tv_time_remaining, "field 'mTextViewTimeRemaining'",
            TextView.class);
    target.mLinearLayoutRelated =
        Utils.findRequiredViewAsType(source, R.id.ll_related, "field 'mLinearLayoutRelated'", LinearLayout.class);
    target.mLinearLayoutSeeMore =
        Utils.findRequiredViewAsType(source, R.id.ll_see_more, "field 'mLinearLayoutSeeMore'", LinearLayout.class);
    // Only the view is stored here; its adapter and layout manager are left to the fragment.
    target.mRecyclerViewRelated =
        Utils.findRequiredViewAsType(source, R.id.recyclerview_related, "field 'mRecyclerViewRelated'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DefaultDetailFragment target = this.target;
    // Reading target into a local and clearing the field first makes any later unbind fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImagenAsset = null;
    target.mRelativeContainer = null;
    target.mScrollViewMain = null;
    target.mLinearHeader = null;
    target.mImageViewNetwork = null;
    target.mTextViewTitle = null;
    target.mTextViewDetail = null;
    target.mTextViewDescription = null;
    target.mTextViewCast = null;
    target.mTextViewDirector = null;
    target.mLinearLayoutFav = null;
    target.mImageViewFav = null;
    target.mLinearLayoutNot = null;
    target.mLinearLayoutShare = null;
    target.mImageViewNot = null;
    target.mTextViewTime = null;
    target.mTextViewTimeRemaining = null;
    target.mLinearLayoutRelated = null;
    target.mLinearLayoutSeeMore = null;
    target.mRecyclerViewRelated = null;

    // Detached so the description view stops referring to the fragment after unbinding.
    viewDescription.setOnClickListener(null);
    viewDescription = null;
  }
}
