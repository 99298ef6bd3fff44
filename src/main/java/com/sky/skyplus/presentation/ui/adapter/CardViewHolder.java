/*
 * Renders a fixed link card titled "Guía de TV" with the subtitle "Ver más", whatever element is
 * bound. Tapping the card container opens MainActivity.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.activity.MainActivity;

import unnamed.BaseViewHolder;

public class CardViewHolder extends BaseViewHolder<Object> {

    @BindView(R.id.card_link_title) public TextView cardTitle;
    @BindView(R.id.card_link_subtitle) public TextView cardSubtitle;
    @BindView(R.id.card_container) public FrameLayout cardContainer;

    public CardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object element) {
        // The base class still receives the element, even though this card does not read it.
        super.bind(element);

        cardTitle.setText("Guía de TV");
        cardSubtitle.setText("Ver más");

        cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from the holder's context but started from the tapped view's
                // context.
                Intent i = new Intent(getContext(), MainActivity.class);
                v.getContext().startActivity(i);
            }
        });

    }
}
