/*
 * Looks up the card's title, subtitle and container views by id and type and stores them in a
 * CardViewHolder, then nulls those fields on unbind. A missing or wrongly typed view makes the
 * constructor throw.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class CardViewHolder_ViewBinding implements Unbinder {
    public CardViewHolder target;

    public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
        this.target = target;

        target.cardTitle = Utils.findRequiredViewAsType(source, R.id.card_link_title, "field 'cardTitle'", TextView.class);
        target.cardSubtitle = Utils.findRequiredViewAsType(source, R.id.card_link_subtitle, "field 'cardSubtitle'", TextView.class);
        target.cardContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'cardContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CardViewHolder target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardTitle = null;
        target.cardSubtitle = null;
        target.cardContainer = null;
    }
}
