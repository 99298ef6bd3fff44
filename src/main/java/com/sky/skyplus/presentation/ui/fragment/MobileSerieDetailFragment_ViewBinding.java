/*
 * Connects MobileSerieDetailFragment's view fields to views found by id in the inflated layout,
 * and wires three of them to the fragment's click handlers. Each lookup is required: with
 * ButterKnife's Utils, a missing id or a view of the wrong type throws, and the message includes
 * the description string. The clicks use DebouncingOnClickListener, which filters rapid repeated
 * clicks before calling the handler. unbind undoes everything in a single pass: it nulls every
 * field on the fragment, detaches the three listeners and forgets the views that held them. unbind
 * works only once, because target is cleared on the first call and checked on the next.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MobileSerieDetailFragment_ViewBinding implements Unbinder {
    public MobileSerieDetailFragment target;

    /**
     * The clickable views are kept here so that unbind can still reach them to remove listeners
     * after the fragment's own fields are nulled.
     */
    public View viewMoreText;

    public View viewAddToMyList;

    public View viewSeason;

    public MobileSerieDetailFragment_ViewBinding(final MobileSerieDetailFragment target, View source) {
        this.target = target;

        // Reused for the three clickable views, each handled in the same order: found untyped,
        // cast for its field, saved, then given a listener.
        View view;
        target.mScrollViewMain = Utils.findRequiredViewAsType(source, R.id.scrollView_detail, "field 'mScrollViewMain'", NestedScrollView.class);
        target.mImageViewNetwork = Utils.findRequiredViewAsType(source, R.id.img_network, "field 'mImageViewNetwork'", ImageView.class);
        target.mAssetImage = Utils.findRequiredViewAsType(source, R.id.iv_asset_poster, "field 'mAssetImage'", ImageView.class);
        target.mAssetTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mAssetTitle'", TextView.class);
        target.mAssetDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mAssetDescription'", TextView.class);
        target.mMedatataContainer = Utils.findRequiredViewAsType(source, R.id.ll_metadata, "field 'mMedatataContainer'", LinearLayout.class);
        target.mImageViewSeason = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'mImageViewSeason'", ImageView.class);
        // The description names both the field and the method, so a lookup failure points at
        // either binding.
        view = Utils.findRequiredView(source, R.id.tl_more_text, "field 'mReadMoreBtn' and method 'onClickMoreText'");

        target.mReadMoreBtn = Utils.castView(view, R.id.tl_more_text, "field 'mReadMoreBtn'", TableLayout.class);
        viewMoreText = view;
        // target is final so the anonymous listener can capture it; each click calls
        // onClickMoreText on that fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClickMoreText();
            }
        });
        target.mReadMoreIv = Utils.findRequiredViewAsType(source, R.id.tr_imageview, "field 'mReadMoreIv'", ImageView.class);
        target.mReadMoreTv = Utils.findRequiredViewAsType(source, R.id.tr_textview, "field 'mReadMoreTv'", TextView.class);
        // The add-to-my-list area follows the same pattern, and its clicks call onClickMyList.
        view = Utils.findRequiredView(source, R.id.ll_add_to_my_list, "field 'mAddToMyList' and method 'onClickMyList'");

        target.mAddToMyList = Utils.castView(view, R.id.ll_add_to_my_list, "field 'mAddToMyList'", RelativeLayout.class);
        viewAddToMyList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClickMyList();
            }
        });
        target.mShareAsset = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mShareAsset'", ImageView.class);
        // The season row follows the same pattern, and its clicks call changeSeason.
        view = Utils.findRequiredView(source, R.id.ll_season, "field 'mLinearLayoutSeason' and method 'changeSeason'");

        target.mLinearLayoutSeason = Utils.castView(view, R.id.ll_season, "field 'mLinearLayoutSeason'", LinearLayout.class);
        viewSeason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.changeSeason();
            }
        });
        target.mLinearLayoutSeasonDetail = Utils.findRequiredViewAsType(source, R.id.ll_season_detail, "field 'mLinearLayoutSeasonDetail'", LinearLayout.class);
        target.mTextViewSeason = Utils.findRequiredViewAsType(source, R.id.text_season, "field 'mTextViewSeason'", TextView.class);
        target.mRecyclerViewEpisode = Utils.findRequiredViewAsType(source, R.id.recyclerview_episode, "field 'mRecyclerViewEpisode'", RecyclerView.class);
        target.mTextViewChapter = Utils.findRequiredViewAsType(source, R.id.text_chapter, "field 'mTextViewChapter'", TextView.class);
        target.mRecyclerViewSeason = Utils.findRequiredViewAsType(source, R.id.recyclerview_season, "field 'mRecyclerViewSeason'", RecyclerView.class);
        target.mImageViewMyList = Utils.findRequiredViewAsType(source, R.id.iv_my_list, "field 'mImageViewMyList'", ImageView.class);
        target.mTextviewMyList = Utils.findRequiredViewAsType(source, R.id.my_list_btn_text, "field 'mTextviewMyList'", TextView.class);
        target.mProgressMyList = Utils.findRequiredViewAsType(source, R.id.progress_my_list, "field 'mProgressMyList'", ProgressBar.class);
        target.iv4k = Utils.findRequiredViewAsType(source, R.id.iv_4k, "field 'iv4k'", ImageView.class);
        target.ivDolby = Utils.findRequiredViewAsType(source, R.id.iv_dolby, "field 'ivDolby'", ImageView.class);
        target.ivHD = Utils.findRequiredViewAsType(source, R.id.iv_hd, "field 'ivHD'", ImageView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.ivNotification = Utils.findRequiredViewAsType(source, R.id.iv_notif, "field 'ivNotification'", ImageView.class);
        target.llPlayButton = Utils.findRequiredViewAsType(source, R.id.ll_play_vod, "field 'llPlayButton'", LinearLayout.class);
        target.tvMetadata = Utils.findRequiredViewAsType(source, R.id.tv_metadata, "field 'tvMetadata'", TextView.class);
        target.tvCast = Utils.findRequiredViewAsType(source, R.id.tv_cast, "field 'tvCast'", TextView.class);
    }

    @Override
    public void unbind() {
        // Checking and then clearing target makes a repeated unbind throw instead of running
        // again.
        MobileSerieDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollViewMain = null;
        target.mImageViewNetwork = null;
        target.mAssetImage = null;
        target.mAssetTitle = null;
        target.mAssetDescription = null;
        target.mMedatataContainer = null;
        target.mImageViewSeason = null;
        target.mReadMoreBtn = null;
        target.mReadMoreIv = null;
        target.mReadMoreTv = null;
        target.mAddToMyList = null;
        target.mShareAsset = null;
        target.mLinearLayoutSeason = null;
        target.mLinearLayoutSeasonDetail = null;
        target.mTextViewSeason = null;
        target.mRecyclerViewEpisode = null;
        target.mTextViewChapter = null;
        target.mRecyclerViewSeason = null;
        target.mImageViewMyList = null;
        target.mTextviewMyList = null;
        target.mProgressMyList = null;
        target.iv4k = null;
        target.ivDolby = null;
        target.ivHD = null;
        target.tvDuration = null;
        target.ivNotification = null;
        target.llPlayButton = null;
        target.tvMetadata = null;
        target.tvCast = null;

        // Listeners are removed through the saved views, because the matching fragment fields were
        // set to null just above.
        viewMoreText.setOnClickListener(null);
        viewMoreText = null;
        viewAddToMyList.setOnClickListener(null);
        viewAddToMyList = null;
        viewSeason.setOnClickListener(null);
        viewSeason = null;
    }
}
