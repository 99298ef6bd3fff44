/*
 * Sets AddFavoriteChannelViewHolder's imageButton from the item view and nulls it on unbind.
 */
package com.sky.skyplus.presentation.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class AddFavoriteChannelViewHolder_ViewBinding implements Unbinder {
  public AddFavoriteChannelViewHolder target;

  public AddFavoriteChannelViewHolder_ViewBinding(AddFavoriteChannelViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the item view has no ImageButton with this id.
    target.imageButton =
        Utils.findRequiredViewAsType(source, R.id.btn_add_favorite_channels, "field 'imageButton'", ImageButton.class);
  }

  @Override public void unbind() {
    AddFavoriteChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.imageButton = null;
  }
}
