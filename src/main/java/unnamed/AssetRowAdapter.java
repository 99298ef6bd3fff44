/*
 * Works out its cells from HomeRowAdapter's items array and itemLimit: with no limit set every
 * item is a card, and with a limit the cell at position itemLimit becomes the "Ver más" cell while
 * the cells before it go to HomeRowAdapter as usual. The setters only store settings, and the
 * orientation and label are read when a holder is created, so they should be set before the row is
 * laid out.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.adapter.AssetViewHolder;
import com.sky.skyplus.presentation.ui.adapter.SeeMoreViewHolder;

import java.util.Arrays;

/**
 * One horizontal row of a section screen: its first items as cards and, when the row holds more
 * than the limit, a trailing "Ver más" cell that opens the whole row.
 */
public class AssetRowAdapter extends HomeRowAdapter {

    /**
     * View type of the "Ver más" cell, checked in onCreateViewHolder and onBindViewHolder to tell
     * that cell from the cards.
     */
    public static final int TYPE_SEE_MORE = 3;

    /**
     * Integer.MAX_VALUE means no array can exceed it, so by default the row has no "Ver más" cell.
     */
    public int itemLimit = Integer.MAX_VALUE;
    public boolean showSelection;
    public String label = "";

    public AssetRowAdapter(BaseView listener, int itemHeight) {
        super(listener, itemHeight);
    }

    public void setItemLimit(int itemLimit) {
        this.itemLimit = itemLimit;
    }

    public void setOrientation(ImageOrientation orientation) {
        setImageType(orientation);
    }

    /**
     * Editorial rows: a card picked there opens the asset as an editorial one.
     */
    public void setShowSelection(boolean showSelection) {
        this.showSelection = showSelection;
    }

    public void setLabel(String label) {
        this.label = label != null ? label : "";
    }

    public boolean hasSeeMore() {
        return items.length > itemLimit;
    }

    @Override
    public int getItemCount() {
        // One extra cell for "Ver más": 12 items with a limit of 10 give 11 cells, positions 0 to
        // 9 as cards and 10 as "Ver más".
        return hasSeeMore() ? itemLimit + 1 : items.length;
    }

    @Override
    public int getItemViewType(int position) {
        return hasSeeMore() && position == itemLimit ? TYPE_SEE_MORE : super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_SEE_MORE) {
            return super.onCreateViewHolder(parent, viewType);
        }
        SeeMoreViewHolder holder = new SeeMoreViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewholder_item_see_more, parent, false));
        // Orientation and title are copied once, at creation, so a recycled holder keeps the
        // values it was created with.
        holder.setOrientation(imageType);
        holder.setCollectionTitle(label);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Object> holder, int position) {
        if (holder instanceof SeeMoreViewHolder) {
            ((SeeMoreViewHolder) holder).setItems(Arrays.asList(items));
            holder.bind(null);
            return;
        }
        if (holder instanceof AssetViewHolder) {
            ((AssetViewHolder) holder).setFromEditorialRow(showSelection);
        }
        super.onBindViewHolder(holder, position);
    }
}
