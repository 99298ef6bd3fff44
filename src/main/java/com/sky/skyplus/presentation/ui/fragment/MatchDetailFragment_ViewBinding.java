/*
 * Connects MatchDetailFragment to its inflated layout. The constructor resolves every required
 * view into the fragment's fields and registers one debounced click listener, on tv_description,
 * that calls onClickOpenCloseDescription. unbind() reverses this by nulling the same fields and
 * removing that listener, after which the fragment's view fields are null. Construction must
 * happen after the layout is inflated, because each lookup searches source.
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

public class MatchDetailFragment_ViewBinding implements Unbinder {
  public MatchDetailFragment target;

  /**
   * Kept only so unbind() can detach the description's click listener; the fragment's own
   * mTextViewDescription field is nulled separately.
   */
  public View viewDescription;

  public MatchDetailFragment_ViewBinding(final MatchDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted field description in its message, if the id
    // is absent or the view has another class. A mismatched layout therefore fails here instead of
    // with a later null or cast error.
    target.mImagenAsset = Utils.findRequiredViewAsType(source, R.id.iv_asset_poster, "field 'mImagenAsset'", ImageView.class);
    target.mRelativeContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRelativeContainer'", RelativeLayout.class);
    target.mScrollViewMain = Utils.findRequiredViewAsType(source, R.id.scrollView_main, "field 'mScrollViewMain'", NestedScrollView.class);
    target.mLinearHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLinearHeader'", LinearLayout.class);
    target.mImageViewInLive = Utils.findRequiredViewAsType(source, R.id.img_inlive, "field 'mImageViewInLive'", ImageView.class);
    target.mImageViewNetwork = Utils.findRequiredViewAsType(source, R.id.img_network, "field 'mImageViewNetwork'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTextViewDetail'", TextView.class);
    // The view is looked up as a plain View first, so the same instance can be cast into the
    // field, stored in viewDescription and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_description, "field 'mTextViewDescription' and method 'onClickOpenCloseDescription'");
    target.mTextViewDescription = Utils.castView(view, R.id.tv_description, "field 'mTextViewDescription'", TextView.class);
    viewDescription = view;
    // The anonymous listener holds the final target, which is why the constructor parameter is
    // declared final and why unbind() has to clear the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOpenCloseDescription();
      }
    });
    target.mLinearLayoutNot = Utils.findRequiredViewAsType(source, R.id.ll_notification, "field 'mLinearLayoutNot'", LinearLayout.class);
    target.mImageViewNot = Utils.findRequiredViewAsType(source, R.id.img_not, "field 'mImageViewNot'", ImageView.class);
    target.mLinearLayoutShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLinearLayoutShare'", LinearLayout.class);
    target.mLinearLayoutHighlights = Utils.findRequiredViewAsType(source, R.id.ll_highlights, "field 'mLinearLayoutHighlights'", LinearLayout.class);
    target.mLinearLayoutReplay = Utils.findRequiredViewAsType(source, R.id.ll_replay, "field 'mLinearLayoutReplay'", LinearLayout.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTextViewTime'", TextView.class);
    target.mTextViewTimeRemaining = Utils.findRequiredViewAsType(source, R.id.tv_time_remaining, "field 'mTextViewTimeRemaining'", TextView.class);
    target.mLinearLayoutRelated = Utils.findRequiredViewAsType(source, R.id.ll_related, "field 'mLinearLayoutRelated'", LinearLayout.class);
    target.mLinearLayoutSeeMore = Utils.findRequiredViewAsType(source, R.id.ll_see_more, "field 'mLinearLayoutSeeMore'", LinearLayout.class);
    target.mRecyclerViewRelated = Utils.findRequiredViewAsType(source, R.id.recyclerview_related, "field 'mRecyclerViewRelated'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MatchDetailFragment target = this.target;
    // A second call finds target already null and throws, because the fields it would clear no
    // longer belong to a bound view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImagenAsset = null;
    target.mRelativeContainer = null;
    target.mScrollViewMain = null;
    target.mLinearHeader = null;
    target.mImageViewInLive = null;
    target.mImageViewNetwork = null;
    target.mTextViewTitle = null;
    target.mTextViewDetail = null;
    target.mTextViewDescription = null;
    target.mLinearLayoutNot = null;
    target.mImageViewNot = null;
    target.mLinearLayoutShare = null;
    target.mLinearLayoutHighlights = null;
    target.mLinearLayoutReplay = null;
    target.mTextViewTime = null;
    target.mTextViewTimeRemaining = null;
    target.mLinearLayoutRelated = null;
    target.mLinearLayoutSeeMore = null;
    target.mRecyclerViewRelated = null;

    // This uses viewDescription, which still holds the view after the fragment's field was nulled
    // above, so the listener can be removed even though it runs last.
    viewDescription.setOnClickListener(null);
    viewDescription = null;
  }
}
