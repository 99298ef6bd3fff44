/*
 * Feeds a RecyclerView in one of two modes: a vertical list of horizontally scrolling rows (linear
 * mode), or a grid of single asset cells under a header (grid mode). Both modes can have an
 * auto-scrolling carousel at position 0. The inherited item list holds one entry per adapter
 * position, and the private rows list holds a RowData at the same index, with title, type,
 * orientation and saved horizontal scroll offset. getItemViewType picks a RowType from the item's
 * shape and its RowData, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * pushes RowData into the holder before the inherited bind runs. setupGridLayout or
 * setupLinearLayout must run first, because they set the mode that getItemViewType reads.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Brightcove.XdrBrightcoveItemResponse;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.prime.PrimeAsset;
import com.sky.skyplus.data.model.teams.Team;
import com.sky.skyplus.presentation.ui.widgets.AutoScrollViewPager;
import com.sky.skyplus.presentation.ui.widgets.OptaWidgetWebView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.AssetRowAdapter;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseView;
import unnamed.BaseViewHolder;
import unnamed.ImageLoader;
import unnamed.ImageOrientation;
import unnamed.SkyCarouselAdapter;

/**
 * Items are typed as Object because one position may hold a List (a row or the carousel), a String
 * (the grid header) or a single asset.
 */
public class ListRowAssetRecyclerViewAdapter extends BaseRecyclerAdapter<Object> {
    /**
     * One RowData per row, kept index-aligned with getItems() by insertRow, upsertRow,
     * removeRowByType and clearRows. In grid mode replaceRows leaves only the carousel row here,
     * so header and asset positions fall outside this list.
     */
    private final List<RowData> rows = new ArrayList<>();
    /**
     * Held weakly so the adapter does not keep the host view alive. Carousel setup and inner row
     * adapters read it at bind time and get null once it has been collected.
     */
    private WeakReference<BaseView> hostRef;
    /**
     * Read by getSingleLayoutId to choose the grid cell layout.
     */
    private ImageOrientation orientation = ImageOrientation.unknown;
    /**
     * Weak references, so the caller must keep its listener reachable elsewhere. A collected
     * listener simply stops getting callbacks.
     */
    private WeakReference<OnCarouselPageListener> pageListenerRef;
    private WeakReference<OnTeamsActionListener> teamsListenerRef;
    /**
     * When true, position 0 is treated as the carousel in both modes.
     */
    private boolean carouselEnabled;
    /**
     * Handed to every asset row holder on bind and passed on to its inner adapter.
     */
    private List<XdrBrightcoveItemResponse> items;
    /**
     * True for grid mode; changed only through setupGridLayout and setupLinearLayout.
     */
    private boolean singleCollectionMode;
    private String headerTitle;
    /**
     * Image view that the carousel fills with the selected page's artwork. It is copied into the
     * carousel holder in onCreateViewHolder, so it must be set before that holder is created.
     */
    private ImageView carouselImageView;
    /**
     * Read by FavoriteTeamsViewHolder.bind to decide whether the add-teams entry is shown.
     */
    private boolean selectable = true;
    /**
     * The RecyclerView this adapter is attached to, or null while detached. startCarousel and
     * stopCarousel use it to find the carousel holder.
     */
    private RecyclerView recyclerView;

    private final String tag = this.getClass().getSimpleName();

    /**
     * The host is wrapped weakly. carouselEnabled can be changed later through setCarouselEnabled.
     */
    public ListRowAssetRecyclerViewAdapter(@NonNull BaseView hostRef, boolean carouselEnabled) {
        this.hostRef = new WeakReference<>(hostRef);
        this.carouselEnabled = carouselEnabled;
    }

