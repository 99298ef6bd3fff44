/*
 * Wires a PlayerDetailFragment to its inflated layout: the constructor finds each view under the
 * given root by id, stores it in a field of the fragment and attaches a click handler to the
 * description text, and unbind undoes all of it. The constructor must run after the layout exists.
 * unbind may run only once, because it clears target first and throws on a later call.
 * descriptionView is kept so that unbind can detach the listener, which otherwise holds on to the
 * fragment through the target it captured.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  public PlayerDetailFragment target;

  /**
   * Same view as target.mTextViewDescription, held here because unbind nulls the fragment's field
   * before it removes the listener.
   */
  public View descriptionView;

  /**
   * Each lookup throws an exception quoting its field description if source has no view with that
   * id or the view is not of the requested class, so every id below must exist in the layout.
   */
  public PlayerDetailFragment_ViewBinding(final PlayerDetailFragment target, View source) {
    this.target = target;

    target.mBgContainer = Utils.findRequiredViewAsType(source, R.id.bg_container, "field 'mBgContainer'", ViewGroup.class);
    target.mImagenAsset = Utils.findRequiredViewAsType(source, R.id.imagen_asset, "field 'mImagenAsset'", ImageView.class);
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    target.mViewBg2 = Utils.findRequiredView(source, R.id.view_bg_2, "field 'mViewBg2'");
    target.mRelativeContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRelativeContainer'", RelativeLayout.class);
    target.mScrollViewMain = Utils.findRequiredViewAsType(source, R.id.scrollView_main, "field 'mScrollViewMain'", ScrollView.class);
    target.mLinearHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLinearHeader'", LinearLayout.class);
    target.mImageViewNetwork = Utils.findRequiredViewAsType(source, R.id.img_network, "field 'mImageViewNetwork'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTextViewDetail'", TextView.class);
    // Looked up once as a plain View and then cast, because the same view serves both the field
    // and the click binding; the description names both for error messages.
    View view = Utils.findRequiredView(source, R.id.tv_description, "field 'mTextViewDescription' and method 'onClickOpenCloseDescription'");
    target.mTextViewDescription = Utils.castView(view, R.id.tv_description, "field 'mTextViewDescription'", TextView.class);
    descriptionView = view;
    // The listener captures the final target parameter and keeps calling the fragment until unbind
    // removes it; DebouncingOnClickListener drops extra clicks that arrive before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenCloseDescription();
      }
    });
    target.mTextViewCast = Utils.findRequiredViewAsType(source, R.id.tv_cast, "field 'mTextViewCast'", TextView.class);
    target.mTextViewDirector = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'mTextViewDirector'", TextView.class);
    target.mLinearLayoutFav = Utils.findRequiredViewAsType(source, R.id.ll_fav, "field 'mLinearLayoutFav'", LinearLayout.class);
    target.mImageViewFav = Utils.findRequiredViewAsType(source, R.id.img_fav, "field 'mImageViewFav'", ImageView.class);
    target.mLinearLayoutNot = Utils.findRequiredViewAsType(source, R.id.ll_notification, "field 'mLinearLayoutNot'", LinearLayout.class);
    target.mLinearLayoutShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLinearLayoutShare'", LinearLayout.class);
    target.mImageViewNot = Utils.findRequiredViewAsType(source, R.id.img_not, "field 'mImageViewNot'", ImageView.class);
    target.mLinearLayoutRelated = Utils.findRequiredViewAsType(source, R.id.ll_related, "field 'mLinearLayoutRelated'", LinearLayout.class);
    target.mLinearLayoutSeeMore = Utils.findRequiredViewAsType(source, R.id.ll_see_more, "field 'mLinearLayoutSeeMore'", LinearLayout.class);
    target.mRecyclerViewRelated = Utils.findRequiredViewAsType(source, R.id.recyclerview_related, "field 'mRecyclerViewRelated'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlayerDetailFragment target = this.target;
    // Clearing target before the field resets makes any repeated call fail here instead of writing
    // to a detached fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgContainer = null;
    target.mImagenAsset = null;
    target.mViewBg = null;
    target.mViewBg2 = null;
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
    target.mLinearLayoutRelated = null;
    target.mLinearLayoutSeeMore = null;
    target.mRecyclerViewRelated = null;

    // Removing the listener drops the view's last path back to the fragment; descriptionView is
    // then cleared as well.
    descriptionView.setOnClickListener(null);
    descriptionView = null;
  }
}
