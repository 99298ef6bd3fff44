/*
 * Loads every channel and then the current profile's favourite channel ids, and hands the view the
 * channels grouped by category plus the favourites in order. The two loads run one after the
 * other: the favourites request starts only once the channel list has arrived, so favorites() can
 * match ids against channels. Adding or removing first edits favoriteIds locally and then PUTs a
 * copy of the whole list. pendingSaves counts the PUTs still unanswered, so only the last reply to
 * arrive replaces favoriteIds with the service's list, or rolls back the one id on failure.
 */
package unnamed;

import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.channels.FavoriteChannelsResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The current profile's favourite channels: every channel grouped by category, the favourites
 * among them, and adding or removing one (the whole list is saved each time).
 */
public class FavoriteChannelsPresenter extends BasePresenter<FavoriteChannelsPresenter.FavoriteChannelsView> {

    /**
     * The profile id goes in as a query parameter; with no current profile it is empty, leaving
     * the URL ending in "?profile=".
     */
    public static final String FAVORITE_CHANNELS_URL = "https://epg.streaming.example/api/favorite-channels";

    /**
     * Cleared and refilled on each load; favorites() looks favourite ids up in it.
     */
    public final List<Asset> channels = new ArrayList<>();
    /**
     * Kept in the order the service returned them, with later adds at the end; favorites() follows
     * this order.
     */
    public final List<String> favoriteIds = new ArrayList<>();
    /**
     * Raised by save before each PUT and lowered by each reply, success or failure.
     */
    private int pendingSaves;

    public interface FavoriteChannelsView extends MvpView {
        void setGroupedAssets(LinkedHashMap groupedAssets);

        void showFavoriteChannels(List favoriteAssets);

        void onFavoriteChanged(Asset asset, boolean success, String error);

        void onFavoriteUpdateFailed(Asset asset, boolean isFavorite, String detail);

        void onError(Throwable e);

        void onComplete();

        void onRetry();
    }

    /**
     * If the channel request fails, the favourites request is never started, and the view gets
     * onError through Callback.
     */
    public void loadFavoriteChannels() {
        SkyContentApi.getChannels(new Callback() {
            @Override
            public void onSuccess(Object response, long taskId) {
                channels.clear();
                // Any other response, or one with no assets, leaves channels empty, and the
                // favourites request still runs.
                if (response instanceof ResponseAsset && ((ResponseAsset) response).getAssets() != null) {
                    channels.addAll(((ResponseAsset) response).getAssets());
                }
                BaseRequest.startTask(new BaseRequest.RequestTask.Builder()
                        .setMethodAndUrl("GET", FAVORITE_CHANNELS_URL + "?profile=" + profileId())
                        .setHeaderProvider(TokenManager.getHeaderProvider())
                        .setResponseClass(FavoriteChannelsResponse.class)
                        .setErrorClass(String.class), new Callback() {
                    // Only success is overridden here; a failure of the favourites request reaches
                    // the view's onError through Callback.
                    @Override
                    public void onSuccess(Object response, long taskId) {
                        // Ids are stored even when no view is attached, so later adds and removals
                        // start from the service's list.
                        setFavoriteIds((FavoriteChannelsResponse) response);
                        if (isViewAttached()) {
                            // LinkedHashMap keeps categories in order of their first channel: news
                            // A, sports B, news C gives {news: [A, C], sports: [B]}.
                            LinkedHashMap<String, List<Asset>> groups = new LinkedHashMap<>();
                            for (Asset channel : channels) {
                                // Channels with no category share the "" group.
                                String category = channel.getChannelCategoryCustomMetadata() == null ? "" : channel.getChannelCategoryCustomMetadata();
                                if (!groups.containsKey(category)) {
                                    groups.put(category, new ArrayList<>());
                                }
                                groups.get(category).add(channel);
                            }
                            getView().setGroupedAssets(groups);
                            getView().showFavoriteChannels(favorites());
                            getView().onComplete();
                        }
                    }
                });
            }
        });
    }

