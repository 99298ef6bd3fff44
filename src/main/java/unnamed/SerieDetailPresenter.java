/*
 * Each load method keeps the id its request returned in a matching field. onSuccess then takes the
 * branch whose stored id equals the reply's id and whose reply has the expected type. The
 * catalogue chain runs in three steps: the series reply gives its children's ids for a season
 * search, and the seasons' children's ids give the episode search. When a step finds no children,
 * finish ends loading and signals completion early. Favourite replies are matched by type alone
 * and stored locally before the view is told, and nothing reaches a detached view.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.sky.skyplus.data.model.Favorites.ResponseAddDeleteFavoriteOoyala;
import com.sky.skyplus.data.model.Favorites.ResponseFavoritesOoyala;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ole.ResponseOleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Child;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.ResponseContent;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseAddFavoriteToolbox;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseDeleteFavoriteToolbox;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseGetFavoritesToolbox;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of a series' detail. A catalogue series is loaded with its seasons (its children) and
 * then all their episodes; a Toolbox series with its episodes; an Ole show with its seasons, and a
 * season's episodes on demand. It also keeps the My List state of the series. Replies are told
 * apart by the id each request returned.
 */
public class SerieDetailPresenter extends BasePresenter<SerieDetailPresenter.DetailView> implements BaseRequest.ResponseCallback {

    public interface DetailView extends ViewContract, SeasonContract.EpisodeListener {
        void showAsset(ResponseAsset response);

        void showAssetSeasons(ResponseAsset response);

        void showAssetEpisodes(ResponseAsset response);

        void showContents(ResponseContent response);

        void showOleParent(ResponseOleAsset response);

        void showOleSeasons(ResponseOleAsset response);

        void showOleEpisodes(List<OleAsset> episodes);

        /**
         * The play URL of a Toolbox content.
         */
        void showUrl(ResponseUrlToolbox response);

        void onFavoritesLoaded();

        void onMyListUpdated();

        void onMyListClick(View view, ProgressBar progressBar, Object element);

        void showLoading(boolean show);

        /**
         * The series and its episodes are all shown.
         */
        void onCompleted();
    }

    /**
     * Ids of the latest request of each kind. A newer request of the same kind overwrites the id,
     * so a reply to the older request no longer matches its branch in onSuccess.
     */
    public long assetRequestId;
    public long seasonsRequestId;
    public long episodesRequestId;
    public long contentsRequestId;
    public long oleParentRequestId;
    public long oleSeasonsRequestId;
    public long oleEpisodesRequestId;
    public long favoritesRequestId;
    public long favoriteChangeRequestId;

    public void loadAsset(String id) {
        showLoading(true);
        // The returned id is kept so that onSuccess can start the season search from this reply.
        assetRequestId = SkyContentApi.getAssetsByIdAll(id, "all", this);
    }

    public void loadContents(String seriesId) {
        showLoading(true);
        contentsRequestId = ToolboxApi.getEpisodes(seriesId, this);
    }

    public void loadOleParent(String parentId) {
        showLoading(true);
        oleParentRequestId = OleAssetApi.fetchAssetById(parentId, this);
    }

    public void loadOleSeasons(String showId) {
        showLoading(true);
        // The same call serves seasons and episodes; only the stored id tells their replies apart.
        oleSeasonsRequestId = OleAssetApi.fetchChildAssets(showId, "at_season", this);
    }

    public void loadOleEpisodes(String seasonId) {
        showLoading(true);
        oleEpisodesRequestId = OleAssetApi.fetchChildAssets(seasonId, "at_episode", this);
    }

