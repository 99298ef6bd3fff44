/*
 * Shows the user's cloud DVR recordings in a grid, with recorded / next-to-record filter buttons,
 * sort and category spinners, and a storage quota bar. onResume calls loadRecordings, and the
 * presenter answers through showRecordings, which collects the recording ids, updates the quota
 * bar and asks for the matching assets. showAssets then fills the adapter and reconciles the ids
 * with the loaded assets through the presenter. collectExpiryTimes and scheduleNextUpdate share
 * expiryTimes, loading and lastUpdateTime to refresh the list as each recording's live end time
 * passes, or to reload when the data is stale. showRecordingResult processes deletion replies
 * against the assets field.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.CloudDVR.CloudDVRAsset;
import com.sky.skyplus.data.model.CloudDVR.RecordingListResponse;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;

import java.io.Serializable;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionDispatcher;
import unnamed.AssetErrorHandler;
import unnamed.BaseAssetFragment;
import unnamed.DateUtils;
import unnamed.DvrAssetAdapter;
import unnamed.ErrorDialogFragment;
import unnamed.RecommendationPresenter;
import unnamed.RecordingFilter;
import unnamed.SortOrder;

/**
 * Lists the user's cloud DVR recordings with filter, sort and category controls and a storage
 * quota bar. Loading takes two steps: loadRecordings returns recording ids, then loadSearchAssets
 * fetches the asset data for those ids.
 */
public class CloudDvrMobileFragment extends BaseAssetFragment<RecommendationPresenter.RecommendationView, RecommendationPresenter> implements RecommendationPresenter.RecommendationView, DvrAssetAdapter.Listener {


    @BindView(R.id.dvr_grid_view)
    public GridView dvrGridView;
    @BindView(R.id.progressbar_dvr_space)
    public ProgressBar progressBarDvrStorage;
    @BindView(R.id.tv_dvr_used_percentage)
    public TextView tvDvrUsedPercentage;
    @BindView(R.id.tv_dvr_storage_alert)
    public ViewGroup vgDvrSpaceAlert;
    @BindView(R.id.tv_dvr_storage_message)
    public TextView tvDvrSpaceMessage;
    @BindView(R.id.progressbar_loading)
    public ProgressBar progressBarLoading;
    @BindView(R.id.tv_empty_list)
    public LinearLayout tvEmptyList;
    @BindView(R.id.recorded_filter_button)
    public Button btnRecordedFilter;
    @BindView(R.id.next_to_record_filter_button)
    public Button btnNextToRecordFilter;
    @BindView(R.id.spinner_sort)
    public Spinner spinnerSort;
    @BindView(R.id.spinner_category)
    public Spinner spinnerCategory;

    /**
     * Non-null while an error dialog opened by showError is on screen, so a second error does not
     * stack another dialog; the dialog's positive button resets it to null.
     */
    public ErrorDialogFragment errorDialog;
    public DvrAssetAdapter dvrAdapter;
    /**
     * Items whose removal was requested; showRecordingResult passes them to the adapter and then
     * empties the list.
     */
    public List<Asset> assets = new ArrayList<>();
    /**
     * Ids from the latest recording list, passed to deleteMissingRecordings with the loaded assets.
     */
    public final List<String> assetIds = new ArrayList<>();
    /**
     * When true, showRecordingResult shows a toast for the deletion outcome; it is reset to false
     * after every result, so each deletion that wants a toast must set it again.
     */
    public boolean notifyOnDelete = false;


