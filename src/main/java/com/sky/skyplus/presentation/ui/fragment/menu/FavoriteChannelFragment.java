/*
 * Shows only the user's favorite channels in a single grid group, followed by a navigation tile
 * that opens SelectChannelsActivity. favoriteAssets mirrors the favorites last shown and is
 * adjusted when the presenter reports a change. onItemClick records the tapped tile's frame in
 * selectedView, and later callbacks flip its checked state. Favorites are reloaded on every
 * onResume, and grouped data is passed on to FragmentCallbacks.handleMap.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Checkable;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.presentation.ui.activity.SelectChannelsActivity;
import com.sky.skyplus.presentation.ui.adapter.GroupedAssetRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseMvpFragment;
import unnamed.FavoriteChannelsPresenter;
import unnamed.FragmentCallbacks;
import unnamed.MessageDialog;
import unnamed.NavigationItem;

public class FavoriteChannelFragment
        extends BaseMvpFragment<FavoriteChannelsPresenter.FavoriteChannelsView, FavoriteChannelsPresenter>
        implements FavoriteChannelsPresenter.FavoriteChannelsView, GroupedAssetRecyclerViewAdapter.OnItemClickListener {
    /**
     * Copy of the last list given to showFavoriteChannels; onFavoriteChanged removes an asset on
     * success, and onFavoriteUpdateFailed with isFavorite true adds one back.
     */
    public HashSet favoriteAssets = new HashSet<>();
    public List assets = new ArrayList<>();
    public String groupKey = null;
    @BindView(R.id.rv_fav_channel)
    RecyclerView rvFavChannel;

    /**
     * Frame of the most recently tapped tile, null before the first tap. The callbacks cast it to
     * Checkable, so the frame view must implement it.
     */
    public View selectedView = null;

    public MessageDialog dialog;


    public GroupedAssetRecyclerViewAdapter adapter;

    @Override
    public FavoriteChannelsPresenter createPresenter() {
        return new FavoriteChannelsPresenter();
    }

    /**
     * Same grid rule as the select screen: headers span every column and tiles take one.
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
     * 7 columns for a tablet in landscape by the application configuration, 4 otherwise.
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

    @Override
    public void setGroupedAssets(LinkedHashMap groupedAssets) {
        FragmentCallbacks.handleMap(this, groupedAssets);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorite_channels;
    }



    /**
     * A failure shows a toast only when error text exists. On success the asset leaves
     * favoriteAssets, the last tapped frame's check state is inverted and the list is redrawn.
     */
    @Override
    public void onFavoriteChanged(Asset asset, boolean success, String error) {
        if (!success) {
            if (error != null) {
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        } else {
            favoriteAssets.remove(asset);
            if (selectedView != null)
                ((Checkable) selectedView).setChecked(!((Checkable) selectedView).isChecked());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The frame is recorded for any tapped item, but only a NavigationItem starts an activity, and
     * a null intent is skipped.
     */
    @Override
    public void onItemClick(View view, Object item) {
        selectedView = view.findViewById(R.id.frame);
        if (item instanceof NavigationItem) {
            NavigationItem manageChannelsItem = (NavigationItem) item;
            Intent intent = manageChannelsItem.createIntent(getContext());
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void initViews() {
        if (adapter == null) {
            adapter = new GroupedAssetRecyclerViewAdapter(null);
        }
        adapter.setOnItemClickListener(this);
        rvFavChannel.setLayoutManager(createLayoutManager());
        rvFavChannel.setAdapter(adapter);
    }

    /**
     * A null list leaves the adapter empty with no navigation tile. Otherwise the tile is appended
     * after the favorites in one group titled "" with id 1; for example, 3 favorites give 4 items,
     * which fill one phone row of 4 columns.
     */
    @Override
    public void showFavoriteChannels(List favoriteAssets) {
        this.favoriteAssets.clear();
        adapter.clearItems(); // reset
        if (favoriteAssets != null) {
            this.favoriteAssets.addAll(favoriteAssets);
            List channelList = new ArrayList<>(favoriteAssets);
            NavigationItem manageChannelsItem = new NavigationItem();
            manageChannelsItem.setTargetActivity(SelectChannelsActivity.class);
            channelList.add(manageChannelsItem);
            adapter.addGroup("", channelList, 1, false);
        }
    }

    /**
     * Load errors produce no message on this screen.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
        hideProgress();
    }

    /**
     * Mirrors onFavoriteChanged: isFavorite false shows detail in a dialog when detail is present,
     * while true re-adds the asset, inverts the last tapped frame and redraws.
     */
    @Override
    public void onFavoriteUpdateFailed(Asset asset, boolean isFavorite, String detail) {
        if (!isFavorite) {
            if (detail != null) {
                dialog = new MessageDialog(detail);
                dialog.setOnButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show(getParentFragmentManager(), null);
            }
        } else {
            favoriteAssets.add(asset);
            if (selectedView != null)
                ((Checkable) selectedView).setChecked(!((Checkable) selectedView).isChecked());
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onRetry() {
        retry();
    }

    /**
     * Reloads favorites each time the screen returns, including after coming back from
     * SelectChannelsActivity.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadFavorites();
    }
}