    /**
     * Positions inside rows get per-row setup chosen by holder class. Positions past rows occur in
     * grid mode, where headers get headerTitle and asset cells get only the inherited bind.
     * Example: with a carousel, a header and 10 assets, rows.size() is 1, so position 0 takes the
     * first branch and positions 1 to 11 take the later ones.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        if (position >= 0 && position < this.rows.size()) {
            if (holder instanceof AssetCarouselViewHolder) {
                // The carousel needs no RowData; its List item goes to the inherited bind as is.
                super.onBindViewHolder(holder, position);
            } else if (holder instanceof OptaWidgetViewHolder) {
                // A null RowData clears the title instead of leaving text from the holder's
                // previous position.
                RowData rowData = this.rows.get(position);
                if (rowData != null) {
                    ((OptaWidgetViewHolder) holder).tvTitle.setText(rowData.title);
                } else {
                    ((OptaWidgetViewHolder) holder).tvTitle.setText((CharSequence) null);
                }
                super.onBindViewHolder(holder, position);
            } else if (holder instanceof AssetRowViewHolder) {
                AssetRowViewHolder rowHolder = (AssetRowViewHolder) holder;
                // These setters must run before the super bind, because
                // AssetRowViewHolder.bind copies them into a new inner adapter.
                rowHolder.setItems(this.items);
                RowData rowData = this.rows.get(position);
                rowHolder.setOrientation(rowData.orientation);
                // The row's expanded flag becomes the inner adapter's selection display.
                rowHolder.setShowSelection(rowData.expanded);
                rowHolder.setLabel(rowData.title);
                if (rowData.title != null) {
                    rowHolder.tvTitle.setText(rowData.title);
                } else {
                    rowHolder.tvTitle.setText((CharSequence) null);
                }
                super.onBindViewHolder(holder, position);
                // Reapplies the pixel offset that the scroll listener saved when this row was last
                // scrolled. Example: a row left 420 px in is scrolled 420 px again when rebound.
                rowHolder.recyclerView.scrollBy(rowData.scrollOffset, 0);
                // Each scroll stores the inner list's current horizontal offset back into the
                // RowData at holder.getAdapterPosition().
                if (rowHolder.scrollListener != null) {
                    rowHolder.recyclerView.removeOnScrollListener(rowHolder.scrollListener);
                }
                rowHolder.scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int offset = recyclerView.computeHorizontalScrollOffset();
                        // The position is read at scroll time rather than captured at bind, so
                        // offsets land on the right RowData after rows shift. The range check
                        // skips the -1 returned while the holder has no position.
                        int pos = holder.getAdapterPosition();
                        if (pos >= 0 && pos < rows.size()) {
                            rows.get(pos).scrollOffset = offset;
                        }
                    }
                };
                rowHolder.recyclerView.addOnScrollListener(rowHolder.scrollListener);
            } else if (holder instanceof FavoriteTeamsViewHolder) {
                FavoriteTeamsViewHolder teamHolder = (FavoriteTeamsViewHolder) holder;
                RowData rowData = this.rows.get(position);
                // Unlike the asset row branch, a null RowData or null title both clear the text.
                if (rowData != null && rowData.title != null) {
                    teamHolder.tvTitle.setText(rowData.title);
                } else {
                    teamHolder.tvTitle.setText((CharSequence) null);
                }

                super.onBindViewHolder(holder, position);
                // Same offset restore and single-listener swap as the asset row branch.
                teamHolder.recyclerView.scrollBy(rowData.scrollOffset, 0);
                if (teamHolder.scrollListener != null) {
                    teamHolder.recyclerView.removeOnScrollListener(teamHolder.scrollListener);
                }
                teamHolder.scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int offset = recyclerView.computeHorizontalScrollOffset();
                        int pos = holder.getAdapterPosition();
                        if (pos >= 0 && pos < rows.size()) {
                            rows.get(pos).scrollOffset = offset;
                        }
                    }
                };
                teamHolder.recyclerView.addOnScrollListener(teamHolder.scrollListener);
            } else {
                // Other holder types need nothing from RowData.
                super.onBindViewHolder(holder, position);
            }
        } else if (holder instanceof AssetHeaderViewHolder) {
            ((AssetHeaderViewHolder) holder).tvHeader.setText(this.headerTitle);
            super.onBindViewHolder(holder, position);
        } else {
            // In grid mode, asset cells past rows land here with only the inherited bind.
            super.onBindViewHolder(holder, position);
        }

    }

    /**
     * Rebuilds the grid content: the carousel list first if it has entries, then the header
     * string, then each asset as its own item. Example: 3 carousel items, a header and 10 assets
     * give 12 items and one RowData. With no carousel, the header sits at position 0 and rows
     * stays empty.
     */
    public void replaceRows(List<Object> items, String headerTitle, List<Object> carouselItems) {
        this.rows.clear();
        this.getItems().clear();
        // The carousel row is registered under a fixed row type id
        RowData headerCarouselRow = new RowData((String) null, carouselItems, 1232, ImageOrientation.unknown, false);
        if (carouselItems != null && !carouselItems.isEmpty()) {
            this.getItems().add(carouselItems);
            this.rows.add(headerCarouselRow);
        }

        this.headerTitle = headerTitle;
        // A null headerTitle is still added, but null is not an instance of String, so
        // getItemViewType then reports this position as a single asset cell.
        this.getItems().add(headerTitle);
        if (items != null) {
            this.getItems().addAll(items);
        }

    }

