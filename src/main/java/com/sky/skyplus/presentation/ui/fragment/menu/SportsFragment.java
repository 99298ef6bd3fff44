/*
 * Shows the sports home as tabbed sections of asset rows. The list switches between a grid for
 * single-grid microsites, a linear list of rows for main sections, and a statistics row behind a
 * feature flag. A SportsHomePresenter loads sections into showSections, which rebuilds the tabs
 * and shows the remembered or first section; tab picks come back through onItemSelected. Each
 * shown section's Asset items feed updateLiveTimes, which gathers future live start and end times
 * so scheduleLiveRefresh can arm a Timer for the earliest one and recompute when a match starts or
 * ends. Reloads are throttled by lastRefreshDate and lastRefreshTime, and onResume and onPause
 * start and stop the timer and carousel.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.teams.Team;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.activity.SelectFavoriteTeamsActivity;
import com.sky.skyplus.presentation.ui.adapter.ListRowAssetRecyclerViewAdapter;

import org.json.JSONObject;

import java.io.Serializable;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActionDispatcher;
import unnamed.AppUtils;
import unnamed.BaseAssetFragment;
import unnamed.DateUtils;
import unnamed.FeatureFlags;
import unnamed.HttpStatusException;
import unnamed.LiveChannelsPresenter;
import unnamed.SportsHomePresenter;
import unnamed.SubmenuFragment;
import unnamed.TeamChecks;

public class SportsFragment extends BaseAssetFragment<LiveChannelsPresenter.LiveChannelsView, LiveChannelsPresenter> implements LiveChannelsPresenter.LiveChannelsView, SportsHomePresenter.SectionsView, ListRowAssetRecyclerViewAdapter.OnCarouselPageListener, ListRowAssetRecyclerViewAdapter.OnTeamsActionListener, SubmenuFragment.SubmenuListener {
    @BindView(R.id.rows_recycler_view)
    public RecyclerView rowsRecyclerView;
    @BindView(R.id.iv_asset_poster)
    public ImageView headerImageView;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_empty_state)
    public TextView tvEmptyState;
    @BindView(R.id.sv_background_poster)
    public ScrollView svBackgroundPoster;
    @BindView(R.id.container_carousel_poster)
    public ViewGroup assetPosterContainer;

    // Navigation tabs
    public SubmenuFragment tabsView;

    /**
     * Created once in initViews and reused when the view is re-created; every rows call below
     * assumes initViews has already run.
     */
    public ListRowAssetRecyclerViewAdapter rowsAdapter;

    /**
     * Pixel offset of the list, refreshed on each scroll event.
     */
    public int verticalOffset;

    /**
     * True from the moment loadData starts a reload until showSections receives the result; while
     * true, scheduleLiveRefresh starts no further reload.
     */
    public boolean refreshing;

    /**
     * Section loader, separate from the LiveChannelsPresenter built by createPresenter; created
     * once and attached to this view again on each initViews.
     */
    public SportsHomePresenter loader;

    public HashMap<String, Integer> sectionPositions = new HashMap<>();

    public final String tag = getClass().getSimpleName();

    public enum SectionType {
        MAIN_SECTION,
        MICROSITE,
        STATISTICS
    }

    /**
     * Layout kind currently set on the list; showSection compares against it so the grid or linear
     * setup runs only when the kind changes.
     */
    public SectionType mode = SectionType.MAIN_SECTION;

    //the name of the statistics tab
    public final String statisticsLabel = "Estadísticas";

    @Override
    public void initViews() {
        //Layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rowsRecyclerView.setLayoutManager(linearLayoutManager);
        rowsRecyclerView.setHasFixedSize(true);

        // --> Set adapter
        if (rowsAdapter == null) {
            rowsAdapter = new ListRowAssetRecyclerViewAdapter(this, true);
        }

        rowsRecyclerView.setAdapter(rowsAdapter);

        rowsAdapter.setPageListener(this);
        rowsAdapter.setTeamsListener(this);
        rowsAdapter.setCarouselImageView(headerImageView);
        // The backdrop scroll view is disabled and not focusable, so it moves only by code,
        // mirroring the list.
        svBackgroundPoster.setEnabled(false);
        svBackgroundPoster.setFocusable(false);

        // --> Listen to scroll events in order to sync backdrop scroll with recyclerview scroll
        rowsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Mirror the list's scroll onto the backdrop poster so both move together; a dy of
                // 40 moves the poster 40 px as well.
                svBackgroundPoster.scrollBy(dx, dy);
                verticalOffset = recyclerView.computeVerticalScrollOffset();
            }
        });

        // --> Configure refresh view
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always forces a full reload, skipping the 30-minute freshness check, and
                // puts the backdrop back at its top since the rows are rebuilt from the start.
                loadData(true);
                svBackgroundPoster.scrollTo( 0, 0 );
            }
        });

        if (loader == null)
            loader = new SportsHomePresenter();

        loader.attachView(this);
    }

    @Override
    public LiveChannelsPresenter createPresenter() {
        return new LiveChannelsPresenter();
    }

    /**
     * Label of the last chosen tab; kept so a reload shows the same section again when it still
     * exists.
     */
    public String currentSection;
    /**
     * Section label to its ordered rows, each row key mapping to its items; key order drives both
     * tab order and row order.
     */
    public LinkedHashMap<String, LinkedHashMap<String, ArrayList<Object>>> sections;

    @Override
    public void onViewRefresh() {
    }

    /**
     * Set on each showSections; with rows present it lets loadData skip a reload for 30 minutes.
     */
    public Date lastRefreshDate;

    /**
     * Future live start and end instants in epoch milliseconds, unique and sorted ascending by
     * updateLiveTimes; the first entry decides when the timer fires.
     */
    public ArrayList<Long> liveTimes = new ArrayList<>();

    //This is for preloading timers and dont missing calendar changes
    public ArrayList<Asset> assets = new ArrayList<>();

    /**
     * Tab labels in section order, with the statistics label appended last when its feature flag
     * is on.
     */
    public final ArrayList<String> sectionNames = new ArrayList<String>();

    public final void setSectionNames(Set<String> sections) {
        sectionNames.clear();
        sectionNames.addAll(sections);

        if (FeatureFlags.enabled && FeatureFlags.isEnabled(FeatureFlags.Feature.SOCCER_OPTA_WIDGETS_HISTORY_V2)) {
            sectionNames.add(statisticsLabel);
        }
    }

    /**
     * A null value empties the tabs and rows stay as they are; an empty map rebuilds the tabs but
     * shows no section; otherwise the remembered section is shown if the reload still has it, else
     * the first. Example: tabs Futbol and NFL with NFL current keep NFL; if NFL is gone, Futbol is
     * shown.
     */
    @Override
    public void showSections(LinkedHashMap<String, LinkedHashMap<String, ArrayList<Object>>> value) {
        sections = value;
        lastRefreshDate = new Date();
        // The reload has ended, so scheduleLiveRefresh may start the next one.
        refreshing = false;

        if (sections != null) {
            setSectionNames(sections.keySet());
            updateTabs();

            if (!sections.keySet().isEmpty()) {
                if (currentSection != null && (sections.get(currentSection) != null))
                    showSection(sections.get(currentSection));
                else
                    showSection(sections.get((new ArrayList<String>(sections.keySet())).get(0)));
            }
        }
        else {
            sectionNames.clear();
            updateTabs();
        }

        mSwipeRefresh.setRefreshing(false);
    }

    public final void clearRows() {
        if (rowsAdapter != null)
            rowsAdapter.clearAll();
    }

    /**
     * Reloads unless the data is fresh: not forced, last load under 30 minutes ago (1,800,000 ms)
     * and at least one row shown. Example: a resume 10 minutes after a load with rows skips the
     * reload and only asks for favorite teams again; a pull-to-refresh always reloads.
     */
    public final void loadData(boolean force) {
        // data loaded less than 30 min ago and rows present: no reload needed
        boolean upToDate = !force
                && lastRefreshDate != null
                && System.currentTimeMillis() - lastRefreshDate.getTime() < 1000 * 60 * 30
                && rowsAdapter != null
                && rowsAdapter.getItems().size() > 0;

        if (!upToDate) {
            rowsRecyclerView.stopScroll();
            // Rows are emptied at once so old rows do not show while the presenter loads;
            // refreshing then blocks timer-driven reloads until showSections runs.
            rowsAdapter.clearAll();
            rowsAdapter.notifyDataSetChanged();

            hideToolbar();

            refreshing = true;

            loader.reloadSections();

            // Stamped only when a reload actually starts, so the one-minute and six-hour checks in
            // scheduleLiveRefresh count from the last real reload.
            lastRefreshTime = System.currentTimeMillis();
        } else {
            dismissProgressIndicator();
            loader.requestFavoriteTeams();
            mSwipeRefresh.setRefreshing(false);
        }
    }

    public void openAssetDetail(Object item) {
        Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
        // The item goes out as a Serializable extra, so any item passed here must implement
        // Serializable or the cast throws.
        intent.putExtra("EXTRA_ELEMENT", (Serializable) item);
        startActivity(intent);
    }

    @Override
    public void showItemDetail(Object item, View view) {
    }

    @Override
    public void onPlayAtTime(double durationUntilAction, Object item) {
        ActionDispatcher.resumePlayback(this, durationUntilAction, item);
    }

    @Override
    public void playItem(Object item) {
    }

    @Override
    public void openItem(Object item) {
        showItem(item);
    }

    @Override
    public void onItemSecondaryClick(Object item) {

    }

    @Override
    public void onItemViewAction(View view, ProgressBar progressBar, Object item) {
    }

    @Override
    public void showItemLoading(Object item, View view, ProgressBar progressBar) {
    }

    @Override
    public void showItem(Object item) {
        if (item instanceof Asset) {
            Asset asset = (Asset)item;
            // Names starting with EXTD or EXTS map to an app package: with a package the app or
            // its store page opens, while any other EXT name or an unmapped code goes to the
            // detail screen.
            if (asset.getName().toUpperCase().startsWith("EXT")) {
                if (asset.getName().toUpperCase().startsWith("EXTD") || asset.getName().toUpperCase().startsWith("EXTS")) {
                    String packageName = AppUtils.packageForCode(asset.getName());
                    if (packageName != null) {
                        AppUtils.openAppOrStore(getContext(), packageName);
                    } else {
                        openAssetDetail(asset);
                    }
                } else {
                    openAssetDetail(asset);
                }
            } else {
                // Editorial-row assets with metadata that are not live now open the detail screen,
                // even when playable.
                if (asset.isAssetFromEditorialRow && asset.getMetadata() != null
                        && !DateUtils.isLiveNow(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())) {
                    openAssetDetail(item);
                } else if ((asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null && DateUtils.isLiveNow(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())
                        && asset.getChannels() != null && asset.getChannels().size() > 0) || asset.isPlayable()) {
                    playContent(item);
                } else {
                    openAssetDetail(item);
                }
            }
        } else if (item instanceof Content) {
            Content content = (Content)item;
            // Toolbox content plays only when flagged live and the first flight of the first
            // flight group has both bounds and covers now; anything else opens detail.
            if (content.getLive() != null && content.getLive() && content.getFlights().get(0).getFlights().get(0).getStart() != null && content.getFlights().get(0).getFlights().get(0).getEnd() != null && DateUtils.isFlightLiveNow(content.getFlights().get(0).getFlights().get(0).getStart(), content.getFlights().get(0).getFlights().get(0).getEnd())) {
                playContent(item);
            } else {
                openAssetDetail(item);
            }
        } else if (item instanceof OleAsset) {
            openAssetDetail(item);
        } else if (item instanceof VixAsset) {
            openAssetDetail(item);
        }
    }

    @Override
    public void showLiveChannels(List<Asset> assets) {
    }

    @Override
    public void onRefresh() {
        // Opens the favorite-team picker only while the activity is still alive to host it.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), SelectFavoriteTeamsActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            hideToolbar();
        } else {
            dismissProgressIndicator();
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        // While loading, pull-to-refresh is disabled so a second load cannot start from a swipe;
        // the spinner is turned off either way.
        mSwipeRefresh.setEnabled(!isLoading);

        if (isLoading) {
            hideToolbar();
        } else {
            dismissProgressIndicator();
        }

        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void showUrl(ResponseUrlToolbox value) {
    }

    @Override
    public void showUrlError() {
    }

    /**
     * Connection errors stay silent; HTTP 401 shows an authorization error, 404 an invalid-id
     * dialog, 500 nothing, other codes a snackbar; any other error whose message mentions
     * "hostname" shows the offline dialog, else a snackbar with its message.
     */
    @Override
    public void showError(Throwable throwable) {
        dismissProgressIndicator();

        if (throwable instanceof ConnectException) {
            // no connectivity: nothing shown
        } else if (throwable instanceof HttpStatusException) {
            int code = ((HttpStatusException) throwable).getStatusCode();
            switch (code) {
                case 401:
                    showErrorDialog(R.string.error_player_authorization_failed);
                    break;

                case 404:
                    showDialog(getString(R.string.error_toolboxid_invalid), R.string.dialogs_accept, null);
                    break;

                case 500:
                    break;

                default:
                    showSnackbarError(throwable.getMessage());
                    break;
            }
        } else {
            if (throwable.getMessage() != null && throwable.getMessage().contains("hostname")) {
                showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
            } else {
                showSnackbarError(throwable.getMessage());
            }
        }
    }

    @Override
    public void showFavoritesLoaded() {
        //do nothing
    }

    @Override
    public void showFavoriteChanged() {
    }

    /**
     * Smoothly scrolls to the row whose id equals the given value, which is a row id and not a
     * section name; nothing happens when no row matches.
     */
    public final void scrollToRow(int currentSection) {
        int rowPosition = rowsAdapter.findRowPosition(currentSection);
        if (rowPosition >= 0) {
            RecyclerView.SmoothScroller layoutManager =
                    new LinearSmoothScroller(getContext()) {
                        @Override
                        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
                        }
                    };
            layoutManager.setTargetPosition(rowPosition);
            if (rowsRecyclerView != null && rowsRecyclerView.getLayoutManager() != null) {
                rowsRecyclerView.getLayoutManager().startSmoothScroll(layoutManager);
            }
        }
    }

    /**
     * Replaces the list with one statistics row in a linear layout, with carousel and backdrop
     * hidden; mode becomes STATISTICS, so the next showSection redoes its layout setup.
     */
    public final void showStatistics() {
        mode = SectionType.STATISTICS;

        clearRows();
        svBackgroundPoster.setVisibility(View.INVISIBLE);
        rowsAdapter.clearRows();
        rowsAdapter.setupLinearLayout(getActivity(), rowsRecyclerView);

        // CAROUSEL
        rowsAdapter.setCarouselEnabled(false);

        if (FeatureFlags.enabled && FeatureFlags.isEnabled(FeatureFlags.Feature.SOCCER_OPTA_WIDGETS_HISTORY_V2)) {
            //load feature flag configuration
            JSONObject config = FeatureFlags.getConfig(FeatureFlags.Feature.SOCCER_OPTA_WIDGETS_HISTORY_V2);

            //add the query param
            String newUrl = String.format("%s?new_version=true", config.optString("url", null));

            //synthesize row parameter
            ArrayList<Uri> data = new ArrayList<>();
            data.add(Uri.parse(newUrl));

            //add or update the statistics row
            rowsAdapter.upsertRowDefault(statisticsLabel, data, 750699441);
        }
        else {
            // With the flag off, any earlier statistics row is dropped, leaving the list empty.
            rowsAdapter.removeRowByType(750699441);
        }

        //sync
        rowsAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing until a tabs view is held; otherwise every tab is replaced by sectionNames in
     * order, without icons.
     */
    public final void updateTabs() {
        if (tabsView == null)
            return;

        //clear and rebuild
        tabsView.clear();
        for(String sectionName : sectionNames) tabsView.addItem(null, sectionName);
        tabsView.refresh();
    }

    /**
     * Shows one section's rows; null data changes nothing.
     */
    public final void showSection(LinkedHashMap<String, ArrayList<Object>> data) {

        if (data == null) return;

        SectionType prevMode = mode;

        List<String> keys = new ArrayList<String>(data.keySet());

        // collect assets to track their live start/end times
        assets.clear();
        // Null row lists are skipped, and only Asset items are collected, so other item kinds
        // never drive the live timer.
        for (String key : keys) {
            if(data.get(key) == null) continue;
            for (Object item : data.get(key)) {
                if (item instanceof Asset) {
                    Asset asset = (Asset) item;
                    assets.add(asset);
                }
            }
        }
        // Recomputes and reschedules the live timer for the new asset set before rows are built.
        updateLiveTimes();

        //  Main or microsite?
        if (keys.size() == 1 || (keys.size() == 2 && keys.get(0).toUpperCase().startsWith("C_"))) {
            this.mode = SectionType.MICROSITE;
        } else {
            this.mode = SectionType.MAIN_SECTION;
        }

        if (mode == SectionType.MICROSITE) {
            rowsAdapter.clearRows();

            // Grid setup runs only on a change of kind, so consecutive microsites keep their
            // layout manager.
            if (prevMode != mode)
                rowsAdapter.setupGridLayout(getActivity(), rowsRecyclerView);

            List<String> namesList = new ArrayList<String>(keys);

            // A lone "C_" key has no grid to go with, so it shows as a plain grid.
            if (keys.size() == 2 && keys.get(0).toUpperCase().startsWith("C_")) {
                rowsAdapter.setCarouselEnabled(true);
                svBackgroundPoster.setVisibility(View.VISIBLE);
                // The second key supplies the grid items and title, and the first key's items feed
                // the carousel.
                rowsAdapter.replaceRows(data.get(keys.get(1)), namesList.get(1), data.get(keys.get(0)));
            }
            else {
                rowsAdapter.setCarouselEnabled(false);
                svBackgroundPoster.setVisibility(View.GONE);
                rowsAdapter.replaceRows(data.get(keys.get(0)), namesList.get(0), null);
            }
        }
        else {
            rowsAdapter.clearRows();

            if (prevMode != mode)
                rowsAdapter.setupLinearLayout(getActivity(), rowsRecyclerView);

            // Main sections show the carousel and backdrop when the first key starts with "C_" or
            // equals "SPORTS", ignoring case.
            if (keys.get(0).toUpperCase().startsWith("C_") || keys.get(0).equalsIgnoreCase("SPORTS")) {
                rowsAdapter.setCarouselEnabled(true);
                svBackgroundPoster.setVisibility(View.VISIBLE);
            }
            else {
                rowsAdapter.setCarouselEnabled(false);
                svBackgroundPoster.setVisibility(View.GONE);
            }

            for (String key : keys) {
                // Each row id is the hash of its row key, which is what scrollToRow and
                // onTeamViewAction look up.
                rowsAdapter.upsertRowDefault(key, data.get(key), key.hashCode());
            }
        }

        rowsAdapter.notifyDataSetChanged();

        // On a mode switch the backdrop jumps back to its top.
        if (prevMode != mode)
            svBackgroundPoster.fullScroll(View.FOCUS_UP);
    }

    /**
     * Arms a one-shot Timer for the earliest pending live time, or falls back to periodic reload
     * checks.
     */
    public final void scheduleLiveRefresh() {
        cancelRefreshTimer();

        // When not resumed nothing is rescheduled; any previous timer was already cancelled
        // above.
        if (!isResumed()) return;

        //schedule next call
        Date now = new Date();
        final Long nowMillis = now.getTime();

        // With no upcoming live times, a reload is tried only if none is running and the last one
        // started over a minute (60,000 ms) ago; loadData may still skip it when the data is under
        // 30 minutes old.
        if (liveTimes.isEmpty()) {
            //If refresh time has expired, re setup page, otherwise nothing to do
            if (!refreshing && nowMillis - lastRefreshTime > (1000 * 60)) //Every minute
                loadDataOnResume();
            return;
        }

        //Force to reload data every 6 hours
        if (!refreshing && nowMillis - lastRefreshTime > (1000 * 60 * 60 * 6)) {//Every 6 hours
            loadDataOnResume();
            return;
        }

        // Example: at 10:00:00 with liveTimes starting at 10:01:30 the delay is 90,000 ms; a time
        // already passed gives 0, so the task fires at once.
        Long runTime = liveTimes.get(0); //earliest pending live start/end time
        Long delay = runTime - nowMillis;
        if (delay < 0)
            delay = 0L;

        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's background thread; posting to the main looper
                // keeps list and view work on the UI thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateLiveTimes();
                    }
                });
            }
        }, delay);
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * At most one pending timer: each schedule and recompute cancels the previous one first.
     */
    public Timer refreshTimer;
    public long lastRefreshTime;

    public final void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Rebuilds liveTimes from assets, then reschedules through scheduleLiveRefresh.
     */
    public final void updateLiveTimes() {

        cancelRefreshTimer();

        liveTimes.clear();

        for (Asset asset : assets) {

            if (asset.getMetadata() == null)
                continue;

            String liveStartTime = asset.getMetadata().getLiveStartTime();
            final String liveEndTime = asset.getMetadata().getLiveEndTime();

            // Assets whose live end has passed add nothing, not even their start time.
            if (liveEndTime != null)
                if (DateUtils.isPast(liveEndTime))
                    continue; //This section is over and we don't care about calendar

            final Date now = new Date();
            final Long nowMillis = now.getTime();

            if (liveStartTime != null) {
                Date date = DateUtils.parseDate(liveStartTime);
                Long startMillis = date.getTime();
                // Only future instants are kept, each once; e.g. at 10:00 a match from 9:00 to
                // 11:00 adds just 11:00, and two matches ending at 11:00 add it once.
                if (startMillis > nowMillis)
                    if (!liveTimes.contains(startMillis))
                        liveTimes.add(startMillis);
            }

            if (liveEndTime != null) {
                Date date = DateUtils.parseDate(liveEndTime);
                Long endMillis = date.getTime();
                if (endMillis > nowMillis)
                    if (!liveTimes.contains(endMillis))
                        liveTimes.add(endMillis);
            }
        }

        // Ascending order puts the next instant to wait for at index 0.
        Collections.sort(liveTimes);

        scheduleLiveRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sports;
    }

    @Override
    public void onTeamViewAction(View view, Team team) {
        if (team == null)
            return;

        // The team's row is found by the hash of the team name and centred the same way as
        // scrollToRow; with no such row a short toast says no events are available.
        int rowPosition = rowsAdapter.findRowPosition(team.getName().hashCode());
        if (rowPosition >= 0) {
            RecyclerView.SmoothScroller layoutManager =
                    new LinearSmoothScroller(getContext()) {
                        @Override
                        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
                        }
                    };
            layoutManager.setTargetPosition(rowPosition);
            if (rowsRecyclerView != null && rowsRecyclerView.getLayoutManager() != null) {
                rowsRecyclerView.getLayoutManager().startSmoothScroll(layoutManager);
            }
        }
        else {
            Toast.makeText(getContext(), "No hay eventos disponibles para este equipo", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onTeamChecked(Team team) {
        return TeamChecks.isTeamSelected(this, team);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The grid setup is redone for the new configuration only while the list uses a grid;
        // linear lists are left as they are.
        if(rowsRecyclerView != null && rowsRecyclerView.getLayoutManager() instanceof GridLayoutManager
                && rowsAdapter != null && getActivity() != null) {

            rowsAdapter.setupGridLayout(getActivity(), rowsRecyclerView);
        }
    }

    @Override
    public boolean canSelect() {
        return true;
    }

    @Override
    public SubmenuFragment.SubmenuItem resolveSelected(final List<SubmenuFragment.SubmenuSection> sections) {
        // Selects the first item of the first submenu section; null sections give null.
        if (sections == null) return null;

        SubmenuFragment.SubmenuSection section = sections.get(0);
        SubmenuFragment.SubmenuItem item = section.items.get(0);

        return item;
    }

    @Override
    public void onCarouselPageChanged(int position) {
        if (mSwipeRefresh != null) {
            // Pull-to-refresh is allowed only when the backdrop poster is not visible or the
            // carousel is on its first page.
            mSwipeRefresh.setEnabled((svBackgroundPoster.getVisibility() != View.VISIBLE || position == 0));
        }
    }

    // ------------------------------------------------------------------------------------------------
    // Submenu Listener
    // ------------------------------------------------------------------------------------------------

    @Override
    public void onItemSelected(SubmenuFragment.SubmenuItem item) {
        // Ignored before the adapter exists or for items without a label.
        if (rowsAdapter == null || item == null || item.label == null)
            return;

        // --> Keep last selected section
        currentSection = item.label;

        // The statistics tab is matched by its literal label, ignoring case; any other label shows
        // its section and scrolls to a row whose key equals the label, if there is one.
        if (currentSection.equalsIgnoreCase("Estadísticas"))
            showStatistics();
        else {
            showSection(sections.get(item.label));
            scrollToRow(currentSection.hashCode());
        }
    }

    @Override
    public void onAttached(SubmenuFragment view) {
        tabsView = null;
    }

    @Override
    public void onDetached(SubmenuFragment view) {
        tabsView = view;
    }

    @Override
    public void onItemDetailClick(Object item, Boolean isSelected) {
        ActionDispatcher.handleItemSelected(this, item, isSelected);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The live timer and carousel are stopped while the fragment is paused.
        cancelRefreshTimer();

        rowsAdapter.stopCarousel();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload if stale, then arm the timer; super.onResume has returned by now, so isResumed
        // lets scheduleLiveRefresh proceed.
        loadDataOnResume();

        scheduleLiveRefresh();

        rowsAdapter.startCarousel();
    }

    public final void loadDataOnResume() {
        loadData(false);
    }
}
