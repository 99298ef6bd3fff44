/*
 * Adapter whose holders use one of two asset row layouts, chosen by whether AppUtils reports a
 * tablet, and each new holder receives whatever listener is still reachable.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.sky.skyplus.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseView;
import unnamed.BaseViewHolder;

public class AssetRecyclerViewAdapter extends BaseRecyclerAdapter<Object> {
    /**
     * Held weakly so the adapter does not keep the listener alive; get() returns null once it has
     * been collected, and that null is passed on to holders.
     */
    public WeakReference<BaseView> listenerRef;
    public final List<ListRowAssetRecyclerViewAdapter.RowData> items = new ArrayList<>();

    public AssetRecyclerViewAdapter(BaseView listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public BaseViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Tablets get the land layout and all other devices the port layout, decided again on each
        // holder creation.
        int layoutId = AppUtils.isTablet()
                ? R.layout.viewholder_item_asset_mobile_land
                : R.layout.viewholder_item_asset_mobile_port;
        View itemView = inflate(parent, layoutId);
        AssetViewHolder holder = new AssetViewHolder(itemView, listenerRef.get(), true);
        return holder;
    }
}