    /**
     * Shows no loading indicator. Asset and content favourites share favoritesRequestId, which
     * onFailure checks so that a failed load still calls onFavoritesLoaded.
     */
    public void loadAssetFavorites() {
        favoritesRequestId = SkyContentApi.getFavorites(GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void loadContentFavorites() {
        favoritesRequestId = ToolboxApi.getFavorites(GigyaProfileManager.getCurrentProfile().getToolboxId(), this);
    }

    public void addAssetFavorite(Asset asset) {
        // All four change calls share favoriteChangeRequestId, but their replies are matched by
        // type instead.
        favoriteChangeRequestId = SkyContentApi.addFavorite(asset, GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void removeAssetFavorite(String assetId) {
        favoriteChangeRequestId = SkyContentApi.removeFavorite(assetId, GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void addContentFavorite(Content content) {
        favoriteChangeRequestId = ToolboxApi.addFavorite(GigyaProfileManager.getCurrentProfile().getToolboxId(), content, this);
    }

    public void removeContentFavorite(String contentId) {
        favoriteChangeRequestId = ToolboxApi.removeFavorite(GigyaProfileManager.getCurrentProfile().getToolboxId(), contentId, this);
    }

    /**
     * Guarded because a load may start while no view is attached. finish, by contrast, is only
     * reached from onSuccess after its own attachment check.
     */
    private void showLoading(boolean show) {
        if (isViewAttached()) {
            getView().showLoading(show);
        }
    }

    /**
     * Space-separated ids of the children of the given assets, for one catalogue search.
     */
    private static String childIds(List<Asset> assets) {
        // For example, two seasons with children [e1, e2] and [e3] give "e1 e2 e3". Assets whose
        // children list is null are skipped.
        List<String> ids = new ArrayList<>();
        for (Asset asset : assets) {
            if (asset.getChildren() != null) {
                for (Child child : asset.getChildren()) {
                    ids.add(child.getId());
                }
            }
        }
        // Returning null rather than an empty string lets callers end the chain instead of
        // searching with no ids.
        return ids.isEmpty() ? null : android.text.TextUtils.join(" ", ids);
    }

    private void finish() {
        getView().showLoading(false);
        getView().onCompleted();
    }

    @Override
    public void onSuccess(Object response, long requestId) {
        if (!isViewAttached()) {
            return;
        }
        if (requestId == assetRequestId && response instanceof ResponseAsset) {
            ResponseAsset series = (ResponseAsset) response;
            getView().showAsset(series);
            // A null asset list is treated the same as a series without children.
            String seasons = series.getAssets() != null ? childIds(series.getAssets()) : null;
            if (seasons != null) {
                // The search's id replaces seasonsRequestId, so its reply takes the next branch.
                seasonsRequestId = SkyContentApi.searchAssetsByIds(seasons, 1000, this);
            } else {
                finish();
            }
        } else if (requestId == seasonsRequestId && response instanceof ResponseAsset) {
            ResponseAsset seasons = (ResponseAsset) response;
            getView().showAssetSeasons(seasons);
            String episodes = seasons.getAssets() != null ? childIds(seasons.getAssets()) : null;
            if (episodes != null) {
                episodesRequestId = SkyContentApi.searchAssetsByIds(episodes, 1000, this);
            } else {
                finish();
            }
        } else if (requestId == episodesRequestId && response instanceof ResponseAsset) {
            getView().showAssetEpisodes((ResponseAsset) response);
            finish();
        } else if (requestId == contentsRequestId && response instanceof ResponseContent) {
            getView().showContents((ResponseContent) response);
            finish();
        } else if (requestId == oleParentRequestId && response instanceof ResponseOleAsset) {
            // Loading stays on and onCompleted is not called here.
            getView().showOleParent((ResponseOleAsset) response);
        } else if (requestId == oleSeasonsRequestId && response instanceof ResponseOleAsset) {
            // Loading ends once the seasons are shown. onCompleted waits for the episodes of a
            // season requested later through loadOleEpisodes.
            getView().showLoading(false);
            getView().showOleSeasons((ResponseOleAsset) response);
        } else if (requestId == oleEpisodesRequestId && response instanceof ResponseOleAsset) {
            // Only the reply's data list reaches the view.
            getView().showOleEpisodes(((ResponseOleAsset) response).getData());
            finish();
        } else if (response instanceof ResponseFavoritesOoyala) {
            // Any favourites reply replaces the stored list before the view is told to redraw from
            // it.
            LocalStorage.put("FAVOURITES_OOYALA", ((ResponseFavoritesOoyala) response).getAssets(), true);
            getView().onFavoritesLoaded();
        } else if (response instanceof ResponseGetFavoritesToolbox) {
            LocalStorage.put("FAVORITES_TOOLBOX", ((ResponseGetFavoritesToolbox) response).getResult(), true);
            getView().onFavoritesLoaded();
        } else if (response instanceof ResponseAddDeleteFavoriteOoyala
                || response instanceof ResponseAddFavoriteToolbox
                || response instanceof ResponseDeleteFavoriteToolbox) {
            getView().onMyListUpdated();
        } else if (response instanceof ResponseUrlToolbox) {
            getView().showUrl((ResponseUrlToolbox) response);
        }
    }

    /**
     * A failed favourites load draws the state already stored; any other failure is shown.
     */
    @Override
    public void onFailure(Object response, Throwable t, long requestId) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading(false);
        if (requestId == favoritesRequestId) {
            getView().onFavoritesLoaded();
        } else {
            // A failure without a throwable is wrapped in an HttpStatusException carrying the raw
            // response and 404.
            getView().showError(t != null ? t : new HttpStatusException(response, 404));
        }
    }

    @Override
    public void onAuthError(Object response, Throwable t, long requestId) {
        // An auth error is handled exactly like any other failure.
        onFailure(response, t, requestId);
    }
}
