/*
 * Copies seven views out of an AssetViewHolder's item view into the holder's fields, and clears
 * them again on unbind. The constructor looks up each view by id and type through ButterKnife's
 * Utils. If the layout lacks one of them, or has it as another type, creation fails with an
 * exception naming the field, not at first use. unbind nulls the same seven fields and works only
 * once per binding.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class AssetViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets this to null, which lets a second unbind be detected.
     */
    public AssetViewHolder target;

    public AssetViewHolder_ViewBinding(AssetViewHolder target, View source) {
        this.target = target;

        target.mImagenAsset = Utils.findRequiredViewAsType(source, R.id.img_asset, "field 'mImagenAsset'", ImageView.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.pb_xdr, "field 'mProgress'", ProgressBar.class);
        target.vgLiveLabel = Utils.findRequiredViewAsType(source, R.id.vg_live_label, "field 'vgLiveLabel'", ViewGroup.class);
        target.mTextViewDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTextViewDuration'", TextView.class);
        target.mImageViewNetwork = Utils.findRequiredViewAsType(source, R.id.img_network, "field 'mImageViewNetwork'", ImageView.class);
        target.vgNextLabel = Utils.findRequiredViewAsType(source, R.id.vg_next_label, "field 'vgNextLabel'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        AssetViewHolder target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImagenAsset = null;
        target.mTextViewTitle = null;
        target.mProgress = null;
        target.vgLiveLabel = null;
        target.mTextViewDuration = null;
        target.mImageViewNetwork = null;
        target.vgNextLabel = null;
    }
}
