/*
 * Binds the five view fields of MoviesSeriesFragment from a layout root by resource id, with each
 * lookup required to find a view of the given type. unbind nulls those fields and detaches the
 * target, so a binding can be cleared only once.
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

public class MoviesSeriesFragment_ViewBinding implements Unbinder {
    public MoviesSeriesFragment target;

    /**
     * Every lookup is required, so a layout without one of these ids, or with a view of another
     * type, fails here.
     */
    public MoviesSeriesFragment_ViewBinding(MoviesSeriesFragment target, View source) {
        this.target = target;

        target.rowsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rows_recycler_view, "field 'rowsRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.tvEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_empty_state, "field 'tvEmptyState'", TextView.class);
        target.headerImageView = Utils.findRequiredViewAsType(source, R.id.iv_asset_poster, "field 'headerImageView'", ImageView.class);
        target.assetPosterContainer = Utils.findRequiredViewAsType(source, R.id.container_carousel_poster, "field 'assetPosterContainer'", ViewGroup.class);

    }

    @Override
    public void unbind() {
        MoviesSeriesFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rowsRecyclerView = null;
        target.mSwipeRefresh = null;
        target.tvEmptyState = null;
        target.headerImageView = null;
        target.assetPosterContainer = null;
    }
}
