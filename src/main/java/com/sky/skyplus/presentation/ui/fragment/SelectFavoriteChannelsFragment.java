/*
 * Shows every channel in titled groups on a grid and lets the user mark favorites by tapping them.
 * Groups come in through setGroupedAssets and are stored in groupedAssets. showFavoriteChannels
 * then rebuilds the adapter from whatever that map holds at the time, so it adds no groups if none
 * were stored first. Each onResume asks the presenter to reload favorites. Taps ask the presenter
 * to add or remove a channel, and its callbacks either redraw the grid or show a MessageDialog
 * whose button closes it.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.presentation.ui.adapter.GroupedAssetRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.BaseMvpFragment;
import unnamed.FavoriteChannelsPresenter;
import unnamed.MessageDialog;

public class SelectFavoriteChannelsFragment
        extends BaseMvpFragment<FavoriteChannelsPresenter.FavoriteChannelsView, FavoriteChannelsPresenter>
        implements FavoriteChannelsPresenter.FavoriteChannelsView, GroupedAssetRecyclerViewAdapter.OnItemClickListener {
    /**
     * Insertion-ordered map from group title to its channel list; key order is the order of groups
     * on screen. showFavoriteChannels casts keys to String and values to List<Asset>, so other
     * types fail there with a ClassCastException.
     */
    public final LinkedHashMap groupedAssets = new LinkedHashMap<>();
    @BindView(R.id.rv_channels)
    RecyclerView rvChannels;
    public GroupedAssetRecyclerViewAdapter adapter;
    /**
     * Kept in a field so the button listener can dismiss it; each new error replaces the
     * reference.
     */
    public MessageDialog dialog;

    /**
     * On success the whole list is redrawn so the tiles are rebuilt from current asset data; on
     * failure the error text is shown in a dialog.
     */
    @Override
    public void onFavoriteChanged(final Asset asset, boolean success, String error) {
        if (success) {
            adapter.notifyDataSetChanged();
        } else {
            dialog = new MessageDialog(error);
            dialog.setOnButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show(getParentFragmentManager(), null);
        }
    }

    @Override
    public FavoriteChannelsPresenter createPresenter() {
        return new FavoriteChannelsPresenter();
    }

    /**
     * The grid has computeSpanCount columns; header positions span all of them and channel tiles
     * take one. For example, on a phone a header spans 4 and each row below holds 4 channels. The
     * lookup reads the adapter field, so the adapter must exist before layout runs, which
     * initViews ensures.
     */
    public final GridLayoutManager createLayoutManager() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), computeSpanCount());
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // headers take the whole row
                return adapter.isHeaderPosition(position) ? computeSpanCount() : 1;
            }
        });
        return layoutManager;
    }

    /**
     * Orientation is read from the application context rather than the fragment. A tablet in
     * landscape gets 7 columns; everything else, including a tablet in portrait, gets 4.
     */
    public final int computeSpanCount() {
        Context context = BTGApp.getInstance();
        int orientation = context.getResources().getConfiguration().orientation;
        // more columns on tablets in landscape
        if (AppUtils.isTablet() && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 7;
        }
        return 4;
    }

    public final void loadFavorites() {
        ((FavoriteChannelsPresenter) presenter).loadFavoriteChannels();
    }

    /**
     * Copies entries into the final map instead of keeping the caller's map, dropping any groups
     * from an earlier call.
     */
    @Override
    public void setGroupedAssets(LinkedHashMap groupedAssets) {
        this.groupedAssets.clear();
        this.groupedAssets.putAll(groupedAssets);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_favorite_channels;
    }

    /**
     * Header items are not Assets and are ignored. The current isFavorite flag picks remove or
     * add, and the outcome comes back through the view callbacks.
     */
    @Override
    public void onItemClick(View view, Object item) {
        if (item instanceof Asset) {
            Asset asset = (Asset) item;
            if (asset.isFavorite) {
                ((FavoriteChannelsPresenter) presenter).removeFavorite(asset);
            } else {
                ((FavoriteChannelsPresenter) presenter).addFavorite(asset);
            }
        }
    }

    /**
     * The adapter survives view recreation, but the listener, a new layout manager and the adapter
     * are attached again to each new RecyclerView.
     */
    @Override
    public void initViews() {
        if (adapter == null) {
            adapter = new GroupedAssetRecyclerViewAdapter(null);
        }
        adapter.setOnItemClickListener(this);
        rvChannels.setLayoutManager(createLayoutManager());
        rvChannels.setAdapter(adapter);
    }

    /**
     * Clears the adapter, then adds one group per stored key in map order, using the key's
     * hashCode as the group id. The isFavorite flag is set on the shared Asset objects by testing
     * membership in the favorites list, which uses Asset.equals. Example: group "News" with [A, B]
     * and favorites [A] gives A true and B false.
     */
    @Override
    public void showFavoriteChannels(List assets) {
        adapter.clearItems(); // reset
        for (String key : (Set<String>) groupedAssets.keySet()) {
            List<Asset> channels = (List<Asset>) groupedAssets.get(key);
            for (Asset a : channels) {
                a.isFavorite = assets.contains(a);
            }
            ArrayList<Object> channelList = new ArrayList<>(channels);
            adapter.addGroup(key, channelList, key.hashCode(), false);
        }
    }

    @Override
    public void onError(Throwable e) {
        hideProgress();
        // Falls back to toString when the exception has no localized message, so the dialog never
        // gets a null text.
        String message = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString();
        dialog = new MessageDialog(message);
        dialog.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show(getParentFragmentManager(), null);
    }

    @Override
    public void onComplete() {
        hideProgress();
    }

    /**
     * If isFavorite is true, only a redraw happens; otherwise detail is shown in a dialog.
     */
    @Override
    public void onFavoriteUpdateFailed(Asset asset, boolean isFavorite, String detail) {
        if (isFavorite) {
            adapter.notifyDataSetChanged();
        } else {
            dialog = new MessageDialog(detail);
            dialog.setOnButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show(getParentFragmentManager(), null);
        }
    }

    @Override
    public void onRetry() {
        retry();
    }

    /**
     * Reloads on every return to the foreground, so changes made on another screen appear here.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadFavorites();
    }
}
