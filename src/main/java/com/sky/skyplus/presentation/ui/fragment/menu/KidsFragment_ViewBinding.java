/*
 * Looks up the fragment's five views by id in the given root view and stores them in its fields.
 * unbind nulls those fields again and throws if called a second time.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class KidsFragment_ViewBinding implements Unbinder {
    public KidsFragment target;

    public KidsFragment_ViewBinding(final KidsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type.
        target.rowsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rows_recycler_view, "field 'rowsRecyclerView'", RecyclerView.class);
        target.headerImageView = Utils.findRequiredViewAsType(source, R.id.iv_asset_poster, "field 'headerImageView'", ImageView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.tvEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_empty_state, "field 'tvEmptyState'", TextView.class);
        target.assetPosterContainer = Utils.findRequiredViewAsType(source, R.id.container_carousel_poster, "field 'assetPosterContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        KidsFragment target = this.target;
        // target is nulled on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the views be collected while the fragment itself stays
        // alive.
        target.rowsRecyclerView = null;
        target.headerImageView = null;
        target.mSwipeRefresh = null;
        target.tvEmptyState = null;
        target.assetPosterContainer = null;

    }
}
