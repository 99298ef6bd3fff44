/*
 * Binds a series-detail fragment's fields to views in its inflated layout and sends clicks on two
 * of those views to the fragment. The constructor finds each view by id in source and casts it to
 * the field's type. It keeps the two clickable views so that unbind can detach their listeners.
 * unbind then nulls every field the constructor set. It may run only once: a second call throws
 * because target is already null.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.GridRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SerieDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value to tell that the bindings
   * were already cleared.
   */
  public SerieDetailFragment target;

  /**
   * Kept so unbind can remove the season row's click listener after the fragment's own field is
   * nulled.
   */
  public View seasonView;

  /**
   * Kept so unbind can remove the description's click listener after the fragment's own field is
   * nulled.
   */
  public View descriptionView;

  public SerieDetailFragment_ViewBinding(final SerieDetailFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, when the id is not found in source, so a
    // missing view fails here instead of leaving a null field.
    target.mImagenAsset = Utils.findRequiredViewAsType(source, R.id.imagen_asset, "field 'mImagenAsset'", ImageView.class);
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    target.mScrollViewMain = Utils.findRequiredViewAsType(source, R.id.scrollView_main, "field 'mScrollViewMain'", NestedScrollView.class);
    target.mRelativeContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRelativeContainer'", RelativeLayout.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTextViewDetail'", TextView.class);
    // This view is both a field and a click target, so it is looked up generically once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_description, "field 'mTextViewDescription' and method 'onClickOpenCloseDescription'");
    target.mTextViewDescription = Utils.castView(view, R.id.tv_description, "field 'mTextViewDescription'", TextView.class);
    descriptionView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so quick double taps reach
    // onClickOpenCloseDescription once.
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
    target.mLinearLayoutShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLinearLayoutShare'", LinearLayout.class);
    target.mTextViewSeason = Utils.findRequiredViewAsType(source, R.id.text_season, "field 'mTextViewSeason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_season, "field 'mLinearLayoutSeason' and method 'chancheSeason'");
    target.mLinearLayoutSeason = Utils.castView(view, R.id.ll_season, "field 'mLinearLayoutSeason'", LinearLayout.class);
    seasonView = view;
    // Same pattern for the season row, whose clicks call chancheSeason.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chancheSeason();
      }
    });
    target.mImageViewSeaso = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'mImageViewSeaso'", ImageView.class);
    target.mLinearLayoutSeasonDetail = Utils.findRequiredViewAsType(source, R.id.ll_season_detail, "field 'mLinearLayoutSeasonDetail'", LinearLayout.class);
    target.mRecyclerViewSeason = Utils.findRequiredViewAsType(source, R.id.recyclerview_season, "field 'mRecyclerViewSeason'", GridRecyclerView.class);
    target.mImageViewNetwork = Utils.findRequiredViewAsType(source, R.id.img_network2, "field 'mImageViewNetwork'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the field can be nulled before the target is used below.
    SerieDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImagenAsset = null;
    target.mViewBg = null;
    target.mScrollViewMain = null;
    target.mRelativeContainer = null;
    target.mTextViewTitle = null;
    target.mTextViewDetail = null;
    target.mTextViewDescription = null;
    target.mTextViewCast = null;
    target.mTextViewDirector = null;
    target.mLinearLayoutFav = null;
    target.mImageViewFav = null;
    target.mLinearLayoutShare = null;
    target.mTextViewSeason = null;
    target.mLinearLayoutSeason = null;
    target.mImageViewSeaso = null;
    target.mLinearLayoutSeasonDetail = null;
    target.mRecyclerViewSeason = null;
    target.mImageViewNetwork = null;

    // Listeners are removed through the stored views because the fragment fields that pointed at
    // these views were nulled above.
    descriptionView.setOnClickListener(null);
    descriptionView = null;
    seasonView.setOnClickListener(null);
    seasonView = null;
  }
}
