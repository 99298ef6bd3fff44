/*
 * Flattens titled groups into one list in which each group's title string is followed by its
 * items, and picks a tile for each item by its runtime type. addGroup appends to items and records
 * a GroupInfo with the group's start index; clearItems empties both. Content and non-channel Asset
 * items get an AssetViewHolder, channel Assets a favourite-channel tile, NavigationItems an
 * add-channel tile, and Strings a header. Taps on channel and navigation tiles go to
 * onItemClickListener, while asset holders receive the weakly held BaseView and the shared assets
 * list.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Brightcove.XdrBrightcoveItemResponse;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.presentation.ui.adapter.viewholder.AddFavoriteChannelViewHolder;
import com.sky.skyplus.presentation.ui.adapter.viewholder.FavoriteChannelViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.BaseView;
import unnamed.ImageLoader;
import unnamed.NavigationItem;

public class GroupedAssetRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int assetViewType = 0;
    public final int headerViewType = 1;
    public final int channelViewType = 2;
    public final int navigationViewType = 3;

    public final List<GroupInfo> groups = new ArrayList<>();

    /**
     * Headers and items in display order; adapter positions index straight into this list.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * Handed to each AssetViewHolder when it is created, so holders made before setAssets keep the
     * earlier value.
     */
    public List<XdrBrightcoveItemResponse> assets;

    public WeakReference<BaseView> listener;

    /**
     * Taps on the channel and navigation tiles.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Object item);
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public GroupedAssetRecyclerViewAdapter(BaseView listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public int getItemViewType(int position) {

        // The channel check comes first because a channel is also an Asset and would otherwise
        // become an asset tile. Items of any other type fall through to assetViewType.
        if (items.get(position) instanceof Asset && "channel".equalsIgnoreCase(((Asset) items.get(position)).getType())) {
            return channelViewType;
        } else if (items.get(position) instanceof NavigationItem) {
            return navigationViewType;
        } else if (items.get(position) instanceof Asset || items.get(position) instanceof Content) {
            return assetViewType;
        } else if (items.get(position) instanceof String) {
            return headerViewType;
        }

        return assetViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == assetViewType) {
            // Tablets use the landscape asset layout, phones the portrait one.
            view = LayoutInflater.from(BTGApp.getContext()).inflate(
                    AppUtils.isTablet() ? R.layout.viewholder_item_asset_mobile_land :
                            R.layout.viewholder_item_asset_mobile_port, parent, false
            );

            viewHolder = new AssetViewHolder(view, listener.get(), true);
            ((AssetViewHolder) viewHolder).setResponses(assets);
        } else if (viewType == channelViewType) {
            // The tile's card needs the screen's theme.
            viewHolder = new FavoriteChannelViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.viewholder_item_favorite_channel, parent, false));
        } else if (viewType == navigationViewType) {
            viewHolder = new AddFavoriteChannelViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.viewholder_item_add_favorite_channel, parent, false));
        } else {
            // Every remaining view type, headerViewType included, gets a header holder.
            view = LayoutInflater.from(BTGApp.getContext()).inflate(R.layout.viewholder_item_asset_header_mobile, parent, false);
            viewHolder = new AssetHeaderViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == assetViewType) {
            AssetViewHolder cast = (AssetViewHolder) holder;
            Object currentItem = items.get(position);

            boolean isHighlighted = false;

            // hideProgress is set only for items that lie after a header containing "mi lista"
            // (any case) and before the next header, and only while some group's title also
            // contains it. It takes that group's highlighted flag, and the last such group wins.
            // Example: items ["Mi lista", a, "Otros", c] with one group "Mi lista" highlighted
            // true. Binding a copies true. Binding c finds the flag cleared at "Otros" and leaves
            // hideProgress unchanged.
            for (GroupInfo group : groups) {
                String tag = group.title;
                if (group.children != null) {
                    for (Object obj : items) {
                        if (obj instanceof String && tag.toLowerCase().contains("mi lista")) {
                            String groupTitle = (String) obj;
                            isHighlighted = groupTitle.toLowerCase().contains("mi lista");
                        }

                        // Items are matched by identity, so an equal but distinct object does not
                        // count.
                        if (currentItem == obj && isHighlighted) {
                            cast.hideProgress = group.highlighted;
                            isHighlighted = false;
                        }
                    }
                }
            }

            cast.bind(items.get(position));
        } else if (holder instanceof FavoriteChannelViewHolder) {
            // A channel tile: its logo, and its favourite mark and checked frame when chosen.
            Asset channel = (Asset) items.get(position);
            FavoriteChannelViewHolder cast = (FavoriteChannelViewHolder) holder;
            ImageLoader.loadAssetLandscape(channel, cast.imageView);
            cast.imageView.setContentDescription(channel.getDisplayName());
            cast.favoritePicImageView.setImageResource(channel.isFavorite ? R.drawable.ic_fav_active : R.drawable.ic_fav_disable);
            ((Checkable) holder.itemView.findViewById(R.id.frame)).setChecked(channel.isFavorite);
            holder.itemView.setOnClickListener(v -> onItemClick(v, channel));
        } else if (holder instanceof AddFavoriteChannelViewHolder) {
            ((AddFavoriteChannelViewHolder) holder).imageButton.setOnClickListener(v -> onItemClick(holder.itemView, items.get(position)));
        } else {
            // Any holder not matched above is a header, so its item must be a String or the cast
            // fails.
            AssetHeaderViewHolder cast = (AssetHeaderViewHolder) holder;
            cast.tvHeader.setText((String) items.get(position));
        }
    }

    /**
     * startIndex is items.size() before the title is added, which is the header's own index.
     * Example: with 5 items, addGroup("Mi lista", [x, y], ...) records startIndex 5 and puts the
     * title at 5 and x, y at 6 and 7. The group keeps the caller's list itself as children.
     */
    public void addGroup(String tag, List<Object> assets, int position, boolean isHighlighted) {
        int groupInitLastItemIndex = items.size();
        groups.add(new GroupInfo(position, groupInitLastItemIndex, tag, assets, isHighlighted));
        items.add(tag);
        items.addAll(assets);
        notifyDataSetChanged();
    }

    /**
     * Empties both the flat list and the group records, so the next addGroup starts at index 0.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();

        groups.clear();
    }

    public void setAssets(List<XdrBrightcoveItemResponse> assets) {
        this.assets = assets;
    }

    /**
     * Does nothing until setOnItemClickListener has supplied a listener.
     */
    public final void onItemClick(View view, Object item) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * True exactly for String items, since getItemViewType maps every String to headerViewType.
     */
    public boolean isHeaderPosition(int position) {
        return getItemViewType(position) == headerViewType;
    }

    public static class AssetHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_header) public TextView tvHeader;

        public AssetHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Record of one added group: its position, the index of its header in items, its title, its
     * item list and its highlight flag.
     */
    public static class GroupInfo {
        public int position;
        public int startIndex;
        public String title;
        public List<Object> children;
        public boolean highlighted;

        public GroupInfo(int position, int startIndex, String title,
                         List<Object> children, boolean highlighted) {
            this.position = position;
            this.startIndex = startIndex;
            this.title = title;
            this.children = children;
            this.highlighted = highlighted;
        }

        /**
         * Two groups are equal when their position matches, whatever their titles or items.
         * hashCode uses the same field so the two agree.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            GroupInfo that = (GroupInfo) obj;

            return position == that.position;
        }

        @Override
        public int hashCode() {
            return Objects.hash(position);
        }
    }
}
