/*
 * Wires a TVGenreViewHolder's card container, title and subtitle views from its item layout and
 * releases them on unbind. All lookups run up front in the constructor, so a layout lacking any of
 * the three ids fails at once rather than when bind runs. unbind works once and throws if called
 * again.
 */
package com.sky.skyplus.presentation.ui.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class TVGenreViewHolder_ViewBinding implements Unbinder {
    public TVGenreViewHolder target;

    public TVGenreViewHolder_ViewBinding(TVGenreViewHolder target, View source) {
        this.target = target;
        target.cardContainer = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.card_container, "field 'cardContainer'", FrameLayout.class);
        target.cardTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.card_link_title, "field 'cardTitle'", TextView.class);
        target.cardSubtitle = (TextView) Utils.findRequiredViewAsType(source, R.id.card_link_subtitle, "field 'cardSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TVGenreViewHolder target = this.target;
        if (target != null) {
            // Nulling target first is what makes a second unbind reach the throw.
            this.target = null;
            target.cardContainer = null;
            target.cardTitle = null;
            target.cardSubtitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
