/*
 * Holds the two image views of a favourite-channel row for a RecyclerView adapter. The constructor
 * binds both fields from the item view, so they are ready as soon as it returns.
 */
package com.sky.skyplus.presentation.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;

public class FavoriteChannelViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.favorite_pic)
    public ImageView favoritePicImageView;
    @BindView(R.id.pic)
    public ImageView imageView;

    public FavoriteChannelViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
