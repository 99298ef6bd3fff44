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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Loads the programme guide: the channel list, with a header row before each category's channels,
 * and the programmes of one day at a time (today, then the day after the last or before the first
 * loaded), grouped by channel and start time.
 */
public class EpgPresenter extends BasePresenter<EpgPresenter.EpgPresenterView> {

    public static final String GRID_URL = "https://epg.streaming.example/api/grid";

    /**
     * The first and last loaded days, counted from today; null before the first day arrives.
     */
    public Integer firstDay;
    public Integer lastDay;
    public boolean loadingDay;

    /**
     * The answers of the guide, and of the channels screen around it. A screen overrides the ones
     * it shows.
     */
    public interface EpgPresenterView extends MvpView {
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

        default void onAssetsRequested(int key, Callback2 callback) {
        }

        default void onNoData() {
        }
    }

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
        if (loadingDay || (direction == 0 && firstDay != null)) {
            return false;
        }
        final int day = firstDay == null ? 0 : direction > 0 ? lastDay + 1 : firstDay - 1;
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, day);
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
                loadingDay = false;
                firstDay = firstDay == null ? day : Math.min(firstDay, day);
                lastDay = lastDay == null ? day : Math.max(lastDay, day);
                HashMap<String, TreeMap<Long, GridSchedule>> chunk = new HashMap<>();
                List<GridSchedule> data = ((GridSchedulesData) response).getData();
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
                    getView().onSchedulesLoaded(chunk);
                }
            }
        });
        return true;
    }

    /**
     * Failures end the loading and reach the view's onError.
     */
    public abstract class Callback implements BaseRequest.ResponseCallback {
        @Override
        public void onFailure(Object response, Throwable e, long taskId) {
            loadingDay = false;
            if (isViewAttached()) {
                getView().onLoadingChanged(false);
                getView().onError(e != null ? e : new Throwable(String.valueOf(response)));
            }
        }

        @Override
        public void onAuthError(Object response, Throwable e, long taskId) {
            onFailure(response, e, taskId);
        }
    }
}
