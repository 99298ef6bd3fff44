/*
 * Binds each annotated view field of HighLightsReplayDetailFragment to its view in the inflated
 * layout, and connects the description text to onClickOpenCloseDescription. The constructor does
 * every lookup through Butter Knife's required-view helpers, which throw if an id is missing from
 * the layout. unbind reverses this, clearing each field and the click listener so the fragment
 * keeps no references to views afterwards.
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

public class HighLightsReplayDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind call is detected.
     */
    public HighLightsReplayDetailFragment target;

    /**
     * Kept so unbind can still detach the click listener after the fragment's own field has been
     * cleared.
     */
    public View descriptionView;

    public HighLightsReplayDetailFragment_ViewBinding(final HighLightsReplayDetailFragment target,
                                        View source) {
        this.target = target;

        target.mImagenAsset = Utils.findRequiredViewAsType(source, R.id.iv_asset_poster, "field 'mImagenAsset'", ImageView.class);
        target.mRelativeContainer = (RelativeLayout)Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRelativeContainer'", RelativeLayout.class);
        target.mScrollViewMain = Utils.findRequiredViewAsType(source, R.id.scrollView_main, "field 'mScrollViewMain'", NestedScrollView.class);
        target.mLinearHeader = (LinearLayout)Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLinearHeader'", LinearLayout.class);
        target.mTextViewTitle = (TextView)Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
        target.mTextViewDetail = (TextView)Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTextViewDetail'", TextView.class);
        // Found as a plain View first, so the same instance can receive the click listener and
        // then be cast for the field.
        View view = Utils.findRequiredView(source, R.id.tv_description, "field 'mTextViewDescription' and method 'onClickOpenCloseDescription'");
        target.mTextViewDescription = Utils.castView(view, R.id.tv_description, "field 'mTextViewDescription'", TextView.class);
        descriptionView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid
        // double tap toggles the description only once.
        view.setOnClickListener(new DebouncingOnClickListener()
         {
        @Override
        public void doClick(View clickHandler) {
    target.onClickOpenCloseDescription();
    }
    });
        target.mLinearLayoutReplay = (LinearLayout)Utils.findRequiredViewAsType(source, R.id.ll_replay, "field 'mLinearLayoutReplay'", LinearLayout.class);
        target.mLinearLayoutHighlights = (LinearLayout)Utils.findRequiredViewAsType(source, R.id.ll_highlights, "field 'mLinearLayoutHighlights'", LinearLayout.class);
        target.mLinearLayoutFav = (LinearLayout)Utils.findRequiredViewAsType(source, R.id.ll_fav, "field 'mLinearLayoutFav'", LinearLayout.class);
        target.mLinearLayoutShare = (LinearLayout)Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLinearLayoutShare'", LinearLayout.class);
        target.mImageViewFav = Utils.findRequiredViewAsType(source, R.id.img_fav, "field 'mImageViewFav'", ImageView.class);
        target.mLinearLayoutRelated = (LinearLayout)Utils.findRequiredViewAsType(source, R.id.ll_related, "field 'mLinearLayoutRelated'", LinearLayout.class);
        target.mLinearLayoutSeeMore = (LinearLayout)Utils.findRequiredViewAsType(source, R.id.ll_see_more, "field 'mLinearLayoutSeeMore'", LinearLayout.class);
        target.mRecyclerViewRelated = (RecyclerView)Utils.findRequiredViewAsType(source, R.id.recyclerview_related, "field 'mRecyclerViewRelated'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HighLightsReplayDetailFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        
        this.target = null;
        target.mImagenAsset = null;
        target.mRelativeContainer = null;
        target.mScrollViewMain = null;
        target.mLinearHeader = null;
        target.mTextViewTitle = null;
        target.mTextViewDetail = null;
        target.mTextViewDescription = null;
        target.mLinearLayoutReplay = null;
        target.mLinearLayoutHighlights = null;
        target.mLinearLayoutFav = null;
        target.mLinearLayoutShare = null;
        target.mImageViewFav = null;
        target.mLinearLayoutRelated = null;
        target.mLinearLayoutSeeMore = null;
        target.mRecyclerViewRelated = null;
        // Detaching the listener drops its reference to the fragment through target.
        descriptionView.setOnClickListener(null);
        descriptionView = null;
    }
}
