/*
 * Wires the views of a BaseBrightcovePlayerActivity layout into that activity's fields and clears
 * them again on unbind. The constructor looks up each id under the given source view: required
 * lookups fail when the view is missing or has the wrong type, while optional ones may leave the
 * field null. unbind works only once, and a second call throws IllegalStateException.
 */
package com.sky.skyplus.presentation.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.NextEpisodeView;
import com.sky.skyplus.presentation.ui.widgets.brightcove.SkyExoPlayerVideoView;

import butterknife.internal.Utils;

public class BaseBrightcovePlayerActivity_ViewBinding implements Unbinder {
    public BaseBrightcovePlayerActivity target;

    /**
     * The logo, title section, player container, next-episode button and flutter container are
     * optional; every other id is required, so any layout used with this activity must contain
     * those views.
     */
    public BaseBrightcovePlayerActivity_ViewBinding(BaseBrightcovePlayerActivity target, View source) {
        this.target = target;

        target.logoPlayerImageView = Utils.findOptionalViewAsType(source, R.id.logoPlayerImageView, "field 'logoPlayerImageView'", ImageView.class);
        target.constrainlayout = Utils.findRequiredViewAsType(source, R.id.constrainlayout, "field 'constrainlayout'", ConstraintLayout.class);
        target.guidelineLeft = Utils.findRequiredViewAsType(source, R.id.guidelineleft, "field 'guidelineLeft'", Guideline.class);
        target.guidelineTop = Utils.findRequiredViewAsType(source, R.id.guidelinetop, "field 'guidelineTop'", Guideline.class);
        target.waterMarkView = Utils.findRequiredViewAsType(source, R.id.tv_watermark, "field 'waterMarkView'", TextView.class);

        // The player view must be a SkyExoPlayerVideoView, since the typed lookup checks the class
        // as well as the id.
        target.mBrightcovePlayer = Utils.findRequiredViewAsType(source, R.id.brightcovePlayer, "field 'mBrightcovePlayer'", SkyExoPlayerVideoView.class);
        target.playerTitleSection = Utils.findOptionalViewAsType(source, R.id.player_title_section, "field 'playerTitleSection'", RelativeLayout.class);
        target.mProgressVideo = Utils.findRequiredViewAsType(source, R.id.progress_video, "field 'mProgressVideo'", ProgressBar.class);
        target.mBrightcovePlayerContainer = Utils.findOptionalViewAsType(source, R.id.brightcove_player_container, "field 'mBrightcovePlayerContainer'", ViewGroup.class);
        target.nextEpisodeButton = Utils.findOptionalViewAsType(source, R.id.nev_nex_episode_button, "field 'nextEpisodeButton'", NextEpisodeView.class);

        target.flutterViewContainer = Utils.findOptionalViewAsType(source, R.id.tvx_view_container, "field 'flutterViewContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        BaseBrightcovePlayerActivity target = this.target;
        // target is cleared before the fields, so a repeated call reaches this guard and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor so the activity stops holding references to the
        // views.
        target.logoPlayerImageView = null;
        target.constrainlayout = null;

        target.guidelineLeft = null;
        target.guidelineTop = null;

        target.waterMarkView = null;

        target.mBrightcovePlayer = null;
        target.playerTitleSection = null;
        target.mProgressVideo = null;
        target.mBrightcovePlayerContainer = null;
        target.nextEpisodeButton = null;
        target.flutterViewContainer = null;

    }
}
