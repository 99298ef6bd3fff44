/*
 * Shows either movies or series as rows in a vertical RecyclerView: a top carousel, rows for
 * editorial collections, then genre rows sorted by name that merge three sources. loadData clears
 * the list and asks the presenter for the section and featured data, unless rows fetched less than
 * EDITORIAL_FETCH_INTERVAL_MS ago are still shown. The view callbacks fill shared maps and lists
 * and redraw through buildCollectionRows and refreshAdapter. showEditorialAssets must fill
 * assetsById before collections can resolve their asset ids. A Timer reload is posted to the
 * main-thread handler and cancelled on pause and when the view is destroyed, while the loading
 * flag blocks overlapping requests.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.collection.CollectionsOoyala;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.adapter.ListRowAssetRecyclerViewAdapter;

import java.io.Serializable;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppUtils;
import unnamed.ActionDispatcher;
import unnamed.AssetRelatedLoader;
import unnamed.BaseAssetFragment;
import unnamed.DateUtils;
import unnamed.HttpStatusException;
import unnamed.RecommendationsPresenter;

public class MoviesSeriesFragment extends BaseAssetFragment<RecommendationsPresenter.RecommendationsView,
        RecommendationsPresenter> implements RecommendationsPresenter.RecommendationsView,
        ListRowAssetRecyclerViewAdapter.OnCarouselPageListener {

    /**
     * Stores the mode in the arguments bundle, which the framework keeps when it recreates the
     * fragment, so initViews can read it back.
     */
    public static MoviesSeriesFragment newInstance(Mode p_InitMode) {
        Bundle args = new Bundle();
        args.putSerializable(INITIAL_MODE_EXTRA, p_InitMode);
        MoviesSeriesFragment fragment = new MoviesSeriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Chooses the section; title is the display text returned by toString, and loadData and
     * showEditorialAssets choose their request keys by this value.
     */
    public enum Mode {
        MOVIES("Pel\u00edculas"),
        SERIES("Series");

        public final String title;

        Mode(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    /**
     * newInstance and initViews must use this same key.
     */
    private static final String INITIAL_MODE_EXTRA = "BUNDDLE_EXTRA_INITIAL_MODE";
    /**
     * Used when no mode argument was given.
     */
    public Mode mode = Mode.MOVIES;

    public ListRowAssetRecyclerViewAdapter adapter;
    /**
     * Filled by showAssets; refreshAdapter draws no genre rows while this list is empty.
     */
    public List<Asset> assets = new ArrayList<>();

    /**
     * Replaced wholesale by showOleGenres and merged into the genre rows by refreshAdapter.
     */
    public HashMap<String, List<OleAsset>> oleAssetsByKey = new HashMap<>();

    /**
     * Contenido del carrusel
     */
    public List<Object> items = new ArrayList<>();
    /**
     * Rebuilt from assets by groupAssetsByGenre on each showAssets and onResume.
     */
    public HashMap<String, List<Asset>> assetsByGenre = new HashMap<>();
    /**
     * Never cleared: each showCarousels call adds new genres and replaces the lists of genres it
     * already holds.
     */
    public HashMap<String, List<Content>> contentsByGenre = new HashMap<>();
    public HashMap<String, List<OleAsset>> oleAssetsCache = new HashMap<>();

    /**
     * Filled by showCollections; the ordering of each collection lists asset ids that are looked
     * up in assetsById.
     */
    public final List<CollectionsOoyala> collections = new ArrayList<>();

    /**
     * Refilled by showEditorialAssets; ids missing from this map are dropped from collection rows.
     */
    public final HashMap<String, Asset> assetsById = new HashMap<>();
    public List<Asset> pendingAssets = new ArrayList<>();

    /**
     * Each pair holds a collection and its resolved assets, rebuilt by buildCollectionRows and
     * drawn by bindCollectionRows.
     */
    public List<Pair<CollectionsOoyala, List<Asset>>> collectionRows = new ArrayList<>();

    /**
     * Set when loadData sends requests; scheduleRefresh measures its six-hour delay from here.
     */
    public long lastUpdateTime;
    public Timer refreshTimer;
    /**
     * While true, loadData sends nothing; showEditorialAssets and showError clear it.
     */
    public boolean loading;

    public ArrayList<Long> recentIds = new ArrayList<>();

    // Intervalo mínimo entre cargas editoriales
    private static final long EDITORIAL_FETCH_INTERVAL_MS = 30 * 60 * 1000; // 30 minutos
    /**
     * Set only when showEditorialAssets receives a non-empty list.
     */
    public Date lastFetchDate = null;

    @BindView(R.id.rows_recycler_view)
    public RecyclerView rowsRecyclerView;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_empty_state)
    public TextView tvEmptyState;

    @BindView(R.id.iv_asset_poster)
    public ImageView headerImageView;

    @BindView(R.id.container_carousel_poster)
    public ViewGroup assetPosterContainer;

    /**
     * Timer callbacks post here so that reloads run on the UI thread; onDestroyView drops its
     * pending messages.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final String logTag = getClass().getSimpleName();

    @Override
    public void showOleGenres(HashMap<String, List<OleAsset>> oleAssetsMap) {
        oleAssetsByKey.clear();
        oleAssetsByKey.putAll(oleAssetsMap);
        refreshAdapter();
    }

    /**
     * Creates the list on first use of a group; an asset with several genres is added to several
     * lists.
     */
    public final void addAssetToGroup(Asset asset, String group, HashMap<String, List<Asset>> groupedAssets) {
        if ( groupedAssets.get(group) == null){
            List<Asset> assets = new ArrayList<>();
            assets.add(asset);
            groupedAssets.put(group, assets);
        } else {
            groupedAssets.get(group).add(asset);
        }
    }

    /**
     * Call after collections, assetsById or items change, so that both collection rows and genre
     * rows are redrawn.
     */
    public final void rebuildCollectionRows() {
        buildCollectionRows(collections);
        refreshAdapter();
    }

    /**
     * Resolves each collection's ordering into a row of assets, keeping collections that resolve
     * at least one id. For example, collections A with 3 resolved ids, B with none and C with 2
     * give the rows A and C.
     */
    public final void buildCollectionRows(List<CollectionsOoyala> collections) {
        List<Pair<CollectionsOoyala, List<Asset>>> rows = new ArrayList<>();

        if (collections != null && !collections.isEmpty()) {
            for (CollectionsOoyala coll : collections) {
                List<Asset> rowAssets = new ArrayList<>();

                // A collection without metadata or ordering yields no row.
                if (coll.getMetadata() == null || coll.getMetadata().getOrdering() == null) {
                    continue;
                }

                for (String assetId : coll.getMetadata().getOrdering()) {
                    Asset asset = assetsById.get(assetId);
                    if (asset != null) {
                        // Asset objects are shared through assetsById, so an asset listed in two
                        // collections keeps the image type of the later one.
                        asset.imageType = coll.getAssetImageType();
                        rowAssets.add(asset);
                    }
                }

                if (!rowAssets.isEmpty()) {
                    rows.add(new Pair<>(coll, rowAssets));
                }

            }
        }

        collectionRows.clear();

        // Used as the carousel only when there are no hero items.
        Pair<CollectionsOoyala, List<Asset>> featuredRow = rows.isEmpty() ? null : rows.get(0);

        // Without hero items, the first five assets of the featured row fill the carousel and the
        // remaining rows become normal rows; rows A (8 assets) and C give a carousel of A's first
        // 5 and the row list [C].
        if (items.size() == 0) {
            if (featuredRow != null) {
                int count = Math.min(featuredRow.second.size(), 5);
                List<Asset> items = featuredRow.second.subList(0, count);
                adapter.insertRowDefault(0, null,
                        items,
                        1000);
                assetPosterContainer.setVisibility(View.VISIBLE);

                // Agregar las demás filas
                if (rows.size() > 1) {
                    collectionRows.addAll(
                            rows.subList(1, rows.size())
                    );
                }
            }
        }else {
            // With hero items, up to five of them fill the carousel and every collection row,
            // including the first, stays a normal row.
            int count = Math.min(items.size(), 5);
            // The field now holds at most five entries, so later calls see the shortened list.
            items = items.subList(0, count);
            adapter.insertRowDefault(0,
                    null, items, 1000);
            assetPosterContainer.setVisibility(View.VISIBLE);
            collectionRows.addAll(rows);
        }

        bindCollectionRows();
    }


    public final void loadData(boolean reset) {
        // Old rows are reused only when the last editorial fetch is under 30 minutes old and the
        // adapter already holds items; a fetch 10 minutes ago qualifies, one 31 minutes ago does
        // not.
        Boolean canUseOldValues = lastFetchDate != null
                && System.currentTimeMillis() - lastFetchDate.getTime() < EDITORIAL_FETCH_INTERVAL_MS
                && adapter != null
                && adapter.getItems().size() > 0;

        // On the reuse path only the spinners are stopped and nothing is requested.
        if (!reset && canUseOldValues) {
            dismissProgressIndicator();
            loading = false;
            mSwipeRefresh.setRefreshing(false);
        } else {
            // Clearing runs before the loading check, so a reset during a load in flight empties
            // the list but sends no second request.
            rowsRecyclerView.stopScroll();
            adapter.clearRows();
            adapter.notifyDataSetChanged();
            hideToolbar();

            if (loading) {
                return;
            }

            loading = true;

            // Section keys are upper case and featured keys lower case.
            if (mode == Mode.MOVIES)  {
                presenter.loadSection("MOVIES");
                presenter.loadFeatured("movies");
            }
            else if (mode == Mode.SERIES) {
                presenter.loadSection("SERIES");
                presenter.loadFeatured("series");
            }

            lastUpdateTime = System.currentTimeMillis();
        }
    }

    public final void clearAdapter() {
        adapter.clearRows();
    }

    /**
     * p_Data must implement Serializable, or the cast throws ClassCastException.
     */
    public void openAssetDetail(Object p_Data) {
        Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
        intent.putExtra("EXTRA_ELEMENT", (Serializable) p_Data);
        startActivity(intent);
    }

    @Override
    public void showCarousels(HashMap<String, List<Content>> contentsPerGenre) {
        // A null map leaves the stored content as it is, and a redraw happens only when some
        // content is stored.
        if (contentsPerGenre != null && contentsByGenre != null) {
            contentsByGenre.putAll(contentsPerGenre);
        }
        boolean hasContent = contentsByGenre != null && !contentsByGenre.isEmpty();

        if (hasContent) {
            refreshAdapter();
        }
    }

    public final void cacheCollections(List<CollectionsOoyala> collections) {
        // Only a non-empty list is passed to the preloader.
        if (collections != null && !collections.isEmpty()) {
            AssetRelatedLoader.preload(collections);
        }
    }

    @Override
    public void showEditorialAssets(List<Asset> assets) {
        // Loading ends even for an empty result; then assetsById and lastFetchDate keep their old
        // values, yet rows are rebuilt and the follow-up requests are still sent.
        dismissProgressIndicator();
        loading = false;
        if (assets != null && !assets.isEmpty()) {
            lastFetchDate = new Date();

            clearAdapter();
            assetsById.clear();

            for (Asset a : assets) {
                assetsById.put(a.getId(), a);
            }
        }

        rebuildCollectionRows();

        // Requests asset type, categories and path content for the current mode.
        if (mode == Mode.MOVIES) {
            presenter.loadAssetType("at_movie");
            presenter.loadCategories("movie");
            presenter.loadPath("/pregrabado/peliculas");
        } else if (mode == Mode.SERIES) {
            presenter.loadAssetType("at_show");
            presenter.loadCategories("serie,series");
            presenter.loadPath("/pregrabado/series");
        }

        // Programar el refresco automático
        scheduleRefresh();
    }


    /**
     * Cancels any pending timer first, so only one timer is set at a time. Returns at once when
     * the fragment is not added. When nothing is loading and more than six hours have passed since
     * lastUpdateTime, it reloads right away instead of setting a timer.
     */
    public final void scheduleRefresh(){
        cancelRefreshTimer();
        if(!isAdded()){
            return;
        }

        // 360 * 60 * 1000 = 21,600,000 ms, which is six hours.
        final long minTimeDelta = 360 * 60 * 1000L;
        final long currentTime = new Date().getTime();

        if(!loading && currentTime - lastUpdateTime > minTimeDelta) {
            load();
            return;
        }

        new StringBuilder().append("Next update: ").append(minTimeDelta);

        refreshTimer =  new Timer();
        // Timer tasks run on the Timer's own thread, so the reload is posted to the main-thread
        // handler before it touches views.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                MoviesSeriesFragment.getHandler(MoviesSeriesFragment.this).post(new Runnable() {
                    @Override
                    public void run() {
                        MoviesSeriesFragment.reloadFragment(MoviesSeriesFragment.this);
                    }
                });
            }
        }, minTimeDelta);

    }

    /**
     * Clearing the field makes a second call a no-op.
     */
    public final void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Skips assets without metadata; an asset whose genre list is null or empty is filed under
     * "Otro".
     */
    public final void groupAssetsByGenre() {
        assetsByGenre.clear();

        for(Asset a : assets) {
            if (a.getMetadata() == null)
                continue;

            List<String> genres = (a.getMetadata() != null  && a.getMetadata().getGenre() != null && !a.getMetadata().getGenre().isEmpty()) ?
                    a.getMetadata().getGenre() :
                    new ArrayList<String>(Arrays.asList("Otro"));
            for(String gen : genres) {
                addAssetToGroup(a, gen, assetsByGenre);
            }
        }
    }

    /**
     * Enables the carousel when there are hero items or collections. It then merges the genre keys
     * of the three maps, sorts them ignoring case ("Acción" before "drama") and upserts one row
     * per genre. A genre present in two maps is upserted twice with the same merged list.
     */
    public final void refreshAdapter() {
        boolean hasContent = !items.isEmpty() || !collections.isEmpty();
        adapter.setCarouselEnabled(hasContent);

        // Without showAssets data no genre row is drawn, even when the content or Ole maps hold
        // entries.
        if (assets == null || assets.isEmpty()) {
            return;
        }

        HashMap<String, List<Asset>> genericAssetsMap = assetsByGenre;
        HashMap<String, List<Content>> contentsMap = contentsByGenre;
        HashMap<String, List<OleAsset>> oleGenericAssetsMap = oleAssetsByKey;

        List<String> genres = new ArrayList<>(genericAssetsMap.keySet());
        genres.addAll(contentsMap.keySet());
        genres.addAll(oleGenericAssetsMap.keySet());
        Collections.sort(genres, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareToIgnoreCase(s2);
            }
        });

        for (String genre : genres) {
            List<Object> assets = new ArrayList<>();

            List<Asset> generalAsset = genericAssetsMap.get(genre);
            List<Content> serviceAsset = contentsMap.get(genre);
            List<OleAsset> oleAssets = oleGenericAssetsMap.get(genre);

            // Within a row, generic assets come first, then Ole assets, then content.
            if (generalAsset != null) assets.addAll(generalAsset);
            if (oleAssets != null) assets.addAll(oleAssets);
            if (serviceAsset != null) assets.addAll(serviceAsset);

            if (assets.isEmpty()) continue;

            // Using the genre's hash as the row id lets later refreshes update the same row rather
            // than add a new one.
            adapter.upsertRowDefault(genre, assets, genre.hashCode());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_movies_series;
    }

    @Override
    public void initViews() {
        if (getArguments() != null && getArguments().containsKey(INITIAL_MODE_EXTRA)) {
            mode = (Mode) getArguments().getSerializable(INITIAL_MODE_EXTRA);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rowsRecyclerView.setLayoutManager(linearLayoutManager);
        rowsRecyclerView.setHasFixedSize(true);
        // The adapter is a field, so it is reused when the view is recreated instead of being
        // built again.
        if (adapter == null) {
            adapter = new ListRowAssetRecyclerViewAdapter(this, true);
        }
        rowsRecyclerView.setAdapter(adapter);
        adapter.setPageListener(this);
        adapter.setCarouselImageView(this.headerImageView);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MoviesSeriesFragment.reloadWithFlag(MoviesSeriesFragment.this, true);
            }
        });

        // Stays hidden until buildCollectionRows inserts a carousel row and shows it.
        if (adapter.getItemCount() == 0) {
            assetPosterContainer.setVisibility(View.GONE);
        }

        // Goes through the cache check, so a view recreated within 30 minutes with rows present
        // sends no requests.
        load();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Detaching and attaching again destroys and rebuilds the view for the new configuration,
        // which runs initViews again.
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().detach(this).commit();
        }
        super.onConfigurationChanged(newConfig);
        if (manager != null) {
            manager.beginTransaction().attach(this).commit();
        }
    }

    /**
     * Pause carousel timer
     */
    @Override
    public void onPause() {
        super.onPause();
        // onResume does not set the timer again; only showEditorialAssets, through
        // scheduleRefresh, does.
        cancelRefreshTimer();
        adapter.stopCarousel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Regroups and redraws from the stored data without any request.
        groupAssetsByGenre();
        refreshAdapter();
        adapter.startCarousel();
    }

    @Override
    public void onDestroyView() {
        cancelRefreshTimer();
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public RecommendationsPresenter createPresenter() {
        return new RecommendationsPresenter();
    }

    @Override
    public void setLoading(boolean loading) {
        // Pull-to-refresh is disabled while loading, and the refresh spinner is stopped in both
        // cases.
        mSwipeRefresh.setEnabled(!loading);
        if (loading) {
            hideToolbar();
        } else {
            dismissProgressIndicator();
        }
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void showAssets(List<Asset> p_Assets) {
        // The empty-state text is shown when the adapter has no items after the redraw.
        assets = p_Assets;
        groupAssetsByGenre();
        refreshAdapter();
        tvEmptyState.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCollections(List<CollectionsOoyala> col) {
        // col must not be null. The list is copied into the final field and then preloaded, and
        // rows are built from it on the next rebuildCollectionRows.
        collections.clear();
        for (CollectionsOoyala temp : col) {
            collections.add(temp);
        }

        cacheCollections(collections);
    }

    @Override
    public void showHeroItems(List<Object> items) {
        // A null list clears the hero items.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        rebuildCollectionRows();
    }

    @Override
    public void openItem(Object p_Data) {
        if (p_Data instanceof Asset) {
            Asset asset = (Asset) p_Data;
            if (asset.getName().toUpperCase().startsWith("EXT")) {
                if (asset.getName().toUpperCase().startsWith("EXTD") || asset.getName().toUpperCase().startsWith("EXTS")) {
                    String url = AppUtils.packageForCode(asset.getName());
                    if (url != null) {
                        AppUtils.openAppOrStore(getContext(), url);
                    } else {
                        openAssetDetail(asset);
                    }
                } else {
                    openAssetDetail(asset);
                }
            } else if (((Asset) p_Data).isAssetFromEditorialRow && ((Asset) p_Data).getMetadata() != null && !DateUtils.isNowBetween(((Asset) p_Data).getMetadata().getLiveStartTime(), ((Asset) p_Data).getMetadata().getLiveEndTime())) {
                openAssetDetail(p_Data);
            } else if (((Asset) p_Data).getMetadata() != null && ((Asset) p_Data).getMetadata().getLiveStartTime() != null && ((Asset) p_Data).getMetadata().getLiveEndTime() != null
                    && DateUtils.isNowBetween(((Asset) p_Data).getMetadata().getLiveStartTime(), ((Asset) p_Data).getMetadata().getLiveEndTime()) && ((Asset) p_Data).getChannels() != null && ((Asset) p_Data).getChannels().size() > 0 || ((Asset) p_Data).isPlayable()) {
                playContent(p_Data);
            } else {
                openAssetDetail(p_Data);
            }
        } else if (p_Data instanceof Content) {
            if (((Content) p_Data).getLive() != null &&
                    ((Content) p_Data).getLive() &&
                    ((Content) p_Data).getFlights().get(0).getFlights().get(0).getStart() != null &&
                    ((Content) p_Data).getFlights().get(0).getFlights().get(0).getEnd() != null &&
                    DateUtils.isFlightLiveNow(((Content) p_Data).getFlights().get(0).getFlights().get(0).getStart(),
                            ((Content) p_Data).getFlights().get(0).getFlights().get(0).getEnd())) {
                playContent(p_Data);
            } else {
                openAssetDetail(p_Data);
            }
        } else if (p_Data instanceof OleAsset) {
            openAssetDetail(p_Data);
        } else if (p_Data instanceof VixAsset) {
            openAssetDetail(p_Data);
        }
    }

    @Override
    public void showError(Throwable p_Throwable) {
        dismissProgressIndicator();
        loading = false;
        if (p_Throwable instanceof ConnectException) {
            // Los errores de conexión no se muestran
        } else if (p_Throwable instanceof HttpStatusException) {
            switch (((HttpStatusException) p_Throwable).code()) {
                case 401:
                    showErrorDialog(R.string.error_player_authorization_failed);
                    break;
                case 404:
                    showDialog(getString(R.string.error_toolboxid_invalid), R.string.dialogs_accept, null);
                    break;
                case 500:
                    break;
                default:
                    showSnackbarError(p_Throwable.getMessage());
                    break;
            }
        } else if (p_Throwable.getMessage() != null && p_Throwable.getMessage().contains("hostname")) {
            showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
        } else {
            showSnackbarError(p_Throwable.getMessage() != null ? p_Throwable.getMessage() : getString(R.string.error_unexpected_error));
        }
    }

    public final void load() {
        loadData(false);
    }

    /**
     * Static helpers let the anonymous timer and refresh listeners reach this instance.
     */
    public static void reloadFragment(MoviesSeriesFragment postsFragment) {
        postsFragment.load();
    }

    public static void reloadWithFlag(MoviesSeriesFragment postsFragment, boolean reset) {
        postsFragment.loadData(reset);
    }

    public static Handler getHandler(MoviesSeriesFragment postsFragment) {
        return postsFragment.handler;
    }


    @Override
    public void onCarouselPageChanged(int position) {
        SwipeRefreshLayout mSwipeRefresh = this.mSwipeRefresh;
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setEnabled(position == 0);
        }
    }

    @Override
    public void onItemViewAction(View view, ProgressBar bar, Object item) {
        // Passes a null state, unlike onItemStateChanged, which passes the state it receives.
        ActionDispatcher.updateFavorite(this, item, null);
    }

    @Override
    public void onPlayAtTime(double progress, Object item) {
        ActionDispatcher.resumePlayback(this, progress, item);
    }

    public void onItemStateChanged(Object item, Boolean state) {
        ActionDispatcher.updateFavorite(this, item, state);
    }

    /**
     * Upserts each collection row keyed by the hash of its display name and skips null entries;
     * notifyDataSetChanged runs even when there are no rows.
     */
    public final void bindCollectionRows() {
        if (!collectionRows.isEmpty()) {
            for(Pair<CollectionsOoyala, List<Asset>> row : collectionRows) {
                if (row == null) continue;
                    adapter.upsertRow(
                        row.first.getDisplayName(),
                        row.second,
                        row.first.getDisplayName().hashCode(),
                    row.first.getAssetImageType(),
                    true);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
