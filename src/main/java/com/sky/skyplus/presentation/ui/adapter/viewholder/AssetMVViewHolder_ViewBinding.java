/*
 * Wires the six child views of an AssetMVViewHolder item layout into the holder's fields and later
 * releases them. The constructor runs once with the holder and its item view, and unbind may then
 * be called once; a repeat call throws.
 */
package com.sky.skyplus.presentation.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class AssetMVViewHolder_ViewBinding implements Unbinder {
    public AssetMVViewHolder target;

    public AssetMVViewHolder_ViewBinding(AssetMVViewHolder target, View source) {
        this.target = target;
        // Each lookup finds the view by id under source and casts it to the given class. A missing
        // or mistyped view throws, with the quoted field name in the message.
        target.mImagenAsset = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_asset_mv, "field 'mImagenAsset'", ImageView.class);
        target.mTextViewTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_title_mv, "field 'mTextViewTitle'", TextView.class);
        target.mProgress = (ProgressBar) Utils.findRequiredViewAsType(source, R.id.pb_xdr, "field 'mProgress'", ProgressBar.class);
        target.mTextViewDuration = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTextViewDuration'", TextView.class);
        target.mImageViewNetwork = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_network_mv, "field 'mImageViewNetwork'", ImageView.class);
        target.mTextViewRating = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_rating_mv, "field 'mTextViewRating'", TextView.class);
    }

    @Override
    public void unbind() {
        AssetMVViewHolder target = this.target;
        if (target != null) {
            // Clearing target first is what lets a second unbind reach the throw below.
            this.target = null;
            target.mImagenAsset = null;
            target.mTextViewTitle = null;
            target.mProgress = null;
            target.mTextViewDuration = null;
            target.mImageViewNetwork = null;
            target.mTextViewRating = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
