/*
 * Shows one genre as a text card and opens MainActivity with that genre's display name when it is
 * tapped. bind expects a Genre. Each time the row is reused, it fills the title, hides the
 * subtitle and installs a fresh click handler.
 */
package com.sky.skyplus.presentation.ui.adapter.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Genre;
import com.sky.skyplus.presentation.ui.activity.MainActivity;

import unnamed.BaseViewHolder;

public class TVGenreViewHolder extends BaseViewHolder {
    @BindView(R.id.card_container)
    public FrameLayout cardContainer;
    @BindView(R.id.card_link_subtitle)
    public TextView cardSubtitle;
    @BindView(R.id.card_link_title)
    public TextView cardTitle;

    public TVGenreViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        super.bind(item);
        final Genre genre = (Genre) item;
        // setPadding takes pixels, so this leaves a 20 px gap on the right and none on the other
        // sides.
        this.cardContainer.setPadding(0, 0, 20, 0);
        this.cardTitle.setText(genre.displayName);
        this.cardSubtitle.setVisibility(View.GONE);
        this.cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached to cardContainer, so v and cardContainer share a
                // context. The extra key must match the one MainActivity reads.
                Intent intent = new Intent(TVGenreViewHolder.this.cardContainer.getContext(), MainActivity.class);
                intent.putExtra("EXTRA_CATEGORY_SELECTED", genre.displayName);
                v.getContext().startActivity(intent);
            }
        });
    }
}
