/*
 * Fills one episode row from an Asset, Content or OleAsset element. It sets an image (a cover on
 * tablets, a portrait or landscape image on phones), a title, a description and a chapter label.
 * It also adds a tap handler that hands the same element to the SeasonContract.EpisodeListener.
 * Elements of any other type leave the views as they were.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;

import unnamed.AppUtils;
import unnamed.BaseViewHolder;
import unnamed.ImageLoader;
import unnamed.SeasonContract;

public class MobileDetailSeasonViewHolder extends BaseViewHolder<Object> {

    @BindView(R.id.img_asset) public ImageView mImagenAsset;
    @BindView(R.id.tv_title) public TextView mTextViewTitle;
    @BindView(R.id.tv_description) public TextView mTextViewDescription;
    @BindView(R.id.episode_container) public View mEpisodeContainer;
    @BindView(R.id.tv_chapter) public TextView mChapter;

    public SeasonContract.EpisodeListener listener;
    public boolean isTablet = false;

    public MobileDetailSeasonViewHolder(View view, SeasonContract.EpisodeListener listener) {
        super(view);

        // The device class is read once per holder and then picks the image variant on each bind.
        this.isTablet = AppUtils.isTablet();
        this.listener = listener;

        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Object element) {
        super.bind(element);

        if (element instanceof Asset) {

            final Asset asset = (Asset) element;

            String title = asset.getDisplayName();
            // Asset names are split on commas and the last piece is shown; e.g. "Show, Temporada
            // 1, Capítulo 3" yields " Capítulo 3", leading space included. A null name becomes a
            // one-element array holding R.string.nothing.
            String[] split = title != null ? title.split(",") : new String[]{getContext().getString(R.string.nothing)};

            if (isTablet) {
                ImageLoader.loadAssetCover(asset, mImagenAsset);
            } else {
                ImageLoader.loadAssetPortraitLarge(asset, mImagenAsset);
            }
            // Title and chapter both end up with the last comma piece; this null check repeats the
            // one behind split.
            mTextViewTitle.setText(asset.getDisplayName() != null ? split[split.length - 1] : getContext().getString(R.string.nothing));
            // Missing metadata or a missing description falls back to
            // R.string.detail_info_not_available.
            mTextViewDescription.setText(asset.getMetadata() != null && asset.getMetadata().getDescription() != null ? asset.getMetadata().getDescription() : getContext().getString(R.string.detail_info_not_available));
            mEpisodeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the element bound at this time, which the handler captures as final.
                    listener.onEpisodeClick(asset);
                }
            });
            mChapter.setText(split[split.length - 1]);
        } else if (element instanceof Content) {
            final Content asset = (Content) element;

            if (isTablet) {
                ImageLoader.loadContentCover(asset, mImagenAsset);
            } else {
                ImageLoader.loadContentLandscape(asset, mImagenAsset);
            }
            // Content rows are labelled "Episodio " plus the episode value, e.g. episode 4 shows
            // "Episodio 4".
            mTextViewTitle.setText("Episodio " + asset.getEpisode());
            mTextViewDescription.setText(asset.getDescription() != null ? asset.getDescription() : getContext().getString(R.string.detail_info_not_available));
            mEpisodeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEpisodeClick(asset);
                }
            });
            mChapter.setText("Episodio " + asset.getEpisode());
        } else if (element instanceof OleAsset) {
            final OleAsset asset = (OleAsset) element;

            if (isTablet) {
                ImageLoader.loadOleCover(asset, mImagenAsset);
            } else {
                ImageLoader.loadOleLandscape(asset, mImagenAsset);
            }
            mTextViewTitle.setText("Episodio " + asset.getNumber());

            String description = "";
            // The description depends on the asset type, matched ignoring case. Seasons use
            // getDescription, while movies, shows and episodes use the long synopsis. Any other
            // type shows empty text. getAssetType must not return null here.
            if (asset.getAssetType().equalsIgnoreCase("at_season")) {
                description = asset.getDescription();
            } else if (asset.getAssetType().equalsIgnoreCase("at_movie") ||
                    asset.getAssetType().equalsIgnoreCase("at_show") ||
                    asset.getAssetType().equalsIgnoreCase("at_episode")) {
                description = asset.getSynopsisLong();
            }

            mTextViewDescription.setText(description);
            mEpisodeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEpisodeClick(asset);
                }
            });
            mChapter.setText("Episodio " + asset.getNumber());
        }
    }
}
