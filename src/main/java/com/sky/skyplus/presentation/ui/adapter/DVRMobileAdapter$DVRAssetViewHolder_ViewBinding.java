/*
 * Checks that the source view holds an ImageView with id asset_image and then ends construction by
 * throwing; it keeps no target.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class DVRMobileAdapter$DVRAssetViewHolder_ViewBinding implements Unbinder {

    public DVRMobileAdapter$DVRAssetViewHolder_ViewBinding(DVRMobileAdapter$DVRAssetViewHolder target, View source) {
        Utils.findRequiredViewAsType(source, R.id.asset_image, "field 'ivAsset'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
        // Always throws IllegalStateException, since no bindings are stored.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