    /**
     * Pending refresh timer, or null when none is scheduled; only cancelScheduledUpdate clears it.
     */
    public Timer updateTimer;
    /**
     * Future live end times in epoch milliseconds, sorted ascending and without duplicates;
     * scheduleNextUpdate consumes them from the front.
     */
    public ArrayList<Long> expiryTimes = new ArrayList<>();
    /**
     * Time the last recordings request was sent; scheduleNextUpdate compares it against a six-hour
     * limit.
     */
    public long lastUpdateTime;
    /**
     * True from a recordings request until showAssets or showRecordings ends the round trip; while
     * set, scheduleNextUpdate only arms a timer and never starts another reload.
     */
    public boolean loading;
    /**
     * Bound to the main looper so that timer callbacks, which run on the Timer's background
     * thread, can touch views.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public final String TAG = CloudDvrMobileFragment.class.getSimpleName();


    @Override
    public RecommendationPresenter createPresenter() {
        return new RecommendationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cloud_dvr_mobile;
    }

    public final void onFilterChanged() {
    }

    public final void setEmptyFlag(boolean empty) {
    }

    @Override
    public void onFavoritesLoaded() {
    }

    @Override
    public void openItem(Object item) {
        openAssetDetail(item);
    }

    public void openAssetDetail(Object asset) {
        Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
        intent.putExtra("EXTRA_ELEMENT", (Serializable) asset);
        startActivity(intent);
    }

    /**
     * Starts a refresh: it shows the spinner and drops the previous ids before the presenter
     * replies through showRecordings. The time is stamped when the request is sent, not when it
     * completes.
     */
    public final void loadRecordings() {
        loading = true;
        progressBarLoading.setVisibility(View.VISIBLE);
        assetIds.clear();
        // Trigger the recordings retrieval
        presenter.loadRecordings();
        lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Reloads on every resume, so returning to the screen always fetches fresh recordings.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadRecordings();
    }

