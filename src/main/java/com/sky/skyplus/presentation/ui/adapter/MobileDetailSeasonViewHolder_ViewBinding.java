/*
 * Copies five views from a MobileDetailSeasonViewHolder's item view into its fields by id, and
 * nulls them again on unbind. Lookups throw during construction when a view is missing or has the
 * wrong type, so the layout must define all five.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class MobileDetailSeasonViewHolder_ViewBinding implements Unbinder {
    public MobileDetailSeasonViewHolder target;

    public MobileDetailSeasonViewHolder_ViewBinding(MobileDetailSeasonViewHolder target, View source) {
        this.target = target;

        target.mImagenAsset = Utils.findRequiredViewAsType(source, R.id.img_asset, "field 'mImagenAsset'", ImageView.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
        target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTextViewDescription'", TextView.class);
        // The episode container is taken as a plain View, so any view type with this id passes.
        target.mEpisodeContainer = Utils.findRequiredView(source, R.id.episode_container, "field 'mEpisodeContainer'");
        target.mChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'mChapter'", TextView.class);
    }

    @Override
    public void unbind() {
        MobileDetailSeasonViewHolder target = this.target;
        // Unbind runs once; a repeat call sees a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImagenAsset = null;
        target.mTextViewTitle = null;
        target.mTextViewDescription = null;
        target.mEpisodeContainer = null;
        target.mChapter = null;
    }
}
