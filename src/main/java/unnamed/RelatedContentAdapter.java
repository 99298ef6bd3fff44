/*
 * Keeps its own copy of the items and shows each one as an ImageView built in code.
 * onBindViewHolder picks the ImageLoader call from the item's runtime type. The screen is held
 * only through a WeakReference, so a tap that arrives after the screen is gone does nothing.
 * setItems replaces the whole list and redraws every row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.prime.PrimeAsset;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The "related" row of a detail screen: one poster per item (Asset, Content, Ole, Vix or Prime).
 * A tap opens the item through the screen's openItem.
 */
public class RelatedContentAdapter extends RecyclerView.Adapter<RelatedContentAdapter.PosterHolder> {

    /**
     * The ImageView is the holder's whole itemView; no layout is inflated.
     */
    public static class PosterHolder extends RecyclerView.ViewHolder {
        public final ImageView poster;

        public PosterHolder(ImageView poster) {
            super(poster);
            this.poster = poster;
        }
    }

    /**
     * Weak, so the adapter does not keep its screen in memory.
     */
    public final WeakReference<BaseView> listenerRef;
    /**
     * Filled by copying in setItems, so later changes to the caller's list do not reach the row.
     */
    public final List<Object> items = new ArrayList<>();
    /**
     * Poster width in pixels, or a LayoutParams constant; 0 uses the default of 120dp.
     */
    public int itemWidth;

    public RelatedContentAdapter(BaseView listener) {
        // A width of 0 selects the 120dp default in onCreateViewHolder.
        this(listener, 0);
    }

    public RelatedContentAdapter(BaseView listener, int itemWidth) {
        this.listenerRef = new WeakReference<>(listener);
        this.itemWidth = itemWidth;
    }

    /**
     * A null list empties the row. notifyDataSetChanged redraws every item, because no per-item
     * change is tracked.
     */
    public void setItems(List<Object> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PosterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView poster = new ImageView(parent.getContext());
        int margin = AppUtils.dpToPx(4, parent.getContext());
        // The height is always 180dp. The width is itemWidth unless that is 0, in which case it is
        // 120dp converted to pixels. With 4dp margins on each side, neighbouring posters sit 8dp
        // apart.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                itemWidth != 0 ? itemWidth : AppUtils.dpToPx(120, parent.getContext()),
                AppUtils.dpToPx(180, parent.getContext()));
        params.setMargins(margin, 0, margin, 0);
        poster.setLayoutParams(params);
        poster.setAdjustViewBounds(true);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PosterHolder(poster);
    }

    @Override
    public void onBindViewHolder(PosterHolder holder, int position) {
        // The item is captured here for the click listener. An item of none of the five types
        // loads no image but still opens on a tap.
        final Object item = items.get(position);
        if (item instanceof Asset) {
            ImageLoader.loadAssetByOrientation((Asset) item, holder.poster);
        } else if (item instanceof Content) {
            ImageLoader.loadContentByOrientation((Content) item, holder.poster);
        } else if (item instanceof OleAsset) {
            ImageLoader.loadOleByOrientation((OleAsset) item, holder.poster);
        } else if (item instanceof VixAsset) {
            ImageLoader.loadVixByOrientation((VixAsset) item, holder.poster);
        } else if (item instanceof PrimeAsset) {
            ImageLoader.loadPrimeByOrientation((PrimeAsset) item, holder.poster);
        }
        // The listener is set again on every bind because holders are recycled across positions.
        holder.poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseView listener = listenerRef.get();
                // Null once the screen has been garbage-collected; the tap is then ignored.
                if (listener != null) {
                    listener.openItem(item);
                }
            }
        });
    }
}