    public void addFavorite(Asset asset) {
        // The check keeps ids unique, yet the list is saved even when the id was already there.
        if (!favoriteIds.contains(asset.getId())) {
            favoriteIds.add(asset.getId());
        }
        // The request gets its own list as it stands now; later changes to favoriteIds do not
        // reach it.
        List<String> ids = new ArrayList<>(favoriteIds);
        save(ids, asset, true);
    }

    public void removeFavorite(Asset asset) {
        // An id that is not in the list leaves it unchanged, and the list is still saved.
        favoriteIds.remove(asset.getId());
        List<String> ids = new ArrayList<>(favoriteIds);
        save(ids, asset, false);
    }

    /**
     * Saves the list; the asset takes its new state once the service has kept it.
     */
    public final void save(List<String> ids, final Asset asset, final boolean favorite) {
        // The body carries the full list, not just the changed id.
        FavoriteChannelsResponse body = new FavoriteChannelsResponse();
        body.setChannels(ids);
        pendingSaves++;
        BaseRequest.startTask(new BaseRequest.RequestTask.Builder()
                .setMethodAndUrl("PUT", FAVORITE_CHANNELS_URL + "?profile=" + profileId())
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setJsonBody(body)
                .setResponseClass(FavoriteChannelsResponse.class)
                .setErrorClass(String.class), new Callback() {
            @Override
            public void onSuccess(Object response, long taskId) {
                // Adding X and then Y quickly gives two pending saves: the first reply only lowers
                // the count to 1, and the second, at 0, adopts the service's list.
                if (--pendingSaves == 0) {
                    setFavoriteIds((FavoriteChannelsResponse) response);
                }
                // The asset's flag changes only once the service has accepted the save.
                asset.isFavorite = favorite;
                if (isViewAttached()) {
                    getView().onFavoriteChanged(asset, true, null);
                }
            }

            @Override
            public void onFailure(Object response, Throwable e, long taskId) {
                // With other saves still pending, favoriteIds is left as it is; otherwise only
                // this asset's change is undone: an added id is removed, and a removed id is
                // appended again at the end.
                if (--pendingSaves == 0) {
                    if (favorite) {
                        favoriteIds.remove(asset.getId());
                    } else if (!favoriteIds.contains(asset.getId())) {
                        favoriteIds.add(asset.getId());
                    }
                }
                if (isViewAttached()) {
                    // asset.isFavorite still holds its state from before this change, because only
                    // success sets it; the detail is the exception's message, or else the response
                    // as text.
                    getView().onFavoriteUpdateFailed(asset, asset.isFavorite, e != null ? e.getMessage() : String.valueOf(response));
                }
            }
        });
    }

    /**
     * Replaces the whole list; a null response or null channels leaves it empty.
     */
    public final void setFavoriteIds(FavoriteChannelsResponse response) {
        favoriteIds.clear();
        if (response != null && response.getChannels() != null) {
            favoriteIds.addAll(response.getChannels());
        }
    }

    /**
     * The favourite channels, in the order they were chosen, each marked as a favourite.
     */
    public final List<Asset> favorites() {
        // Outer loop over ids keeps the chosen order; ids with no matching channel are skipped,
        // and each match is flagged as a favourite.
        List<Asset> favorites = new ArrayList<>();
        for (String id : favoriteIds) {
            for (Asset channel : channels) {
                if (id.equals(channel.getId())) {
                    channel.isFavorite = true;
                    favorites.add(channel);
                }
            }
        }
        return favorites;
    }

    public static String profileId() {
        // No current profile gives "", which the request URLs use as is.
        return GigyaProfileManager.getCurrentProfile() == null ? "" : GigyaProfileManager.getCurrentProfile().getId();
    }

    /**
     * Failures reach the view's onError.
     */
    public abstract class Callback implements BaseRequest.ResponseCallback {
        /**
         * Nothing is reported when the view is detached; a null exception is replaced by one
         * carrying the response as text.
         */
        @Override
        public void onFailure(Object response, Throwable e, long taskId) {
            if (isViewAttached()) {
                getView().onError(e != null ? e : new Throwable(String.valueOf(response)));
            }
        }

        @Override
        public void onAuthError(Object response, Throwable e, long taskId) {
            // Auth errors are reported exactly as failures.
            onFailure(response, e, taskId);
        }
    }
}
