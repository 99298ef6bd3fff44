/*
 * Shows the program guide in an EPGView and fills it from EpgPresenter callbacks. onChannelsLoaded
 * keeps the full channel list in allChannels and rebuilds visibleChannels from the categories in
 * selectedCategories, while applySchedules merges schedule chunks into epgData and attaches it to
 * the view on first use. Day requests show a left, centre or right progress overlay. An event
 * click opens either the asset detail screen or the player, depending on whether the event is
 * airing. onStop saves the scroll position, and onResume restores it or scrolls to a category
 * passed in the arguments.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Btg.GridCategory;
import com.sky.skyplus.data.model.Btg.GridChannel;
import com.sky.skyplus.data.model.Btg.GridSchedule;
import com.sky.skyplus.data.model.CloudDVR.RecordingListResponse;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.activity.DetailBrightcovePlayerActivity;
import com.sky.skyplus.presentation.ui.widgets.epgview.EPGView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import unnamed.DateUtils;
import unnamed.EpgClickListener;
import unnamed.EpgData;
import unnamed.EpgEvent;
import unnamed.EpgPresenter;
import unnamed.BaseAssetFragment;
import unnamed.FragmentCallbacks;
import unnamed.ActionDispatcher;
import unnamed.EpgRow;
import unnamed.Category;

public class FragmentEPG extends BaseAssetFragment<EpgPresenter.EpgPresenterView, EpgPresenter>
        implements EpgPresenter.EpgPresenterView, Serializable, EpgClickListener {

    /**
     * allChannels takes the presenter's list only while it is still empty. visibleChannels is the
     * filtered subset and is rebuilt in place in this class with clear and add, so the list object
     * passed to epgData in the constructor is the one that changes.
     */
    public ArrayList<GridChannel> allChannels      = new ArrayList<>();
    public ArrayList<GridChannel> visibleChannels  = new ArrayList<>();
    /**
     * Category name read from the EPG_BUNDLE_EXTRA_CATEGORY argument; scrollToPendingCategory sets
     * it back to null after one attempt, found or not.
     */
    public String                 pendingCategory;
    public int                    loadedDayCount    = 3;
    public int                    windowDayCount    = 3;
    /**
     * totalDayCount is reset by onDateRangeLoaded and compared with loadedDayCount in
     * scrollToNextDay.
     */
    public int                    totalDayCount     = 3;
    public boolean                isLoading         = false;
    public boolean                isRefreshing      = false;
    public EpgData                epgData;
    /**
     * Null until the first onChannelsLoaded, which fills it with every category found so all
     * channels start visible; scrollToPendingCategory returns early while it is null.
     */
    public ArrayList<String>      selectedCategories = null;
    /**
     * Scroll position captured in onStop and replayed in onResume; savedDate stays null until the
     * first stop, so the first resume restores nothing.
     */
    public int                    savedTopRow        = 0;
    public Date                   savedDate          = null;

    public FragmentEPG() {
        // epgData starts with visibleChannels and an empty schedule map, so onResume and
        // applySchedules have an object to work with before any data arrives.
        epgData = new EpgData(visibleChannels, new HashMap<>());
    }

    /**
     * Assigned by FragmentEPG_ViewBinding and set back to null by its unbind, which is why the
     * delayed runnables re-check mEpg.
     */
    @BindView(R.id.epg)
    public EPGView    mEpg;
    @BindView(R.id.layout_progress_right)
    public ViewGroup  mProgressRight;
    @BindView(R.id.layout_progress_left)
    public ViewGroup  mProgressLeft;
    @BindView(R.id.layout_progress_center)
    public ViewGroup  mProgressCenter;

    public final void showProgress(int day) {
        // All three overlays are hidden first so only one shows: a negative day shows the left
        // one, 0 the centre, any positive day the right.
        hideProgress();
        if (day < 0) {
            mProgressLeft.setVisibility(View.VISIBLE);
        } else if (day == 0) {
            mProgressCenter.setVisibility(View.VISIBLE);
        } else {
            mProgressRight.setVisibility(View.VISIBLE);
        }
    }

    public final void hideProgress() {
        mProgressLeft.setVisibility(View.GONE);
        mProgressCenter.setVisibility(View.GONE);
        mProgressRight.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() { return R.layout.epg_fragment; }

    @Override
    public void initViews() {
        hideProgress();
        mEpg.setBackgroundResource(R.color.transparent);
        mEpg.setEPGClickListener(this);
    }

    public void loadEpg(int days) {
        // Channels are fetched only when none are held yet, with the centre overlay shown; today's
        // schedule (day 0) is requested either way.
        if (allChannels.isEmpty()) {
            presenter.loadChannels();
            showProgress(0);
        }
        presenter.requestDay(0);
    }

    public final void applySchedules(HashMap<String, TreeMap<Long, GridSchedule>> chunk) {
        // initial marks the first data load and decides whether the delayed scroll below runs.
        boolean initial = false;

        // While the view has no data, epgData gets the current visible list; initial is true only
        // if epgData has not been loaded before.
        if (mEpg.getEpgData() == null) {
            epgData.setChannels(visibleChannels);
            if (!epgData.isLoaded()) {
                initial = true;
                epgData.setChannels(visibleChannels);
            }
        }

        // Each chunk maps a channel id to its schedules ordered by Long key, and they are added to
        // epgData channel by channel.
        for (String channelId : chunk.keySet()) {
            epgData.addSchedule(channelId, chunk.get(channelId));
        }

        // The first chunk attaches epgData to the view; later chunks only call finishLoading so
        // the view redraws with the merged schedules.
        if (mEpg.getEpgData() == null) {
            mEpg.setEPGData(epgData);
            mEpg.finishLoading();

            if (initial) {
                // The scroll waits 100 ms and re-checks mEpg because the view may be unbound by
                // then; a pending category takes priority over jumping to now.
                mEpg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mEpg != null) {
                            if (pendingCategory != null) {
                                scrollToPendingCategory();
                            } else {
                                mEpg.scrollToNow();
                            }
                        }
                    }
                }, 100);
            }
        } else {
            mEpg.finishLoading();
        }

        // The overlay stays up while no channels are known, so a schedule chunk that arrives
        // before the channel list does not hide it.
        if (allChannels != null && !allChannels.isEmpty()) {
            hideProgress();
        }
    }

    @Override
    public EpgPresenter createPresenter() {
        return new EpgPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the view has no loaded data but epgData was loaded earlier, it is reattached without
        // another presenter request; otherwise loading starts again.
        if (mEpg.getEpgData() == null || !mEpg.getEpgData().isLoaded()) {
            if (epgData != null && epgData.isLoaded()) {
                mEpg.setEPGData(epgData);
                mEpg.finishLoading();
            } else {
                loadEpg(totalDayCount);
            }
        }

        if (getArguments() != null && getArguments().containsKey("EPG_BUNDLE_EXTRA_CATEGORY")) {
            pendingCategory = (String) getArguments().getSerializable("EPG_BUNDLE_EXTRA_CATEGORY");
            // The argument is removed after reading so later resumes do not scroll to the same
            // category again.
            getArguments().remove("EPG_BUNDLE_EXTRA_CATEGORY");
        }

        if (pendingCategory != null) {
            mEpg.postDelayed(() -> runPendingScroll(), 100);
        } else if (savedDate != null && savedTopRow >= 0) {
            mEpg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mEpg != null) {
                        mEpg.scrollToEvent(savedDate, savedTopRow, false);
                    }
                }
            }, 90);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Position lives only in these fields because onSaveInstanceState empties its bundle, so
        // it is restored only when the same instance resumes.
        savedDate   = mEpg.getCurrentDate();
        savedTopRow = mEpg.getCurrentTopRowPosition();
    }

    private void runPendingScroll() {
        scrollToPendingCategory();
    }

    @Override
    public void onEventClick(int categoryPosition, long eventPosition, EpgEvent event) {
        // Ended and future events open the detail screen; only an event whose start has passed but
        // whose end has not opens the player. Example: an event from 20:00 to 21:00 clicked at
        // 20:30 goes to the player, and at 21:05 to the detail screen.
        if (event.getEndTime() < System.currentTimeMillis()) {
            openAssetDetail(event);
        } else if (event.getStartTime() < System.currentTimeMillis()) {
            openBrightcovePlayer(event);
        } else {
            openAssetDetail(event);
        }
    }

    public void openAssetDetail(EpgEvent event) {
        // The detail screen gets the event's asset id under EXTRA_ELEMENT plus the
        // continuous-playback flag.
        Intent i = new Intent(getContext(), AssetDetailActivity.class);
        i.putExtra("BUNDLE_CONTINUOUS_PLAYBACK", true);
        i.putExtra("EXTRA_ELEMENT", event.getAssetId());
        startActivity(i);
    }

    public void openBrightcovePlayer(EpgEvent event) {
        // The player gets the same asset id under BUNDLE_ASSET_ID plus the continuous-playback
        // flag.
        Intent i = new Intent(getContext(), DetailBrightcovePlayerActivity.class);
        i.putExtra("BUNDLE_ASSET_ID", event.getAssetId());
        System.currentTimeMillis();
        i.putExtra("BUNDLE_CONTINUOUS_PLAYBACK", true);
        startActivity(i);
    }

    // Saved state is always dropped
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // clear runs after super, so entries written by the base class are removed too.
        outState.clear();
    }

    @Override public void onError(Throwable throwable) {
        // Errors reset both loading flags and hide every overlay, leaving the grid as it was.
        isLoading    = false;
        isRefreshing = false;
        hideProgress();
    }

    @Override public void onLoadingChanged(boolean loading) { }

    @Override public void onChannelsLoaded(List<GridChannel> channels) {
        // Only the first non-empty delivery is kept; later deliveries just rebuild the visible
        // list from the stored channels.
        if (allChannels.isEmpty()) {
            allChannels.addAll(channels);
        }

        visibleChannels.clear();

        boolean init = false;
        // On the first call every category seen is selected in order of first appearance: channels
        // A(news), B(sports), C(news) give [news, sports], and all three stay visible.
        if (selectedCategories == null) {
            init = true;
            selectedCategories = new ArrayList<>();
        }

        for (GridChannel channel : allChannels) {
            if (init && !selectedCategories.contains(channel.getCategory())) {
                selectedCategories.add(channel.getCategory());
            }
            // GridCategory entries are kept whatever the selection; other channels need their
            // category selected.
            if (channel instanceof GridCategory || selectedCategories.contains(channel.getCategory())) {
                visibleChannels.add(channel);
            }
        }

        // A pending category is scrolled to here only if the view already has data; otherwise
        // applySchedules does it after the first chunk.
        if (pendingCategory != null && mEpg.getEpgData() != null) {
            scrollToPendingCategory();
        }

        epgData.setChannels(visibleChannels);
        mEpg.finishLoading();

        // On the first load the view has no data yet, so the centre overlay stays up until
        // applySchedules.
        if (mEpg.getEpgData() != null) {
            hideProgress();
        }
    }

    @Override public void onSchedulesLoaded(HashMap<String, TreeMap<Long, GridSchedule>> chunk) {
        applySchedules(chunk);
    }

    public void scrollToPendingCategory() {
        // Does nothing until the view has data and selectedCategories exists; pendingCategory is
        // kept in that case for a later try.
        if (mEpg == null || mEpg.getEpgData() == null || pendingCategory == null
                || selectedCategories == null) return;

        // A hidden category is selected and the visible list rebuilt so its entries exist before
        // the index lookup.
        if (!selectedCategories.contains(pendingCategory)) {
            selectedCategories.add(pendingCategory);
            visibleChannels.clear();
            for (GridChannel channel : allChannels) {
                if (channel instanceof GridCategory || selectedCategories.contains(channel.getCategory())) {
                    visibleChannels.add(channel);
                }
            }
            mEpg.finishLoading();
        }

        // index is the category's position in the view's data, passed to scrollToEvent; -1 means
        // absent, and then no scroll happens.
        int index = mEpg.getEpgData().indexOf(pendingCategory);
        if (index > -1) {
            // Start the grid half an hour before now
            mEpg.scrollToEvent(new Date(System.currentTimeMillis() - 1800000L), index, false);
        }

        // Cleared whether or not the scroll happened, so a missing category is not retried.
        pendingCategory = null;
    }

    @Override public void onDateRangeLoaded(Date minDate, Date maxDate) {
        // today is local midnight. The whole-day count from it to maxDate is truncated by integer
        // division, so a maxDate 5 days 6 hours after midnight gives 5 and totalDayCount 8.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxDate.getTime());
        long diff = max.getTimeInMillis() - today.getTimeInMillis();
        int daysFromNow = (int) (diff / (24 * 60 * 60 * 1000));

        totalDayCount = daysFromNow + 3;
    }

    @Override public void onNextDayRequested() {
        showNextDayProgress();
    }

    @Override public void onPreviousDayRequested() {
        showPreviousDayProgress();
    }

    @Override public void onRefreshComplete() {
        mEpg.scrollToNow();
    }

    @Override public void onCategoryToggled(int position, Category category) {
        // Toggles by category name; selectedCategories must already exist, which onChannelsLoaded
        // ensures.
        if (selectedCategories.contains(category.getName())) {
            selectedCategories.remove(category.getName());
        } else {
            selectedCategories.add(category.getName());
        }

        // The visible list is rebuilt as in onChannelsLoaded; then the grid is refreshed and
        // scrolled to the tapped position.
        visibleChannels.clear();
        for (GridChannel channel : allChannels) {
            if (channel instanceof GridCategory
                    || selectedCategories.contains(channel.getCategory())) {
                visibleChannels.add(channel);
            }
        }

        mEpg.finishLoading();
        mEpg.scrollToChannel(position);
    }

    public final void showNextDayProgress() {
        // The overlay appears only if the presenter accepts the request; the previous-day variant
        // below does the same with -1.
        if (presenter.requestDay(1)) {
            showProgress(1);
        }
    }

    public final void showPreviousDayProgress() {
        if (presenter.requestDay(-1)) {
            showProgress(-1);
        }
    }

    @Override public void scrollToNextDay() {
        // The next day is requested when totalDayCount + 1 exceeds loadedDayCount, for example 8 +
        // 1 > 3. The scroll one day past the current date happens either way.
        if (totalDayCount + 1 > loadedDayCount) {
            showNextDayProgress();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateUtils.addDays(mEpg.getCurrentDate(), 1));
        mEpg.scrollToTime(cal.getTime());
    }

    @Override public void scrollToPreviousDay() {
        // Moving back requests nothing; it only scrolls one day before the current date.
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateUtils.addDays(mEpg.getCurrentDate(), -1));
        mEpg.scrollToTime(cal.getTime());
    }

    /**
     * No action is taken for these callbacks.
     */
    @Override public void onEmpty() { }
    @Override public void onRetry() { }

    @Override public void onChannelClick(int position, EpgRow channel) { }

    @Override public void onItemViewBound(View view, ProgressBar bar, Object item) {
        // Item callbacks go to ActionDispatcher with this fragment passed in; the recording
        // callbacks below go to FragmentCallbacks the same way.
        ActionDispatcher.dispatchItemAction(this, view, bar, item);
    }

    @Override public void onItemProgress(double progress, Object item) {
        ActionDispatcher.resumePlayback(this, progress, item);
    }

    @Override public void onItemSelected(Object item) {
        ActionDispatcher.handleItemSelected(this, item);
    }

    @Override public void onItemStateChanged(Object item, Boolean state) {
        ActionDispatcher.updateFavorite(this, item, state);
    }

    @Override public void onRecordingsChanged(List list) {
        FragmentCallbacks.handleRecordingsChanged(this, list);
    }

    @Override public void onRecordingsLoaded(List list) {
        FragmentCallbacks.handleRecordingsLoaded(this, list);
    }

    @Override public void onRecordingListLoaded(RecordingListResponse response) {
        FragmentCallbacks.handleRecordingListLoaded(this, response);
    }
}
