/*
 * Fills a FavoriteChannelViewHolder's two image fields from its item view and clears them on
 * unbind, which may run only once.
 */
package com.sky.skyplus.presentation.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class FavoriteChannelViewHolder_ViewBinding implements Unbinder {
    public FavoriteChannelViewHolder target;

    public FavoriteChannelViewHolder_ViewBinding(FavoriteChannelViewHolder target, View source) {
        this.target = target;
        // Looks up the view by id under source and casts it to ImageView. If either view is
        // missing or of another type, the call throws and names the field in its message.
        target.imageView = (ImageView) Utils.findRequiredViewAsType(source, R.id.pic, "field 'imageView'", ImageView.class);
        target.favoritePicImageView = (ImageView) Utils.findRequiredViewAsType(source, R.id.favorite_pic, "field 'favoritePicImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        FavoriteChannelViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.imageView = null;
            target.favoritePicImageView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