    /**
     * Inserts with unknown orientation and no selection display.
     */
    public void insertRowDefault(int position, String title, List<?> items, int type) {
        this.insertRow(position, title, items, type, ImageOrientation.unknown, false);
    }

    /**
     * Keeps one row per type: an existing row of the same type is removed first, and the new row
     * goes at the requested position, not the old one's. Removal runs before the clamp, so the
     * clamp sees the shorter list. Example: 5 items with this type at index 1, insert at 9: the
     * old row goes, the size drops to 4, and the position clamps to 4, so the row is appended.
     */
    public void insertRow(int position, String title, List<?> items, int type, ImageOrientation orientation, boolean showSelection) {
        RowData rowData = new RowData(title, (List) items, type, orientation, showSelection);
        // indexOf matches on type alone, because RowData.equals compares only type.
        int existingPos = this.rows.indexOf(rowData);
        if (existingPos != -1) {
            this.removeRowByType(type);
        }

        if (position > this.getItems().size()) {
            position = this.getItems().size();
        }

        this.getItems().add(position, items);
        this.rows.add(position, rowData);
    }

    /**
     * Upserts with unknown orientation and no selection display.
     */
    public void upsertRowDefault(String title, List<?> items, int type) {
        this.upsertRowWithOrientation(title, items, type, ImageOrientation.unknown);
    }

    /**
     * Upserts with the given orientation and no selection display.
     */
    public void upsertRowWithOrientation(String title, List<?> items, int type, ImageOrientation orientation) {
        this.upsertRow(title, items, type, orientation, false);
    }

    /**
     * Replaces an existing row of the same type in place, so it keeps its position; otherwise
     * appends. The new RowData starts with scrollOffset 0, so a replaced row loses its saved
     * horizontal position.
     */
    public void upsertRow(String title, List<?> items, int type, ImageOrientation orientation, boolean showSelection) {
        RowData rowData = new RowData(title, (List) items, type, orientation, showSelection);
        int existingPos = this.rows.indexOf(rowData);
        if (existingPos != -1) {
            this.getItems().remove(existingPos);
            this.getItems().add(existingPos, items);
            this.rows.remove(existingPos);
            this.rows.add(existingPos, rowData);
        } else {
            // Pairs the inherited addItem with an append to rows, so both lists grow together.
            this.addItem(items);
            this.rows.add(rowData);
        }

    }

    /**
     * Empties both lists together. No notify method is called here.
     */
    public void clearRows() {
        this.rows.clear();
        this.getItems().clear();
    }

    /**
     * Example: unknown orientation gives the landscape cell on tablets and the portrait cell on
     * phones. Landscape always gives the landscape cell, and any other value gives the portrait
     * cell.
     */
    @LayoutRes
    private int getSingleLayoutId() {
        if (this.orientation == ImageOrientation.unknown) {
            return AppUtils.isTablet() ? R.layout.viewholder_item_asset_mobile_land : R.layout.viewholder_item_asset_mobile_port;
        } else {
            return this.orientation != ImageOrientation.landscape ? R.layout.viewholder_item_asset_mobile_port : R.layout.viewholder_item_asset_mobile_land;
        }
    }

