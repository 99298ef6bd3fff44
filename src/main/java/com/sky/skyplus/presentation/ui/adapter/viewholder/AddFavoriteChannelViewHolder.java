/*
 * Holds one RecyclerView row, with its add-favourite-channels button bound into imageButton.
 */
package com.sky.skyplus.presentation.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;

public class AddFavoriteChannelViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.btn_add_favorite_channels) public ImageButton imageButton;

  public AddFavoriteChannelViewHolder(View itemView) {
    super(itemView);
    // Binding in the constructor sets imageButton before any adapter code can use it.
    ButterKnife.bind(this, itemView);
  }
}