    /**
     * Cancels the pending refresh so its callback does not fire while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelScheduledUpdate();
    }

    /**
     * Either arms a one-shot refresh at the earliest expiry or, if the data is more than six hours
     * old and no load is running, reloads. Nothing happens when the fragment is not visible or
     * expiryTimes is empty, even if the data is stale.
     */
    public final void scheduleNextUpdate() {
        cancelScheduledUpdate();
        if (!isVisible())
            return;
        long now = new Date().getTime();
        // 6 * 60 * 60 * 1000 = 21,600,000 ms. For example, with lastUpdateTime seven hours ago and
        // loading false, the else branch calls loadRecordings.
        boolean updateNeeded = ((now - lastUpdateTime) > 6 * 60 * 60 * 1000);
        if (expiryTimes.isEmpty())
            return;
        else if (loading || !updateNeeded) {
            // Schedule the next update
            long nextUpdate = expiryTimes.remove(0) - now;
            // The earliest expiry was removed from the list in the line above. An expiry already
            // in the past is clamped to a zero delay, so it fires at once instead of being passed
            // to Timer.schedule as a negative delay.
            if (nextUpdate < 0) {
                nextUpdate = 0;
            }
            // A new Timer is created each time because cancelScheduledUpdate discards the old one,
            // and a cancelled Timer cannot schedule again.
            updateTimer = new Timer();
            updateTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread, so the adapter work is posted to
                    // the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Re-apply the current filter to refresh the list
                            dvrAdapter.setTabType(dvrAdapter.getTabType());
                            // Chains to the next expiry. Each firing consumes one entry until the
                            // list empties or the six-hour check triggers a reload.
                            scheduleNextUpdate();
                        }
                    });
                }
            }, nextUpdate);
        } else {
            loadRecordings();
        }
    }

    /**
     * Safe to call with no timer pending. Nulling the field lets the next schedule start cleanly.
     */
    public final void cancelScheduledUpdate() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
    }

    /**
     * Rebuilds expiryTimes from each asset's live end time, keeping only future values and
     * skipping duplicates. Example: at now 08:00, end times 10:00, 09:00, 10:00 and 07:00 give
     * [09:00, 10:00]. It then schedules the first refresh.
     */
    public final void collectExpiryTimes(List<Asset> assets) {
        expiryTimes.clear();
        for(Asset asset : assets) {
            String expirationDate = (asset.getMetadata() == null) ? null : asset.getMetadata().getLiveEndTime();
            long now = new Date().getTime();
            if (expirationDate != null) {
                Long videoExpiration = DateUtils.parseDate(expirationDate).getTime();
                if (videoExpiration > now && !expiryTimes.contains(videoExpiration))
                    expiryTimes.add(videoExpiration);
            }
        }
        // Sorting ascending makes remove(0) in scheduleNextUpdate always take the soonest expiry.
        Collections.sort(expiryTimes);
        scheduleNextUpdate();
    }

    /**
     * Copies the adapter's genres into the category spinner. An empty genre list leaves the
     * spinner's current adapter in place.
     */
    public final void populateCategorySpinner() {
        if (!dvrAdapter.getGenres().isEmpty()) {
            String[] categoriesArray = new String[dvrAdapter.getGenres().size()];
            for(int i=0; i<dvrAdapter.getGenres().size(); i++) {
                categoriesArray[i] = dvrAdapter.getGenres().get(i);
            }

            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_sky, categoriesArray);
            spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_sky);
            spinnerCategory.setAdapter(spinnerArrayAdapter);
        }
    }

    /**
     * Drives the quota bar, percentage label and low-space alert. Example: total 1000 and used 950
     * give availablePercent 5.0 and usedPercent 95.0, so the alert is shown with the low-storage
     * message, the bar is set to 95 and the label reads "5%".
     */
    public final void updateStorageUsage(float totalMB, float usedMB) {
        float availablePercent = ((totalMB - usedMB)*100)/totalMB;
        float usedPercent = (usedMB*100)/totalMB;
        // The label value is the floor of availablePercent, not of usedPercent, so the bar and the
        // label show complementary figures.
        int usedPercentRounded = (int)Math.floor(availablePercent);
        vgDvrSpaceAlert.setVisibility((availablePercent > 10) ? View.GONE : View.VISIBLE);
        // A used value of exactly 0 always picks the available-storage text, whatever the alert
        // visibility.
        tvDvrSpaceMessage.setText((usedMB == 0 || (availablePercent > 10)) ? R.string.cloud_dvr_available_storage : R.string.cloud_dvr_low_storage);
        // The animated setProgress overload exists only from API 24 (N); older devices use the
        // plain setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            progressBarDvrStorage.setProgress((int)usedPercent, true);
        else
            progressBarDvrStorage.setProgress((int)usedPercent);
        tvDvrUsedPercentage.setText(usedPercentRounded +"%");
    }

    /**
     * Wires the grid and controls each time the view is created. Reusing an existing dvrAdapter
     * keeps its sort order, tab type and assets across view recreation, and the spinner and button
     * states below are restored from it.
     */
    @Override
    public void initViews() {
        if (dvrAdapter == null) {
            dvrAdapter = new DvrAssetAdapter(this);
        }
        dvrGridView.setAdapter(dvrAdapter);
        vgDvrSpaceAlert.setVisibility(View.GONE);
        tvDvrSpaceMessage.setText(null);
        tvEmptyList.setVisibility(View.GONE);

        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Guards against a selection index left over from an older, longer genre list.
                if (i >= dvrAdapter.getGenres().size())
                    return;
                String category = dvrAdapter.getGenres().get(i);
                dvrAdapter.setSelectedGenre(category);
                // Set without animation: the spinner stays on the chosen row and reports no new
                // selection.
                spinnerCategory.setSelection(i, false);
                dvrAdapter.notifyDataSetChanged();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        String[] spinnerValues = {"Más reciente", "Más antiguo", "A-Z", "Z-A" };
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_sky, spinnerValues);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_sky);
        spinnerSort.setAdapter(spinnerArrayAdapter);
        spinnerSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps spinner positions to sort orders in the order of spinnerValues: 1 OLDEST, 2
                // AZ, 3 ZA, and position 0 or any other value NEWEST.
                if(i==1){
                    dvrAdapter.setSortOrder(SortOrder.OLDEST);
                }else if(i==2){
                    dvrAdapter.setSortOrder(SortOrder.AZ);
                }else if(i==3){
                    dvrAdapter.setSortOrder(SortOrder.ZA);
                }else{
                    dvrAdapter.setSortOrder(SortOrder.NEWEST);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Restores the spinner from the adapter's stored order; this relies on getIndex matching
        // the positions in spinnerValues.
        spinnerSort.setSelection(dvrAdapter.getSortOrder().getIndex());
        btnRecordedFilter.setSelected(dvrAdapter.getTabType() == RecordingFilter.RECORDED);
        btnNextToRecordFilter.setSelected(dvrAdapter.getTabType() == RecordingFilter.NEXT_TO_RECORD);

        btnRecordedFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the active filter is a no-op, so the toggle below always ends with this
                // button selected and the other one cleared.
                if (btnRecordedFilter.isSelected()) {
                    return;
                }
                onFilterChanged();
                btnRecordedFilter.setSelected(!btnRecordedFilter.isSelected());
                btnNextToRecordFilter.setSelected(false);
                if (dvrAdapter.getTabType() != RecordingFilter.RECORDED) {
                    dvrAdapter.setTabType(RecordingFilter.RECORDED);
                }
            }
        });

        // Mirror of the recorded filter handler: selecting next-to-record clears the recorded
        // button and switches the adapter's tab.
        btnNextToRecordFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnNextToRecordFilter.isSelected()) {
                    return;
                }
                onFilterChanged();
                btnNextToRecordFilter.setSelected(!btnNextToRecordFilter.isSelected());
                btnRecordedFilter.setSelected(false);
                if (dvrAdapter.getTabType() != RecordingFilter.NEXT_TO_RECORD) {
                    dvrAdapter.setTabType(RecordingFilter.NEXT_TO_RECORD);
                }
            }
        });
    }

    /**
     * The empty-list view is made INVISIBLE, not GONE, when there are items, so it still takes
     * layout space.
     */
    @Override
    public void onCountChanged(int count) {
        if (count > 0) {
            tvEmptyList.setVisibility(View.INVISIBLE);
        } else {
            setEmptyFlag(false);
            tvEmptyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The interface callbacks with empty bodies here and below leave those events unhandled in
     * this fragment.
     */
    @Override
    public void onItemSelected(Object o) {

    }

    @Override
    public void showItems(List<Object> list) {

    }

    @Override
    public void onItemClicked(Object o, View view, ProgressBar progressBar) {

    }

    @Override
    public void onItemViewed(Object o, View view) {

    }

    @Override
    public void onItemViewAction(View view, ProgressBar progressBar, Object o) {

    }

    @Override
    public void onItemLongPressed(Object o) {

    }

    @Override
    public void onError(Object o) {

    }

    @Override
    public void onPlayAtTime(double v, Object o) {
        ActionDispatcher.resumePlayback(this, v, o);
    }

    @Override
    public void onRecordingResult(Object o, Exception e) {

    }

    /**
     * Opens the detail screen only for a non-playable asset that lacks metadata, start or end time
     * or channels, or that is not airing now. Everything else plays: a playable asset always
     * plays, and a non-playable one airing now on a channel plays too.
     */
    @Override
    public void onAssetClicked(Asset asset) {
        if (((asset.getMetadata() == null) || (asset.getMetadata().getLiveStartTime() == null) || (asset.getMetadata().getLiveEndTime() == null) ||
                (!DateUtils.isNowBetween(asset.getMetadata().getLiveStartTime(),  asset.getMetadata().getLiveEndTime())) ||
                (asset.getChannels() == null) || (asset.getChannels().size() == 0)) && !asset.isPlayable())
            openAssetDetail(asset);
        else
            playContent(asset);
    }

    @Override
    public void showEmpty() {

    }

    /**
     * Always hides the progress indicators. The dialog is skipped for ConnectException and when
     * the fragment is detached or hidden, and at most one dialog is shown at a time.
     */
    @Override
    public void showError(Throwable e) {
        dismissProgressIndicator();
        if (progressBarLoading != null) {
            progressBarLoading.setVisibility(View.GONE);
        }
        // Discriminate error types
        if (e instanceof ConnectException || !isAdded() || !isVisible())
            return;
        // Show the error dialog if there's no errors being displayed on screen
        if (errorDialog == null) {
            errorDialog = new ErrorDialogFragment(e);
            errorDialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errorDialog = null;
                }
            });
            errorDialog.show(getParentFragmentManager(), null);
        }
    }

    /**
     * Detaching and re-attaching with commitNow destroys and recreates the fragment's view
     * synchronously, so the layout is re-inflated for the new configuration, and initViews rebinds
     * the controls from the kept adapter.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        FragmentManager fm = getParentFragmentManager();
        if (fm != null)
            fm.beginTransaction().detach(this).commitNow();
        super.onConfigurationChanged(config);
        if (fm != null)
            fm.beginTransaction().attach(this).commitNow();
    }



    @Override
    public void showToolboxUrl(ResponseUrlToolbox response) {
    }

    /**
     * Second step of a load; it ends the loading state and hides the spinner on every path.
     */
    @Override
    public void showAssets(ResponseAsset response) {
        loading = false;
        if (response == null || response.getAssetsIncludingExpired() == null) {
            // setEmptyFlag gets true only when the whole response is missing, and false when the
            // response has no asset list.
            setEmptyFlag((response == null));
            tvEmptyList.setVisibility(View.VISIBLE);
        } else {
            List<Asset> assets = response.getAssetsIncludingExpired();
            if (!assets.isEmpty()) {
                dvrAdapter.setAllAssets(assets);
                dvrAdapter.notifyDataSetChanged();
                // Passes the ids from showRecordings together with the assets that actually
                // loaded; this also happens in the empty branch below, where no asset loaded.
                presenter.deleteMissingRecordings(assetIds, assets);
                collectExpiryTimes(assets);

                // The empty view follows the adapter's current assets, which are filtered by tab,
                // so a non-empty load can still show it.
                if (dvrAdapter.getCurrentAssets() != null && dvrAdapter.getCurrentAssets().isEmpty()) {
                    tvEmptyList.setVisibility(View.VISIBLE);
                } else {
                    tvEmptyList.setVisibility(View.GONE);
                }
                populateCategorySpinner();
            } else {
                setEmptyFlag(false);
                tvEmptyList.setVisibility(View.VISIBLE);
                presenter.deleteMissingRecordings(assetIds, assets);
            }
        }
        progressBarLoading.setVisibility(View.GONE);
    }

    /**
     * First step of a load. A null response or asset list resets the adapter and ends loading.
     * Otherwise the ids are collected and, if there are any, assets are requested and the quota
     * bar is updated.
     */
    @Override
    public void showRecordings(RecordingListResponse response) {
        loading = false;
        if (response == null || response.getAssets() == null) {
            dvrAdapter.resetAssets();
            setEmptyFlag((response == null));
            tvEmptyList.setVisibility(View.VISIBLE);
            progressBarLoading.setVisibility(View.GONE);
        } else {
            tvEmptyList.setVisibility(View.GONE);
            assetIds.clear();
            if (!response.getAssets().isEmpty()) {
                // The request string is the ids joined with a trailing space each; ids "a" and "b"
                // give "a b ".
                String logText = "";
                for(CloudDVRAsset asset : response.getAssets()) {
                    logText += asset.getId() + " ";
                    assetIds.add(asset.getId());
                }
                // Loading stays true until showAssets, so scheduleNextUpdate does not start a
                // second reload meanwhile.
                loading = true;
                presenter.loadSearchAssets(logText);
            } else {
                // Notify recorded assets adapter
                dvrAdapter.resetAssets();
                // No recordings
                setEmptyFlag(false);
                tvEmptyList.setVisibility(View.VISIBLE);
                progressBarLoading.setVisibility(View.GONE);
            }
            // The quota values are truncated to int before being widened to float, so fractional
            // megabytes are dropped.
            updateStorageUsage(response.getQuota().getTotal().intValue(), response.getQuota().getUsed().intValue());
        }
    }

    @Override
    public void onAssetLoaded(Asset asset, Throwable throwable) {
       AssetErrorHandler.handleAssetError(this, asset, throwable);

    }

    @Override
    public void onFavoriteChanged() {

    }

    @Override
    public void onItemDetailClick(Object o, Boolean aBoolean) {
        ActionDispatcher.updateFavorite(this, o, aBoolean);
    }

    @Override
    public void setLoading(boolean b) {

    }

    /**
     * Handles a deletion reply for the items in assets. A JSON reply without "errors" removes all
     * of them. With "errors", the items whose ids are listed stay in the grid and the rest are
     * removed. A null item or a failure leaves the grid unchanged. The assets list is emptied in
     * every case.
     */
    @Override
    public void showRecordingResult(Object item) {
        if (item != null) {
            try {
                // The item's toString output is parsed as JSON; a parse failure counts as a failed deletion.
                JSONObject json = new JSONObject(item.toString());
                // A quota in the reply refreshes the storage bar before success or failure is
                // decided, so it updates even on a partial failure.
                if (json.has("quota")) {
                    JSONObject quota = json.getJSONObject("quota");
                    updateStorageUsage(quota.getInt("total"), quota.getInt("used"));
                }
                // The toast wording below is plural only when more than one item was requested.
                if (!json.has("errors")) {
                    dvrAdapter.removeAssets(assets);
                    if (assets.size() > 1) {
                        if (notifyOnDelete)
                            Toast.makeText(getActivity(), "Se han eliminado correctamente las grabaciones", Toast.LENGTH_SHORT).show();
                    } else {
                        if (notifyOnDelete)
                            Toast.makeText(getActivity(), "Se ha eliminado correctamente la grabación", Toast.LENGTH_SHORT).show();
                    }
                    assets.clear();
                    setEmptyFlag(false);
                    if (dvrAdapter.getAllAssets().isEmpty()) {
                        tvEmptyList.setVisibility(View.VISIBLE);
                    } else {
                        tvEmptyList.setVisibility(View.GONE);
                    }
                } else {
                    // Example: with A, B and C requested and an error listing B's assetId, B stays
                    // and only A and C are removed. Error entries without assetId are ignored.
                    JSONArray errors = json.getJSONArray("errors");
                    List<String> errorIds = new ArrayList<>();
                    for(int i=0; i<errors.length(); i++) {
                        JSONObject error = errors.getJSONObject(i);
                        if (error.has("assetId"))
                            errorIds.add(error.getString("assetId"));
                    }
                    List<Asset> deletedElements = new ArrayList<>();
                    for(Asset asset : assets) {
                        if (errorIds.contains(asset.getId())) {
                            // Assets listed in the errors were not deleted, so they are kept
                            deletedElements.add(asset);
                        }
                    }
                    // Failed items are taken out in a separate loop because removing from assets
                    // while iterating over it would throw ConcurrentModificationException.
                    for (Asset asset : deletedElements) {
                        assets.remove(asset);
                    }
                    dvrAdapter.removeAssets(assets);
                    assets.clear();
                    if (notifyOnDelete)
                        Toast.makeText(getActivity(), "No se han podido eliminar algunas grabaciones", Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                // Any exception, including bad JSON, a missing key or a non-integer quota, counts
                // as a full failure; the grid is left unchanged.
                if (notifyOnDelete)
                    Toast.makeText(getActivity(), "No se han podido eliminar las grabaciones", Toast.LENGTH_SHORT).show();
                assets.clear();
            }
        } else {
            if (assets.size() > 1) {
                if (notifyOnDelete)
                    Toast.makeText(getActivity(), "No se han podido eliminar las grabaciones", Toast.LENGTH_SHORT).show();
            } else {
                if (notifyOnDelete)
                    Toast.makeText(getActivity(), "No se ha podido eliminar la grabación", Toast.LENGTH_SHORT).show();
            }
            assets.clear();
        }
        // Resets the flag on every path, so a later result without a new request shows no toast.
        notifyOnDelete = false;
    }

}