    /**
     * The span lookup calls getItemViewType for each position, so this manager depends on
     * singleCollectionMode being true, which setupGridLayout sets before calling this.
     */
    private GridLayoutManager createGridLayoutManager(@NonNull Context context) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, this.getSpanCount());
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header and carousel positions span the whole width, and every other cell takes
                // one column. Example: with 3 columns a header fills a line and assets sit three
                // to a line.
                return !ListRowAssetRecyclerViewAdapter.this.isHeaderPosition(position) && !ListRowAssetRecyclerViewAdapter.this.isCarouselPosition(position) ? 1 : ListRowAssetRecyclerViewAdapter.this.getSpanCount();
            }
        });
        return layoutManager;
    }

    private int getSpanCount() {
        // Configuration orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Tablets in landscape
        // get 5 columns; everything else gets 3.
        int orientation = BTGApp.getContext().getResources().getConfiguration().orientation;
        return AppUtils.isTablet() && orientation == 2 ? 5 : 3;
    }

    /**
     * Returns the index of the first RowData of this type, which is also its adapter position
     * while rows and items stay aligned, or -1 if there is none.
     */
    public int findRowPosition(int type) {
        int position = -1;

        for (Object item : this.rows) {
            ++position;
            if (((RowData) item).type == type) {
                return position;
            }
        }

        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // In grid mode, position 0 is the carousel when enabled and it holds a List. String items
        // are headers, and anything else is a single asset cell.
        if (this.singleCollectionMode) {
            if (this.carouselEnabled && position == 0 && this.getItems().get(position) instanceof List) {
                return RowType.CAROUSEL.getViewType();
            } else {
                return this.getItems().get(position) instanceof String ? RowType.HEADER_TYPE.getViewType() : RowType.SINGLE_COLLECTION.getViewType();
            }
        } else {
            // Linear mode casts every item to a List, so it expects one List per position. The
            // copy is rebuilt on every call.
            List<List<Object>> items = new ArrayList();

            for (Object object : this.getItems()) {
                items.add((List<Object>) object);
            }

            // Positions past the item list default to a landscape row.
            if (position >= items.size()) {
                return RowType.typeValueOf(RowType.ROW_LANDSCAPE);
            } else {
                List<Object> elements = items.get(position);
                // && binds tighter than ||, so a row is TEAMS if its RowData title equals the
                // fixed title string ignoring case, or if its first element is a Team. This check
                // runs before the carousel check, so it wins even at position 0.
                if (this.rows.size() > position && "Mis equipos".equalsIgnoreCase(this.rows.get(position).title) || elements != null && !elements.isEmpty() && elements.get(0) instanceof Team) {
                    return RowType.typeValueOf(RowType.TEAMS);
                } else if (this.carouselEnabled && position == 0) {
                    return RowType.typeValueOf(RowType.CAROUSEL);
                } else if (elements != null && !elements.isEmpty() && elements.get(0) instanceof Uri) {
                    return RowType.typeValueOf(RowType.OPTA_WIDGET);
                } else if (!this.rows.isEmpty()) {
                    // An explicit row orientation picks landscape or portrait; unknown falls
                    // through to the device default.
                    ImageOrientation ori = this.rows.get(position).orientation;
                    if (ori != ImageOrientation.unknown) {
                        return RowType.typeValueOf(ori == ImageOrientation.landscape ? RowType.ROW_LANDSCAPE : RowType.ROW_PORTRAIT);
                    }
                }
                // Default: tablets get landscape rows, phones get portrait rows.
                return RowType.typeValueOf(AppUtils.isTablet() ? RowType.ROW_LANDSCAPE : RowType.ROW_PORTRAIT);
            }
        }
    }

    /**
     * Each RowType maps to one layout and holder class. The horizontal rows get their
     * LinearLayoutManager here, so bind only has to swap adapters.
     */
    @Override
    @NonNull
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder<Object> holder = null;
        if (viewType == RowType.CAROUSEL.getViewType()) {
            View view = this.inflate(parent, R.layout.viewholder_item_assets_carousel_mobile);
            holder = new AssetCarouselViewHolder(view);
            // The carousel gets the shared image view only if setCarouselImageView ran before this
            // holder was created. Later calls do not reach holders that already exist.
            if (this.carouselImageView != null) {
                ((AssetCarouselViewHolder) holder).carouselImage = this.carouselImageView;
            }
        } else if (viewType == RowType.TEAMS.getViewType()) {
            View view = this.inflate(parent, R.layout.viewholder_item_favorite_teams_recycler_mobile);
            RecyclerView recyclerView = view.findViewById(R.id.teams_recycler_view);
            LinearLayoutManager lm = new LinearLayoutManager(parent.getContext());
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(lm);
            recyclerView.setHasFixedSize(true);
            holder = new FavoriteTeamsViewHolder(view);
        } else if (viewType == RowType.OPTA_WIDGET.getViewType()) {
            View view = this.inflate(parent, R.layout.viewholder_item_statistics_fragment);
            holder = new OptaWidgetViewHolder(view);
        } else if (viewType == RowType.ROW_LANDSCAPE.getViewType()) {
            View view = this.inflate(parent, R.layout.viewholder_item_assets_recyclerview_mobile_land);
            RecyclerView recyclerView = view.findViewById(R.id.assets_recycler_view);
            LinearLayoutManager lm = new LinearLayoutManager(parent.getContext());
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(lm);
            // The landscape and portrait rows inflate different layouts but share
            // AssetRowViewHolder's binding.
            holder = new AssetLandscapeViewHolder(view);
        } else if (viewType == RowType.ROW_PORTRAIT.getViewType()) {
            View view = this.inflate(parent, R.layout.viewholder_item_assets_recyclerview_mobile_port);
            RecyclerView recyclerView = view.findViewById(R.id.assets_recycler_view);
            LinearLayoutManager lm = new LinearLayoutManager(parent.getContext());
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(lm);
            holder = new AssetPortraitViewHolder(view);
        } else if (viewType == RowType.SINGLE_COLLECTION.getViewType()) {
            View view = this.inflate(parent, this.getSingleLayoutId());
            // The host may already be null here if it has been collected.
            holder = new AssetViewHolder(view, this.hostRef.get(), false);
        } else if (viewType == RowType.HEADER_TYPE.getViewType()) {
            View view = this.inflate(parent, R.layout.viewholder_item_asset_header_mobile);
            holder = new AssetHeaderViewHolder(view);
        }

        return holder;
    }

    public void setCarouselImageView(ImageView carouselImageView) {
        this.carouselImageView = carouselImageView;
    }

    /**
     * Acts only while attached and while position 0 is laid out as a carousel holder. If the
     * carousel has scrolled off and been recycled, findViewHolderForAdapterPosition finds nothing
     * and the call does nothing.
     */
    public void stopCarousel() {
        if (this.recyclerView != null) {
            RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(0);
            if (holder instanceof AssetCarouselViewHolder) {
                ((AssetCarouselViewHolder) holder).stopAutoScroll();
            }

        }
    }

    /**
     * Counterpart of stopCarousel, under the same conditions.
     */
    public void startCarousel() {
        if (this.recyclerView != null) {
            RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(0);
            if (holder instanceof AssetCarouselViewHolder) {
                ((AssetCarouselViewHolder) holder).startAutoScroll();
            }

        }
    }

    /**
     * Removes the same index from both lists to keep them aligned. Only the first row of the type
     * is removed, and an unknown type is ignored.
     */
    public void removeRowByType(int type) {
        int pos = this.findRowPosition(type);
        if (pos != -1) {
            this.getItems().remove(pos);
            this.rows.remove(pos);
        }

    }

    /**
     * The mode is set before the layout manager, because the span lookup calls getItemViewType,
     * which branches on singleCollectionMode.
     */
    public void setupGridLayout(Context context, RecyclerView recyclerView) {
        this.setSingleCollectionMode(true);
        recyclerView.setLayoutManager(this.createGridLayoutManager(context));
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Switches to row mode with one vertical list of rows.
     */
    public void setupLinearLayout(Context context, RecyclerView recyclerView) {
        this.setSingleCollectionMode(false);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Both checks run the full getItemViewType, so they depend on the current mode and
     * carouselEnabled.
     */
    public boolean isCarouselPosition(int position) {
        return this.getItemViewType(position) == RowType.CAROUSEL.getViewType();
    }

    public boolean isHeaderPosition(int position) {
        return this.getItemViewType(position) == RowType.HEADER_TYPE.getViewType();
    }

    private void setSingleCollectionMode(boolean singleCollectionMode) {
        this.singleCollectionMode = singleCollectionMode;
    }

    /**
     * Replaces any earlier page listener; it is read on each page change.
     */
    public void setPageListener(OnCarouselPageListener listener) {
        this.pageListenerRef = new WeakReference<>(listener);
    }

    public void setTeamsListener(OnTeamsActionListener listener) {
        this.teamsListenerRef = new WeakReference<>(listener);
    }

    /**
     * Teams rows pick up the new value at their next bind.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Existing holders keep their view type until the list is rebound.
     */
    public void setCarouselEnabled(boolean carouselEnabled) {
        this.carouselEnabled = carouselEnabled;
    }

    /**
     * Tracks the attached RecyclerView for startCarousel and stopCarousel.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Clears rows as well, so no RowData outlives the items it describes.
     */
    @Override
    public void clearAll() {
        this.rows.clear();
        super.clearAll();
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; each value must
     * stay unique.
     */
    public static enum RowType {
        ROW_PORTRAIT(0), CAROUSEL(1), TEAMS(2), OPTA_WIDGET(4), ROW_LANDSCAPE(5), SINGLE_COLLECTION(6), HEADER_TYPE(7);

        private final int typeValue;

        private RowType(int typeValue) {
            this.typeValue = typeValue;
        }

        public int getViewType() {
            return this.typeValue;
        }

        /**
         * Static form that returns the same value as getViewType.
         */
        public static int typeValueOf(RowType type) {
            return type.getViewType();
        }
    }

    /**
     * Holds only the header text, which onBindViewHolder sets from headerTitle.
     */
    public static class AssetHeaderViewHolder extends BaseViewHolder<Object> {
        @BindView(
                R.id.tv_header
        )
        TextView tvHeader;

        public AssetHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inner class, so bind can read the adapter's teams listener and selectable flag.
     */
    class FavoriteTeamsViewHolder extends BaseViewHolder<Object> {
        @BindView(
                R.id.tv_title
        )
        TextView tvTitle;
        @BindView(
                R.id.teams_recycler_view
        )
        RecyclerView recyclerView;
        /**
         * The listener attached by onBindViewHolder, kept so it can be removed when the holder is
         * rebound.
         */
        private RecyclerView.OnScrollListener scrollListener;

        public FavoriteTeamsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Builds a new inner adapter on every bind, passing the current listener (null if unset or
         * collected) and the selectable flag. A non-List item leads to setTeams with no arguments.
         */
        @Override
        public void bind(Object item) {
            super.bind(item);
            FavoriteTeamsRecyclerViewAdapter adapter = new FavoriteTeamsRecyclerViewAdapter(teamsListenerRef != null ? teamsListenerRef.get() : null);
            adapter.setShowAddTeams(selectable);
            if (item instanceof List) {
                adapter.setTeams(((List) item).toArray());
            } else {
                adapter.setTeams();
            }

            this.recyclerView.setAdapter(adapter);
            adapter.refresh();
        }
    }

    /**
     * Static, since it needs no state from the outer adapter.
     */
    static class OptaWidgetViewHolder extends BaseViewHolder<Object> {
        @BindView(
                R.id.tv_title
        )
        TextView tvTitle;
        @BindView(
                R.id.opta_widget_webView
        )
        OptaWidgetWebView optaWidgetWebView;
        @BindView(
                R.id.container_fragment_opta_widget
        )
        ViewGroup optaWidgetContainer;

        public OptaWidgetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Loads the widget from the first element when it is a Uri, then sets the container to
         * three quarters of the full display height. Example: a 2000 px tall display gives a 1500
         * px container. Both steps share one try block, so an exception from loadWidget also skips
         * the height change.
         */
        @Override
        public void bind(Object item) {
            super.bind(item);

            List itemList = (List) item;

            try {
                if (itemList != null && !itemList.isEmpty() && itemList.get(0) instanceof Uri) {
                    this.optaWidgetWebView.loadWidget(((Uri) itemList.get(0)).toString());
                }

                int reducedHeight = (int) (0.75 * Resources.getSystem().getDisplayMetrics().heightPixels);
                this.optaWidgetContainer.getLayoutParams().height = reducedHeight;
            } catch (Exception e) {
                // Failures while setting up the widget are ignored
            }

        }
    }

    /**
     * Its fields are filled by the setters in onBindViewHolder before each bind, then copied into
     * a newly created AssetRowAdapter.
     */
    public class AssetRowViewHolder extends BaseViewHolder<Object> {
        @BindView(
                R.id.tv_title
        )
        TextView tvTitle;
        @BindView(
                R.id.assets_recycler_view
        )
        RecyclerView recyclerView;
        private ImageOrientation orientation;
        private List<XdrBrightcoveItemResponse> items;
        private boolean showSelection;
        private String label;
        private RecyclerView.OnScrollListener scrollListener;

        /**
         * Defaults hold until onBindViewHolder calls the setters.
         */
        public AssetRowViewHolder(View itemView) {
            super(itemView);
            this.orientation = ImageOrientation.unknown;
            this.showSelection = false;
            this.label = "";
            ButterKnife.bind(this, itemView);
        }

        /**
         * The item must be a List; its elements become the inner adapter's items. A new adapter
         * replaces the old one on each bind, so nothing carries over except what the setters
         * supplied.
         */
        @Override
        public void bind(Object item) {
            super.bind(item);
            AssetRowAdapter adapter = new AssetRowAdapter((BaseView) hostRef.get(), -2);
            adapter.setItemLimit(8);
            adapter.setItems(((List) item).toArray());
            adapter.setBrightcoveItems(this.items);
            adapter.setOrientation(this.orientation);
            adapter.setShowSelection(this.showSelection);
            adapter.setLabel(this.label);
            this.recyclerView.setAdapter(adapter);
        }

        public void setOrientation(ImageOrientation orientation) {
            this.orientation = orientation;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setShowSelection(boolean showSelection) {
            this.showSelection = showSelection;
        }

        public void setItems(List<XdrBrightcoveItemResponse> items) {
            this.items = items;
        }
    }

    /**
     * Drives the auto-scrolling pager and copies the selected page's artwork into the shared
     * carouselImage.
     */
    class AssetCarouselViewHolder extends BaseViewHolder<Object> {
        @BindView(
                R.id.viewpager
        )
        AutoScrollViewPager mViewPager;
        @BindView(
                R.id.dots_indicator
        )
        DotsIndicator mIndicator;
        /**
         * Non-null once setupPager has run with a live host; startAutoScroll and stopAutoScroll
         * check it.
         */
        private SkyCarouselAdapter pagerAdapter;
        /**
         * Kept so a rebind can remove the previous page listener.
         */
        private ViewPager.OnPageChangeListener pageChangeListener;
        /**
         * Set from the adapter in onCreateViewHolder; loadImage does nothing while it is null.
         */
        public ImageView carouselImage;


        AssetCarouselViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Object item) {
            super.bind(item);
            setupPager((List<?>) item);
        }

        /**
         * Copies the items so the list captured by the page listener does not change under it. If
         * the host has been collected, nothing is set up and any previous pager stays as it was.
         */
        public void setupPager(List<?> items) {
            List<Object> pagerItems = new ArrayList<>(items);
            if (hostRef != null && hostRef.get() != null) {
                this.pagerAdapter = new SkyCarouselAdapter(this.getContext(), pagerItems, (BaseView) hostRef.get());
                this.mViewPager.setAdapter(this.pagerAdapter);
                this.mViewPager.setCurrentItem(0);
                this.mViewPager.setStopWhenTouch(true);
                this.mViewPager.startAutoScroll(6000);
                this.mIndicator.setViewPager(this.mViewPager);
                this.mViewPager.setCycle(true);
                // Without this, each rebind would stack another listener, and every page change
                // would fire once per earlier bind.
                if (this.pageChangeListener != null) {
                    this.mViewPager.removeOnPageChangeListener(this.pageChangeListener);
                }
                this.pageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        new StringBuilder().append("onPageSelected: ").append(position);

                        if (pageListenerRef != null && pageListenerRef.get() != null) {
                            ((OnCarouselPageListener) pageListenerRef.get()).onCarouselPageChanged(position);
                        }

                        // Skips a page index past the copied list.
                        if (pagerItems != null && !pagerItems.isEmpty() && position < pagerItems.size()) {
                            loadImage(pagerItems.get(position));
                        }
                    }
                };
                this.mViewPager.addOnPageChangeListener(this.pageChangeListener);
                // Page 0 is selected before the listener is added, so its image is loaded directly
                // here instead of through onPageSelected.
                if (pagerItems.size() > 0) {
                    this.loadImage(pagerItems.get(0));
                }

            }
        }

        /**
         * Chooses the ImageLoader call by model type; any other type leaves the image unchanged.
         */
        private void loadImage(Object image) {
            if (carouselImage == null) {
                return;
            }

            if (image instanceof Asset) {
                Asset asset = (Asset) image;
                // Before layout, width and height are both 0, so a phone then takes the portrait
                // path. Tablets always use the landscape path.
                boolean useLandscapeRatio = carouselImage.getWidth() > carouselImage.getHeight() || AppUtils.isTablet();
                if (useLandscapeRatio) {
                    // When the first loader returns false, the fallback depends on whether the
                    // asset reports a clean landscape image.
                    if (!ImageLoader.loadAssetLandscapeRatio(asset, carouselImage)) {
                        if (asset.containsLandscapeImageClean()) {
                            ImageLoader.loadAssetLandscapeCoverLc(asset, carouselImage);
                        } else {
                            ImageLoader.loadAssetLandscapeCover(asset, carouselImage);
                        }
                    }
                } else if (!ImageLoader.loadAssetPortraitImage(asset, carouselImage)) {
                    // Same fallback pattern for portrait, based on the clean portrait image.
                    if (asset.containsPortraitImageClean()) {
                        ImageLoader.loadAssetPortraitCover(asset, carouselImage);
                    } else {
                        ImageLoader.loadAssetPortraitFallback(asset, carouselImage);
                    }
                }
            } else if (image instanceof Content) {
                ImageLoader.loadContentByOrientation((Content) image, carouselImage);
            } else if (image instanceof OleAsset) {
                ImageLoader.loadOleByOrientation((OleAsset) image, carouselImage);
            } else if (image instanceof VixAsset) {
                ImageLoader.loadVixByOrientation((VixAsset) image, carouselImage);
            } else if (image instanceof PrimeAsset) {
                ImageLoader.loadPrimeByOrientation((PrimeAsset) image, carouselImage);
            }
        }


        /**
         * No-op until setupPager has created the pager adapter.
         */
        public void startAutoScroll() {
            if (this.mViewPager != null && this.pagerAdapter != null) {
                this.mViewPager.startAutoScroll(6000);
            }

        }

        /**
         * Same guard as startAutoScroll.
         */
        public void stopAutoScroll() {
            if (this.mViewPager != null && this.pagerAdapter != null) {
                this.mViewPager.stopAutoScroll();
            }

        }
    }

    /**
     * Separate subclasses for the two row layouts, with no behaviour of their own.
     */
    public class AssetLandscapeViewHolder extends AssetRowViewHolder {
        public AssetLandscapeViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class AssetPortraitViewHolder extends AssetRowViewHolder {
        public AssetPortraitViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Per-row state kept beside each item list. The holders' scroll listeners change scrollOffset
     * after construction.
     */
    static class RowData {
        String title;
        ImageOrientation orientation;
        List<Object> items;
        int type;
        int scrollOffset = 0;
        /**
         * Passed to the row holder as showSelection.
         */
        boolean expanded;

        public RowData(String title, List<Object> items, int type, ImageOrientation orientation, boolean expanded) {
            this.title = title;
            this.items = items;
            this.type = type;
            this.orientation = orientation;
            this.expanded = expanded;
        }

        /**
         * Two rows are equal when their types match, whatever their title or items. insertRow and
         * upsertRow rely on this through indexOf to find a row by type.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                RowData rowData = (RowData) o;
                return this.type == rowData.type;
            } else {
                return false;
            }
        }

        /**
         * Hashes type only, consistent with equals.
         */
        @Override
        public int hashCode() {
            return Objects.hash(new Object[]{this.type});
        }
    }

    /**
     * Told the selected page index each time the carousel changes page.
     */
    public interface OnCarouselPageListener {
        void onCarouselPageChanged(int position);
    }

    /**
     * Passed to the teams row's inner adapter at bind time.
     */
    public interface OnTeamsActionListener {
        boolean onTeamChecked(Team team);

        void onRefresh();

        void onTeamViewAction(View view, Team team);
    }

}
