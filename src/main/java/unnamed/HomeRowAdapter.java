/*
 * Holds one home row's items as an Object array and chooses a view type from each item's class and
 * position. onCreateViewHolder builds either a partner header holder or an asset holder with a
 * landscape or portrait layout, and sets every card to itemHeight. imageType and the viewing
 * records are read when a holder is created, and showTitles when one is bound. Spacing becomes a
 * right offset added once the adapter is attached to a RecyclerView.
 */
package unnamed;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Brightcove.XdrBrightcoveItemResponse;
import com.sky.skyplus.data.model.ott.OttCollectionHeader;
import com.sky.skyplus.presentation.ui.adapter.AssetViewHolder;
import com.sky.skyplus.presentation.ui.adapter.OttHeaderViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * One horizontal row of the home screen: a card per asset (any catalogue's item), and a partner
 * header card for each OttCollectionHeader. Clicks go to the screen through its BaseView
 * callbacks.
 */
public class HomeRowAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {

    public static final int TYPE_ASSET = 0;
    public static final int TYPE_HEADER = 1;
    /**
     * Used only for position 0, and only after enableSectionHeader.
     */
    public static final int TYPE_FEATURED = 2;

    /**
     * Held weakly so the row does not keep the screen alive; holders receive listener.get(), which
     * is null once the screen is gone.
     */
    public final WeakReference<BaseView> listener;
    /**
     * Height of each card, a layout value such as WRAP_CONTENT.
     */
    public final int itemHeight;
    /**
     * Live rows show their programmes in landscape.
     */
    public final boolean live;
    /**
     * Never null: setItems swaps null for an empty array.
     */
    public Object[] items = new Object[0];
    public int spacing;
    /**
     * Unknown lets the device decide: landscape on tablets, portrait otherwise.
     */
    public ImageOrientation imageType = ImageOrientation.unknown;
    public boolean showTitles;
    public boolean sectionHeader;
    /**
     * Given to each asset holder as it is created, so setting it later reaches only holders
     * created afterwards.
     */
    public List<XdrBrightcoveItemResponse> brightcoveItems;

    public HomeRowAdapter(BaseView listener, int itemHeight) {
        this(listener, itemHeight, false);
    }

    public HomeRowAdapter(BaseView listener, int itemHeight, boolean live) {
        this.listener = new WeakReference<>(listener);
        this.itemHeight = itemHeight;
        this.live = live;
    }

    public void setItems(Object[] items) {
        // Null clears the row, and getItemCount is then 0.
        this.items = items != null ? items : new Object[0];
        notifyDataSetChanged();
    }

    public void setItemList(List<?> items) {
        // toArray copies the list, so later edits to it reach the row only through another set
        // call.
        setItems(items != null ? items.toArray() : null);
    }

    /**
     * Space in dp after each card.
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setImageType(ImageOrientation imageType) {
        this.imageType = imageType != null ? imageType : ImageOrientation.unknown;
    }

    public void setShowTitles(boolean showTitles) {
        this.showTitles = showTitles;
    }

    /**
     * The row's first asset is its header: a wider, landscape card.
     */
    public void enableSectionHeader() {
        this.sectionHeader = true;
    }

    /**
     * Viewing records, so that assets the profile started show how far they were watched.
     */
    public void setBrightcoveItems(List<XdrBrightcoveItemResponse> brightcoveItems) {
        this.brightcoveItems = brightcoveItems;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so an OttCollectionHeader at position 0 stays a header
        // card even when sectionHeader is on.
        return items[position] instanceof OttCollectionHeader ? TYPE_HEADER : sectionHeader && position == 0 ? TYPE_FEATURED : TYPE_ASSET;
    }

    @Override
    public BaseViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder<Object> holder;
        if (viewType == TYPE_HEADER) {
            holder = new OttHeaderViewHolder(inflater.inflate(R.layout.viewholder_item_ott_header, parent, false), listener.get());
        } else {
            // Live rows and the featured card always use landscape; otherwise explicit landscape
            // does, and unknown does on tablets only. So a phone with imageType unknown gets
            // portrait.
            boolean landscape = live || viewType == TYPE_FEATURED || imageType == ImageOrientation.landscape
                    || (imageType == ImageOrientation.unknown && AppUtils.isTablet());
            View view = inflater.inflate(landscape ? R.layout.viewholder_item_asset_mobile_land : R.layout.viewholder_item_asset_mobile_port, parent, false);
            AssetViewHolder assetHolder = new AssetViewHolder(view, listener.get(), true);
            // Outside live and featured cards the holder gets imageType as is, even unknown on a
            // tablet with the landscape layout.
            assetHolder.setPreferredImageType(live || viewType == TYPE_FEATURED ? ImageOrientation.landscape : imageType);
            assetHolder.setResponses(brightcoveItems);
            holder = assetHolder;
        }
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Applies to every card type, header cards included.
        params.height = itemHeight;
        holder.itemView.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Object> holder, int position) {
        holder.bind(items[position]);
        // Title visibility is set on every bind, so a recycled holder follows the current
        // showTitles.
        if (holder instanceof AssetViewHolder) {
            ((AssetViewHolder) holder).mTextViewTitle.setVisibility(showTitles ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Converted from dp once, when attached; a later setSpacing does not change an offset
        // already added.
        final int space = AppUtils.dpToPx(spacing, recyclerView.getContext());
        // With spacing 0, or a decoration already on the RecyclerView, none is added, so
        // reattaching does not stack offsets.
        if (space > 0 && recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Only the right side is offset, on every card including the last.
                    outRect.right = space;
                }
            });
        }
    }
}
