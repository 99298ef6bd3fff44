/*
 * Fills the title and nested RecyclerView fields of a TVGenreRowViewHolder from its item view and
 * clears them on unbind.
 */
package com.sky.skyplus.presentation.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class TVGenreRowViewHolder_ViewBinding implements Unbinder {
    public TVGenreRowViewHolder target;

    public TVGenreRowViewHolder_ViewBinding(TVGenreRowViewHolder target, View source) {
        this.target = target;
        target.tvTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Construction throws if R.id.recycler_view is missing under source or is not a
        // RecyclerView; the quoted name identifies the field in that error.
        target.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TVGenreRowViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.tvTitle = null;
            target.recyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
