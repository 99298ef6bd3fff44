/*
 * Builds a vertical list of asset rows, topped by an optional carousel, from presenter callbacks.
 * reloadContent empties the adapter and asks the presenter for recommendations and kids content.
 * The callbacks fill the shared lists: featuredItems, collections, assets, assetRows and
 * rowModels. showEditorialAssets groups assets into rows using whatever collections are held when
 * it runs. refreshScreen then rebuilds the adapter: the carousel first, through
 * updateHeaderPoster, and then the section rows, through refreshRows. Future live start and end
 * times taken from the assets drive a Timer that rebuilds the screen on the main thread at each
 * one.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.content.Intent;
import android.content.res.Configuration;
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
import com.sky.skyplus.data.model.Toolbox.content.Flight;
import com.sky.skyplus.data.model.Toolbox.content.Flight_;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.adapter.ListRowAssetRecyclerViewAdapter;

import java.io.Serializable;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActionDispatcher;
import unnamed.AppUtils;
import unnamed.AssetRelatedLoader;
import unnamed.BaseAssetFragment;
import unnamed.DateUtils;
import unnamed.HttpStatusException;
import unnamed.ImageOrientation;
import unnamed.MoviesPresenter;

public class KidsFragment extends BaseAssetFragment<MoviesPresenter.MoviesView, MoviesPresenter> implements MoviesPresenter.MoviesView, ListRowAssetRecyclerViewAdapter.OnCarouselPageListener {

    public final String logTag = getClass().getSimpleName();

    @BindView(R.id.rows_recycler_view)
    public RecyclerView rowsRecyclerView;

    @BindView(R.id.iv_asset_poster)
    public ImageView headerImageView;

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.tv_empty_state)
    public TextView tvEmptyState;

    @BindView(R.id.container_carousel_poster)
    public ViewGroup assetPosterContainer;

    /**
     * Created only when null in initViews, so the same adapter and its items carry over when the
     * views are set up again; reloadContent relies on this to reuse rows.
     */
    public ListRowAssetRecyclerViewAdapter rowsAdapter;

    /**
     * Asset rows not shown in the carousel. updateHeaderPoster clears and refills this list each
     * time it runs.
     */
    public final List<Pair<CollectionsOoyala ,List<Asset>>> carouselSections = new ArrayList<>();
    public final List<MoviesPresenter.Section> rowModels = new ArrayList<>();
    /**
     * Pairs of a collection and its assets, in collection order and following each collection's
     * ordering list. showEditorialAssets adds a row only when it matched at least one asset, so
     * every entry here is non-empty.
     */
    public final List<Pair<CollectionsOoyala, List<Asset>>> assetRows = new ArrayList<>();
    public final List<CollectionsOoyala> collections = new ArrayList<>();
    public final List<Asset> assets = new ArrayList<>();
    /**
     * Hero items. When this list is non-empty it is the carousel source and is cut down to its
     * first five items.
     */
    public List<Object> featuredItems = new ArrayList<>();
    public Timer updateTimer;
    /**
     * Future live start and end instants in epoch milliseconds, without duplicates and sorted
     * ascending. Index 0 is the instant the update timer is set for.
     */
    public ArrayList<Long> liveEventTimes = new ArrayList<>();
    /**
     * Set by reloadContent and cleared by showSections. While it is set, scheduleLiveUpdate does
     * not start another load.
     */
    public boolean loadRequested;
    /**
     * Time the last request was sent, not when its answer arrived. scheduleLiveUpdate uses it for
     * its six-hour limit.
     */
    public long lastFetchTime;
    /**
     * Null until assets arrive. While null, reloadContent can never reuse the rows it already has.
     */
    public Date lastAssetsUpdate = null;

    /**
     * TimerTask runs on the Timer's own thread, so view updates are posted through this handler to
     * the main looper.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Section from rowModels used as the fallback carousel, which refreshRows skips. It stays null
     * when the carousel came from hero items or from asset rows.
     */
    private MoviesPresenter.Section carouselSection;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_kids;
    }

    @Override
    public MoviesPresenter createPresenter() {
        return new MoviesPresenter();
    }

    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rowsRecyclerView.setLayoutManager(linearLayoutManager);
        rowsRecyclerView.setHasFixedSize(true);
        if (rowsAdapter == null) {
            rowsAdapter = new ListRowAssetRecyclerViewAdapter(this, true);
        }

        rowsAdapter.setPageListener(this);

        rowsRecyclerView.setAdapter(rowsAdapter);
        rowsAdapter.setCarouselImageView(headerImageView);

        // Pull-to-refresh forces a reload, bypassing the 30-minute reuse check in reloadContent.
        mSwipeRefresh.setOnRefreshListener(() -> reloadContent(true));

        // Hidden until updateHeaderPoster finds something to show in the carousel.
        assetPosterContainer.setVisibility(View.GONE);
        loadContentIfStale();
    }

    @Override
    public void showLoading(boolean show) {
    }

    /**
     * Chooses the carousel source in this order: hero items, then the first asset row, then the
     * first non-empty section. It inserts at most five of its items as a row at position 0, with
     * id 1000.
     */
    public final void updateHeaderPoster() {
        // Provisional flag; each branch that inserts a carousel row sets it to true again.
        rowsAdapter.setCarouselEnabled(!featuredItems.isEmpty() || !collections.isEmpty());

        carouselSections.clear();
        carouselSection = null;

        if (featuredItems.size() == 0) {
            MoviesPresenter.Section selected = null;

            boolean carouselConfigured = false;
            if (assetRows != null) {
                for (Pair<CollectionsOoyala, List<Asset>> row : assetRows) {
                    if (row.second != null && !row.second.isEmpty()) {
                        // Example: a row of 8 assets gives a carousel of the first 5, and a row of
                        // 3 gives all 3.
                        int carouselAssetCount = Math.min(row.second.size(), 5);
                        List<Object> carouselItems = (List)row.second.subList(0, carouselAssetCount);
                        rowsAdapter.insertRowDefault(0, null, carouselItems, 1000);
                        assetPosterContainer.setVisibility(View.VISIBLE);
                        rowsAdapter.setCarouselEnabled(true);

                        // Since assetRows holds only non-empty rows, the loop always stops at
                        // index 0, so every row after it stays out of the carousel.
                        if (assetRows.size() > 1) {
                            carouselSections.addAll(assetRows.subList(1, assetRows.size()));
                        }

                        carouselConfigured = true;
                        break;
                    }
                }
            }

            // Reached only when assetRows is empty; the first section that has items becomes the
            // carousel instead.
            if (!carouselConfigured) {
                for (MoviesPresenter.Section section : rowModels){
                    if (section.items != null && !section.items.isEmpty()) {
                        int carouselAssetCount = Math.min(section.items.size(), 5);
                        List<Object> carouselItems = section.items.subList(0, carouselAssetCount);
                        rowsAdapter.insertRowDefault(0, null, carouselItems, 1000);
                        assetPosterContainer.setVisibility(View.VISIBLE);
                        rowsAdapter.setCarouselEnabled(true);

                        if (assetRows.size() > 1) {
                            carouselSections.addAll(assetRows.subList(1, assetRows.size()));
                        }

                        selected = section;
                        break;
                    }
                }

                // The section shown in the carousel is remembered so refreshRows does not add it
                // again as a plain row.
                if (selected != null) {
                    carouselSection = selected;
                }
            }
        } else {
            int carouselAssetCount = Math.min(featuredItems.size(), 5);
            // featuredItems becomes its own first five items; for example, 7 hero items become 5.
            featuredItems = featuredItems.subList(0, carouselAssetCount);
            rowsAdapter.insertRowDefault(0, null, featuredItems, 1000);
            assetPosterContainer.setVisibility(View.VISIBLE);

            // No asset row was used for the carousel, so all of them count as carousel sections.
            carouselSections.addAll(assetRows);
        }
    }

    /**
     * Row ids come from the title's hashCode, so sections with equal titles share an id. On
     * tablets, the section titled with MoviesPresenter.moviesLabel is shown with portrait images.
     */
    public final void refreshRows() {
        for (MoviesPresenter.Section section : rowModels) {
            if (section == carouselSection) {
                continue;
            }
            if (!AppUtils.isTablet() || !MoviesPresenter.moviesLabel.equals(section.title)) {
                rowsAdapter.upsertRowDefault(section.title, section.items, section.title.hashCode());
            } else {
                rowsAdapter.upsertRowWithOrientation(section.title, section.items, section.title.hashCode(), ImageOrientation.portrait);
            }
        }
    }

    public final void reloadContent(boolean forceReload) {
        // Rows loaded less than 30 minutes ago are reused unless a reload is forced
        boolean canReuse = !forceReload
                && lastAssetsUpdate != null
                && (System.currentTimeMillis() - lastAssetsUpdate.getTime() < 1800000L)
                && rowsAdapter != null && rowsAdapter.getItems().size() > 0;

        if (canReuse) {
            dismissProgressIndicator();
            mSwipeRefresh.setRefreshing(false);
            return;
        }

        rowsRecyclerView.stopScroll();
        clearAdapter();
        rowsAdapter.notifyDataSetChanged();
        hideToolbar();

        // Marks a load in flight so scheduleLiveUpdate does not request another one before
        // showSections answers.
        loadRequested = true;
        presenter.requestRecommendations();
        presenter.loadKids();
        lastFetchTime = System.currentTimeMillis();
    }

    public final void loadContentIfStale() {
        reloadContent(false);
    }

    /**
     * Order matters: the adapter is emptied, the carousel row goes in at position 0, then the
     * section rows follow. The empty-state text shows only when nothing was added.
     */
    public final void refreshScreen() {
        clearAdapter();

        updateHeaderPoster();
        refreshRows();

        tvEmptyState.setVisibility(rowsAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    public final void clearAdapter() {
        rowsAdapter.clearAll();
    }

    /**
     * The item is cast to Serializable for the extra, so a non-serializable item throws
     * ClassCastException here.
     */
    public void openAssetDetail(Object item) {
        Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
        intent.putExtra("EXTRA_ELEMENT", (Serializable) item);
        startActivity(intent);
    }

    /**
     * Cancels any pending timer first, so at most one update is ever scheduled.
     */
    public final void scheduleLiveUpdate() {
        cancelScheduledUpdate();

        if (!isAdded()) {
            return;
        }

        long currentTime = new Date().getTime();

        // No live instants to wait for: a load starts unless one is already in flight.
        if (liveEventTimes.isEmpty()) {
            if (!loadRequested) {
                loadContentIfStale();
            }
            return;
        }

        // Without a load in the last six hours everything is reloaded instead
        if (loadRequested || currentTime - lastFetchTime <= 21600000) {
            // Delay until the earliest instant, clamped to zero. Example: an event 90 seconds away
            // gives a 90000 ms timer, and an instant already passed fires at once.
            long time = liveEventTimes.get(0) - currentTime;
            if (time < 0) {
                time = 0;
            }

            updateTimer = new Timer();
            updateTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // recomputeLiveTimes drops the instant that just passed and schedules
                            // the next, so each run of the timer sets up the following one.
                            recomputeLiveTimes();

                            refreshScreen();
                        }
                    });
                }
            }, time);
        } else {
            loadContentIfStale();
        }
    }

    public final void cancelScheduledUpdate() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
    }

    /**
     * Collects, from every asset with metadata, the live start and end instants that are still in
     * the future. The list is deduplicated and sorted, then handed to scheduleLiveUpdate. Example:
     * an event that started an hour ago and ends in two hours adds only its end instant.
     */
    public final void recomputeLiveTimes() {
        cancelScheduledUpdate();
        liveEventTimes.clear();

        for (Asset asset : assets) {
            if (asset.getMetadata() == null) {
                continue;
            }

            String liveEventStart = asset.getMetadata().getLiveStartTime();
            String liveEventEnd = asset.getMetadata().getLiveEndTime();
            Date currentDate = new Date();
            long currentTime = currentDate.getTime();

            if (liveEventStart!=null) {
                Long eventStart = DateUtils.parseDate(liveEventStart).getTime();
                // contains on boxed Long compares by value, so two assets sharing a start time add
                // it once.
                if (eventStart > currentTime && !liveEventTimes.contains(eventStart)) {
                    liveEventTimes.add(eventStart);
                }
            }

            if (liveEventEnd!=null) {
                Long eventEnd = DateUtils.parseDate(liveEventEnd).getTime();
                if (eventEnd > currentTime && !liveEventTimes.contains(eventEnd)) {
                    liveEventTimes.add(eventEnd);
                }
            }
        }

        Collections.sort(liveEventTimes);

        scheduleLiveUpdate();
    }

    /**
     * Detaching and then attaching the fragment tears down its view hierarchy and builds it again
     * for the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        FragmentManager fragmentManager = getFragmentManager();

        if (fragmentManager != null) {
            fragmentManager
                    .beginTransaction()
                    .detach(this)
                    .commit();
        }

        super.onConfigurationChanged(newConfig);

        if (fragmentManager != null) {
            fragmentManager
                    .beginTransaction()
                    .attach(this)
                    .commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The live timer and the carousel are stopped so nothing fires while the fragment is
        // paused. onResume starts both again.
        cancelScheduledUpdate();
        rowsAdapter.stopCarousel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputing restarts the live timer, and refreshScreen rebuilds the rows from the lists
        // held in memory, without a network request.
        recomputeLiveTimes();
        refreshScreen();
        rowsAdapter.startCarousel();
    }

    @Override
    public void openItem(Object item) {
        if (item instanceof Asset) {
            Asset asset = (Asset)item;

            // Names starting with EXTD or EXTS that map to a package open that app, or its store
            // page. Every other EXT name, and any code with no package, opens the detail screen.
            if (asset.getName().toUpperCase().startsWith("EXT")) {
                if (asset.getName().toUpperCase().startsWith("EXTD") || asset.getName().toUpperCase().startsWith("EXTS")) {
                    String assetPackage = AppUtils.packageForCode(asset.getName());
                    if (assetPackage != null) {
                        AppUtils.openAppOrStore(getContext(), assetPackage);
                    } else {
                        openAssetDetail(asset);
                    }
                } else {
                    openAssetDetail(asset);
                }
            } else if (asset.isAssetFromEditorialRow && (asset.getMetadata() != null &&
                    !DateUtils.isLiveNow(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime()))) {
                openAssetDetail(item);
            } else if (asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null &&
                    asset.getMetadata().getLiveEndTime() != null && DateUtils.isLiveNow(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime()) && asset.getChannels()!= null && asset.getChannels().size() > 0 || asset.isPlayable()) {
                playContent(item);
            } else {
                openAssetDetail(item);
            }
        } else if (item instanceof Content) {
            Content asset = (Content)item;
            // Content plays only when it is flagged live and the first sub-flight of its first
            // flight covers the current time; otherwise it opens its details.
            if (asset.getLive() != null && asset.getLive() && ((Flight_) ((Flight) asset.getFlights().get(0)).getFlights().get(0)).getStart()!=null &&
                    ((Flight_) ((Flight) asset.getFlights().get(0)).getFlights().get(0)).getEnd()!=null &&
                    DateUtils.isFlightLiveNow(((Flight_) ((Flight) asset.getFlights().get(0)).getFlights().get(0)).getStart(), ((Flight_) ((Flight) asset.getFlights().get(0)).getFlights().get(0)).getEnd())) {
                playContent(item);
            } else {
                openAssetDetail(item);
            }
        } else if (item instanceof OleAsset) {
            openAssetDetail(item);
        } else if (item instanceof VixAsset) {
            // Items of any other type are ignored.
            openAssetDetail(item);
        }
    }

    /**
     * Final callback of a load: it replaces the sections, restarts the live timer, rebuilds the
     * screen and clears loadRequested.
     */
    @Override
    public void showSections(List<MoviesPresenter.Section> rowModels) {
        this.rowModels.clear();
        this.rowModels.addAll(rowModels);

        recomputeLiveTimes();
        refreshScreen();
        dismissProgressIndicator();
        loadRequested = false;
    }

    @Override
    public void showEditorialAssets(List<Asset> assets) {
        // Cleared even when the new list is empty; in that case the adapter and assetRows keep
        // their old content.
        this.assets.clear();

        if (assets != null && !assets.isEmpty()) {
            lastAssetsUpdate = new Date();

            this.assets.addAll(assets);

            clearAdapter();

            assetRows.clear();

            Map<String, Asset> assetMap = new HashMap<>();
            for (Asset asset : assets){
                // Indexed by id; with duplicate ids, the later asset wins.
                assetMap.put(asset.getId(), asset);
            }

            for (CollectionsOoyala ooyalaCollection : collections) {
                List<Asset> rowAssets = new ArrayList<>();

                if (ooyalaCollection.getMetadata() != null && ooyalaCollection.getMetadata().getOrdering() != null) {
                    // Example: ordering [a, x, b] with only a and b known gives the row [a, b].
                    // Collections with no ordering list produce no row.
                    for (String assetId : ooyalaCollection.getMetadata().getOrdering()) {
                        Asset asset = assetMap.get(assetId);

                        if (asset != null) {
                            // The imageType is set on the shared Asset object, so an asset in
                            // several collections keeps the type of the last collection.
                            asset.imageType = ooyalaCollection.getAssetImageType();
                            rowAssets.add(asset);
                        }
                    }

                    if (!rowAssets.isEmpty()) {
                        assetRows.add(new Pair<>(ooyalaCollection, rowAssets));
                    }
                }
            }

            // Only the carousel is rebuilt here; the section rows return on the next
            // refreshScreen.
            updateHeaderPoster();
        }


        // Called whether or not any assets arrived.
        presenter.loadLiveInfantil();
    }

    @Override
    public void showHeroItems(List<Object> items) {
        // A null list keeps the previous hero items. Nothing is redrawn until the next
        // refreshScreen.
        if (items != null) {
            featuredItems.clear();
            featuredItems.addAll(items);
        }
    }

    @Override
    public void showCollections(List<CollectionsOoyala> arg) {
        mSwipeRefresh.setRefreshing(false);

        AssetRelatedLoader.preload(arg);

        // Replaced here and read by the next showEditorialAssets to group assets into rows.
        collections.clear();
        collections.addAll(arg);
    }

    @Override
    public void showAssets(List<Asset> assets) {
        // Appends without clearing; only showEditorialAssets empties this list.
        this.assets.addAll(assets);
        lastAssetsUpdate = new Date();
    }

    @Override
    public void onCarouselPageChanged(int position) {
        if (mSwipeRefresh != null) {
            // Pull-to-refresh works only while the carousel shows its first page.
            mSwipeRefresh.setEnabled(position == 0);
        }
    }

    @Override
    public void showError(Throwable cause) {
        dismissProgressIndicator();

        // Connection failures only dismiss the progress indicator and show no message.
        if (!(cause instanceof ConnectException)) {
            if (cause instanceof HttpStatusException) {
                int statusCode = ((HttpStatusException)cause).getStatusCode();
                switch (statusCode) {
                    case 401:
                        showErrorDialog(R.string.error_player_authorization_failed);
                        break;

                    case 404:
                        showDialog(getString(R.string.error_toolboxid_invalid), R.string.dialogs_accept, null);
                        break;

                    // Status 500 shows nothing.
                    case 500:
                        break;

                    default:
                        showSnackbarError(cause.getMessage());
                        break;
                }
            } else if (cause.getMessage() != null && cause.getMessage().contains("hostname")){
                showDialog(getString(R.string.error_toolboxid_offline),R.string.dialogs_accept,null);
            } else {
                showSnackbarError(cause.getMessage() != null ? cause.getMessage() : getString(R.string.error_unexpected_error));
            }
        }
    }

    public void onItemFlagChanged(Object item, Boolean show) {
        ActionDispatcher.updateFavorite(this, item, show);
    }

    @Override
    public void onPlayAtTime(double progress, Object item) {
        ActionDispatcher.resumePlayback(this, progress, item);
    }

    @Override
    public void onItemViewAction(View view, ProgressBar bar, Object o) {
        // Passes a null show flag, unlike onItemFlagChanged, which forwards the caller's value.
        ActionDispatcher.updateFavorite(this, o, null);
    }
}
