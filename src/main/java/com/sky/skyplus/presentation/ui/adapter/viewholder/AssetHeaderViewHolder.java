/*
 * Row holder for an asset header, whose TextView is bound into tvHeader as soon as the holder is
 * constructed.
 */
package com.sky.skyplus.presentation.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;

import unnamed.BaseViewHolder;

public class AssetHeaderViewHolder extends BaseViewHolder {
  @BindView(R.id.tv_header) public TextView tvHeader;

  public AssetHeaderViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
