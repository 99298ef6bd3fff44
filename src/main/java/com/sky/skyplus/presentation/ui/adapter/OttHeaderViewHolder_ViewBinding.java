/*
 * Links the holder's imageView to the img_asset view and unlinks it on unbind.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class OttHeaderViewHolder_ViewBinding implements Unbinder {
    public OttHeaderViewHolder target;

    public OttHeaderViewHolder_ViewBinding(OttHeaderViewHolder ottHeaderViewHolder, View view) {
        this.target = ottHeaderViewHolder;
        // Throws if img_asset is missing or is not an ImageView.
        ottHeaderViewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.img_asset, "field 'imageView'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        OttHeaderViewHolder ottHeaderViewHolder = this.target;
        if (ottHeaderViewHolder != null) {
            this.target = null;
            ottHeaderViewHolder.imageView = null;
            return;
        }
        // Thrown when unbind is called after the bindings were already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
