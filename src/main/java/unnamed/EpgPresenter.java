/*
 * Loads the guide's channel list, the programmes of one day at a time, and the channels screen's
 * recommendation rows, and reports each to the attached EpgPresenterView. loadChannels makes one
 * request and inserts category header rows with withCategories. requestDay uses firstDay, lastDay
 * and loadingDay to pick the next day offset from today and to allow only one day request at a
 * time. Each day's answer is grouped by channel and start time before it reaches the view.
 * Failures go through the inner Callback to onError, and results that arrive with no view attached
 * are dropped, although the day bookkeeping still updates.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sky.skyplus.data.model.Btg.GridCategory;
import com.sky.skyplus.data.model.Btg.GridChannel;
import com.sky.skyplus.data.model.Btg.GridSchedule;
import com.sky.skyplus.data.model.Btg.GridSchedulesData;
import com.sky.skyplus.data.model.CloudDVR.RecordingListResponse;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.ThinkAnalytics.ParametersRECS;
import com.sky.skyplus.data.model.ThinkAnalytics.RecommendationParametersModel;
import com.sky.skyplus.data.model.ThinkAnalytics.RecommendationsResultResponse;
import com.sky.skyplus.data.model.ThinkAnalytics.RequestParametersRECS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Loads the programme guide: the channel list, with a header row before each category's channels,
 * and the programmes of one day at a time (today, then the day after the last or before the first
 * loaded), grouped by channel and start time.
 */
public class EpgPresenter extends BasePresenter<EpgPresenter.EpgPresenterView> {

    /**
     * Base address for both the /channels and the /schedules requests.
     */
    public static final String GRID_URL = "https://epg.streaming.example/api/grid";

    /**
     * The first and last loaded days, counted from today; null before the first day arrives.
     */
    public Integer firstDay;
    /**
     * Set in the same callback as firstDay, so the two are either both null or both set.
     */
    public Integer lastDay;
    /**
     * True from the moment a day request starts until its answer or failure arrives; while it is
     * true, requestDay refuses new requests.
     */
    public boolean loadingDay;

    /**
     * The answers of the guide, and of the channels screen around it. A screen overrides the ones
     * it shows.
     */
    public interface EpgPresenterView extends MvpView {
        /**
         * Every method has an empty default. This presenter calls only onLoadingChanged, onError,
         * onChannelsLoaded, onSchedulesLoaded, onCarouselLoaded and onRecommendedLoaded.
         */
        default void onLoadingChanged(boolean loading) {
        }

        default void onError(Throwable error) {
        }

        default void onChannelsLoaded(List<GridChannel> channels) {
        }

        default void onSchedulesLoaded(HashMap<String, TreeMap<Long, GridSchedule>> schedules) {
        }

        default void onValueResult(double field, Object value) {
        }

        default void onListResult(List list) {
        }

        default void onMapResult(HashMap result) {
        }

        default void onCarouselLoaded(List<Asset> carouselAssets) {
        }

        default void onRecommendedLoaded(List<Asset> recommendedAssets) {
        }

        default void onRecordingsLoaded(RecordingListResponse recordingListResponse) {
        }

        default void onRecordingsChanged(List list) {
        }

        default void onRecordingsLoaded(List list) {
        }

        default void onRecordingListLoaded(RecordingListResponse response) {
        }

        default void setLoading(boolean isLoading) {
        }

        default void onFailure(Throwable throwable) {
        }

        default void onPlaybackTime(double currentPlaybackTime, Object data) {
        }

        default void onFavoriteStart(View view, ProgressBar progressBar, Object data) {
        }

        default void onFavoriteChanged(Object data, Boolean isFavorite) {
        }

        default void openPlayer(Object data) {
        }

        default void onListLoaded(List list) {
        }

        default void onAssetsLoaded(List assets) {
        }

        default void onMoreAssetsLoaded(List assets) {
        }

        default void onAssetMapLoaded(HashMap assets) {
        }

        default void onItemsRequested(int key, BaseRequest.ResponseCallback callback) {
        }

        default void onAssetsRequested(int key, EpgRow row) {
        }

        default void onNoData() {
        }
    }

    /**
     * No failure override here, so a failed channel request reaches the view's onError through
     * Callback.
     */
    public void loadChannels() {
        BaseRequest.startTask(new BaseRequest.RequestTask.Builder()
                .setMethodAndUrl("GET", GRID_URL + "/channels")
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setResponseType(new TypeReference<List<GridChannel>>() {
                })
                .setErrorClass(String.class), new Callback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object response, long taskId) {
                if (isViewAttached()) {
                    getView().onChannelsLoaded(withCategories((List<GridChannel>) response));
                }
            }
        });
    }

    /**
     * A header row before the channels of each category, in the order the channels come.
     */
    public static List<GridChannel> withCategories(List<GridChannel> channels) {
        List<GridChannel> rows = new ArrayList<>();
        String category = null;
        for (GridChannel channel : channels) {
            // A header is added only when the category differs from the last non-null category
            // seen, and channels with a null category do not reset it. For example, categories A,
            // A, null, A, B give header A, A, A, the null channel, A, header B, B. A category that
            // comes back after another one gets a second header: A, B, A gives header A, A, header
            // B, B, header A, A.
            if (channel.getCategory() != null && !channel.getCategory().equals(category)) {
                category = channel.getCategory();
                GridCategory header = new GridCategory(category);
                // The header carries its category, so the fragment's filters keep it with its rows.
                header.setCategory(category);
                rows.add(header);
            }
            rows.add(channel);
        }
        return rows;
    }

    /**
     * Asks for today's programmes (0), the day after the last loaded (1) or the day before the
     * first (-1). False when a day is still loading or today is already held.
     */
    public boolean requestDay(int direction) {
        // Direction 0 is only allowed before any day is held.
        if (loadingDay || (direction == 0 && firstDay != null)) {
            return false;
        }
        // The first request always loads day 0, whatever the direction. After that, with firstDay
        // -1 and lastDay 2, direction 1 loads day 3 and direction -1 loads day -2.
        final int day = firstDay == null ? 0 : direction > 0 ? lastDay + 1 : firstDay - 1;
        // The offset is added to today on the device calendar, and the date is formatted in the
        // device's time zone.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, day);
        // Set before the request starts, so a second call made while it runs, for example from
        // quick scrolls, returns false.
        loadingDay = true;
        if (isViewAttached()) {
            getView().onLoadingChanged(true);
        }
        BaseRequest.startTask(new BaseRequest.RequestTask.Builder()
                .setMethodAndUrl("GET", GRID_URL + "/schedules?date="
                        + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.getTime()))
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setResponseClass(GridSchedulesData.class)
                .setErrorClass(String.class), new Callback() {
            @Override
            public void onSuccess(Object response, long taskId) {
                // Cleared before the view check, so a detached view does not leave the presenter
                // blocked for later requests.
                loadingDay = false;
                // The new day always lies just outside the held range, so min and max move exactly
                // one of the two bounds.
                firstDay = firstDay == null ? day : Math.min(firstDay, day);
                lastDay = lastDay == null ? day : Math.max(lastDay, day);
                HashMap<String, TreeMap<Long, GridSchedule>> chunk = new HashMap<>();
                List<GridSchedule> data = ((GridSchedulesData) response).getData();
                // Null data gives an empty chunk, which is still reported. Entries without a
                // channel id or start time are skipped, and a later entry with the same channel
                // and start replaces the earlier one.
                for (GridSchedule schedule : data == null ? new ArrayList<GridSchedule>() : data) {
                    if (schedule.getChannelId() != null && schedule.getStartTime() != null) {
                        if (!chunk.containsKey(schedule.getChannelId())) {
                            chunk.put(schedule.getChannelId(), new TreeMap<>());
                        }
                        chunk.get(schedule.getChannelId()).put(schedule.getStartTime(), schedule);
                    }
                }
                if (isViewAttached()) {
                    getView().onLoadingChanged(false);
                    // The view receives only this day's chunk, not everything loaded so far.
                    getView().onSchedulesLoaded(chunk);
                }
            }

            @Override
            public void onFailure(Object response, Throwable e, long taskId) {
                // firstDay and lastDay stay unchanged, so the next request in the same direction
                // asks for the same day again.
                loadingDay = false;
                if (isViewAttached()) {
                    getView().onLoadingChanged(false);
                }
                super.onFailure(response, e, taskId);
            }
        });
        // True means a request was started, not that it succeeded.
        return true;
    }

    /**
     * The channels screen's carousel (the hero recommendations) and its recommended row
     * (recommended for you), as HomePresenter asks for them: the recommendation service names the
     * items, and the catalogue's assets among them (not another provider's) are fetched by name and
     * reach the view in the order recommended.
     */
    public void loadCarouselAndRecommended() {
        ArrayList<String> userTags = new ArrayList<>();
        userTags.add(GigyaProfileManager.getLocalityCode());
        // The profile must exist here. The seventh argument depends on the device: 5 on a
        // television, 3 on a tablet and 4 otherwise.
        RequestParametersRECS parameters = new RequestParametersRECS(new ParametersRECS(TimeZone.getDefault().getID(),
                GigyaProfileManager.getCurrentProfile().getAge(), null, true, userTags, false,
                AppUtils.isTelevision() ? 5 : AppUtils.isTablet() ? 3 : 4, Locale.getDefault().getCountry(), null, null, null));
        // The two requests are independent and each gets its own RecommendedAssets, so their name
        // lists are never shared; either may answer first.
        RecommendationApi.getHeroRecommendations(parameters, new RecommendedAssets(true));
        RecommendationApi.getRfyRecommendations(parameters, new RecommendedAssets(false));
    }

    /**
     * Serves two stages with one onSuccess, told apart by the response type: the recommendation
     * answer first, then the asset search that it starts.
     */
    public class RecommendedAssets extends Callback {
        public final boolean carousel;
        /**
         * Filled in the first stage and kept so the second stage can restore the recommended
         * order.
         */
        public final List<String> names = new ArrayList<>();

        public RecommendedAssets(boolean carousel) {
            this.carousel = carousel;
        }

        @Override
        public void onSuccess(Object response, long taskId) {
            if (response instanceof RecommendationsResultResponse) {
                RecommendationsResultResponse recommendations = (RecommendationsResultResponse) response;
                if (recommendations.getRecommendationsResult() != null && recommendations.getRecommendationsResult().getRecommendations() != null
                        && recommendations.getRecommendationsResult().getRecommendations().getRecommendation() != null) {
                    for (RecommendationParametersModel item : recommendations.getRecommendationsResult().getRecommendations().getRecommendation()) {
                        // The names are lowercased, so the prefix test ignores case.
                        String group = item.getContentItemGroup().getContentItemGroupName().toLowerCase();
                        // Items whose group name begins with any of the four listed prefixes are
                        // left out.
                        if (!group.startsWith("toolbox") && !group.startsWith("ole") && !group.startsWith("vix") && !group.startsWith("amazon")) {
                            names.add(item.getContentItemId());
                        }
                    }
                }
                if (!names.isEmpty()) {
                    // This same callback receives the search answer, which re-enters onSuccess as
                    // a ResponseAsset.
                    SkyContentApi.searchAssetsByNames(names, 10000, this);
                    return;
                }
            }
            // Reached with the search answer, or with an empty list when no usable names came back
            // or the response had an unexpected type.
            List<Asset> assets = new ArrayList<>();
            if (response instanceof ResponseAsset && ((ResponseAsset) response).getAssets() != null) {
                assets.addAll(((ResponseAsset) response).getAssets());
                // Sorts by each name's position in names. For example, with names [x, y, z] and
                // assets returned as z then x, the result is x then z. An asset whose name is not
                // listed gets -1 and sorts first.
                assets.sort((a, b) -> names.indexOf(a.getName()) - names.indexOf(b.getName()));
            }
            if (isViewAttached()) {
                if (carousel) {
                    getView().onCarouselLoaded(assets);
                } else {
                    getView().onRecommendedLoaded(assets);
                }
            }
        }
    }

    /**
     * Failures reach the view's onError; a day's failure also ends the loading.
     */
    public abstract class Callback implements BaseRequest.ResponseCallback {
        @Override
        public void onFailure(Object response, Throwable e, long taskId) {
            if (isViewAttached()) {
                // With no exception, a Throwable is built from the response's string form, which
                // is "null" for a null response.
                getView().onError(e != null ? e : new Throwable(String.valueOf(response)));
            }
        }

        @Override
        public void onAuthError(Object response, Throwable e, long taskId) {
            // Auth errors are reported the same way as any other failure.
            onFailure(response, e, taskId);
        }
    }
}
