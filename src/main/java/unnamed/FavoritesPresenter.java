/*
 * Loads the favourites screen through a chain of asynchronous requests that all report back to
 * this presenter's onSuccess, onFailure and onAuthError. The chain runs from the video list
 * (handleVideoIds) to assets by video id (handleAssetLoaded), then favourite ids
 * (handleOoyalaFavorites), assets by those ids (handleAssetsLoaded), toolbox favourite ids
 * (handleToolboxFavorites) and finally contents (handleContentLoaded). A failed tracked request is
 * turned into the same handler called with null, so the chain goes on either way. The shared mode
 * field decides whether the favourite-id steps continue the chain (0) or stop with refresh.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.sky.skyplus.data.model.Brightcove.XdrBrightcoveItemResponse;
import com.sky.skyplus.data.model.Favorites.ResponseAddDeleteFavoriteOoyala;
import com.sky.skyplus.data.model.Favorites.ResponseFavoritesOoyala;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.ResponseContent;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseAddFavoriteToolbox;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseDeleteFavoriteToolbox;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseGetFavoritesToolbox;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;

import java.util.List;

public class FavoritesPresenter extends BasePresenter<FavoritesPresenter.FavoritesView> implements BaseRequest.ResponseCallback {
    /**
     * Set by loadIds and loadToolbox and read by handleOoyalaFavorites and handleToolboxFavorites.
     * With 0 the chain goes on to the next fetch; with any other value the ids are stored and
     * refresh is called instead.
     */
    public int mode = 0;
    /**
     * These hold ids returned by the API calls, and the callbacks compare their requestId against
     * them to pick a handler. Each stays 0 until its request is issued, and only the latest
     * request of each kind is recognised.
     */
    public long xdrListRequestId;
    public long videoAssetsRequestId;
    public long favoriteAssetsRequestId;
    public long toolboxFavoritesRequestId;
    public long ooyalaFavoritesRequestId;

    /**
     * Of these callbacks, the presenter itself calls only setLoading, showError, refresh,
     * showEmpty and the show* methods.
     */
    public interface FavoritesView extends ViewContract {
        void bindItemView(Object obj, View view);

        void bindProgress(Object obj, View view, ProgressBar progressBar);

        void onItemClick(Object obj);

        void onItemError(Object obj);

        void onItemSelected(Object obj);

        void onProgressA(double d, Object obj);

        void onProgressS(double d, Object obj);

        void refresh();

        void setLoading(boolean z);

        void showAsset(ResponseAsset responseAsset);

        void showAssetDetails(ResponseAsset responseAsset);

        void showContent(ResponseContent responseContent);

        void showEmpty();

        void showToolboxUrl(ResponseUrlToolbox responseUrlToolbox);

        void showVideoList(List<XdrBrightcoveItemResponse> list);
    }

    /**
     * Starts the chain. It shows loading and records the search request id, so that onSuccess
     * treats that response as the video list.
     */
    public void fetchFavorites(String accountId, String profileId) {
        getView().setLoading(true);
        this.xdrListRequestId = SearchApi.search(accountId, profileId, this);
    }

    /**
     * The mode is stored before the request so that handleOoyalaFavorites reads it when the
     * response arrives.
     */
    public void loadIds(int mode) {
        this.mode = mode;
        this.ooyalaFavoritesRequestId = SkyContentApi.getFavorites(GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void loadToolbox(int mode) {
        this.mode = mode;
        // With either flag off, no request is made and the step completes at once with null. That
        // ends the chain with empty content in mode 0, or with a refresh in other modes.
        if (FeatureFlags.toolboxEnabled && FeatureFlags.favoritesEnabled) {
            this.toolboxFavoritesRequestId = ToolboxApi.getFavorites(GigyaProfileManager.getCurrentProfile().getToolboxId(), this);
        } else {
            handleToolboxFavorites(null);
        }
    }

    @Override
    public void onSuccess(Object response, long requestId) {
        // The video-list id is matched first and its response is cast to a List; every other
        // response is routed by its type. ResponseAsset also needs its id, since two steps return
        // that type, and one matching neither id is dropped. Other types are handled whatever
        // their id, and unknown types are ignored.
        if (requestId != this.xdrListRequestId) {
            if (response instanceof ResponseAsset) {
                if (requestId == this.videoAssetsRequestId) {
                    handleAssetLoaded((ResponseAsset) response);
                    return;
                } else if (requestId == this.favoriteAssetsRequestId) {
                    handleAssetsLoaded((ResponseAsset) response);
                    return;
                } else {
                    return;
                }
            }
            if (!(response instanceof ResponseFavoritesOoyala)) {
                if (response instanceof ResponseAddDeleteFavoriteOoyala) {
                    handleOoyalaToggle((ResponseAddDeleteFavoriteOoyala) response);
                    return;
                }
                if (response instanceof ResponseGetFavoritesToolbox) {
                    handleToolboxFavorites((ResponseGetFavoritesToolbox) response);
                    return;
                }
                if (response instanceof ResponseContent) {
                    handleContentLoaded((ResponseContent) response);
                    return;
                }
                if (response instanceof ResponseAddFavoriteToolbox) {
                    handleAddToolbox((ResponseAddFavoriteToolbox) response);
                    return;
                } else if (response instanceof ResponseDeleteFavoriteToolbox) {
                    handleDeleteToolbox((ResponseDeleteFavoriteToolbox) response);
                    return;
                } else {
                    if (response instanceof ResponseUrlToolbox) {
                        handleToolboxUrl((ResponseUrlToolbox) response);
                        return;
                    }
                    return;
                }
            }
            handleOoyalaFavorites((ResponseFavoritesOoyala) response);
            return;
        }
        handleVideoIds((List) response);
    }

    @Override
    public void onFailure(Object response, Throwable error, long requestId) {
        // Nothing happens while no view is attached, so the chain stops here.
        if (!isViewAttached()) {
            return;
        }
        // A tracked step's failure is passed on as a null response so the chain continues. For
        // example, a failed favourite-id fetch still reaches the toolbox step through
        // handleOoyalaFavorites(null).
        if (requestId == this.toolboxFavoritesRequestId) {
            handleToolboxFavorites(null);
        } else if (requestId == this.favoriteAssetsRequestId) {
            handleAssetsLoaded(null);
        } else if (requestId == this.ooyalaFavoritesRequestId) {
            handleOoyalaFavorites(null);
        } else if (requestId == this.videoAssetsRequestId) {
            handleAssetLoaded(null);
        } else if (requestId == this.xdrListRequestId) {
            handleVideoIds(null);
        } else if (error != null) {
            getView().setLoading(false);
            getView().showError(error);
        }
    }

    @Override
    public void onAuthError(Object response, Throwable error, long requestId) {
        if (!isViewAttached()) {
            return;
        }
        // Routing is the same as in onFailure, so an auth error also lets the chain continue with
        // null.
        if (requestId == this.toolboxFavoritesRequestId) {
            handleToolboxFavorites(null);
        } else if (requestId == this.favoriteAssetsRequestId) {
            handleAssetsLoaded(null);
        } else if (requestId == this.ooyalaFavoritesRequestId) {
            handleOoyalaFavorites(null);
        } else if (requestId == this.videoAssetsRequestId) {
            handleAssetLoaded(null);
        } else if (requestId == this.xdrListRequestId) {
            handleVideoIds(null);
        } else if (error != null) {
            getView().setLoading(false);
            getView().showError(error);
        }
    }

    /**
     * Requests the content URL for the id. The result arrives as ResponseUrlToolbox and goes to
     * handleToolboxUrl, which clears the loading set here.
     */
    public void addFavorite(String contentId) {
        getView().setLoading(true);
        ToolboxApi.getContentUrl(contentId, this);
    }

    /**
     * The toggle and remove methods store no request id, so their responses are routed only by
     * type in onSuccess.
     */
    public void toggleOoyalaAsset(Asset asset) {
        SkyContentApi.addFavorite(asset, GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void toggleToolboxContent(Content content) {
        ToolboxApi.addFavorite(GigyaProfileManager.getCurrentProfile().getToolboxId(), content, this);
    }

    public void removeOoyalaFavorite(String assetId) {
        SkyContentApi.removeFavorite(assetId, GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void removeToolboxFavorite(String contentId) {
        ToolboxApi.removeFavorite(GigyaProfileManager.getCurrentProfile().getToolboxId(), contentId, this);
    }

    public void handleOoyalaToggle(ResponseAddDeleteFavoriteOoyala responseAddDeleteFavoriteOoyala) {
        if (!isViewAttached()) {
            return;
        }
        // Any non-null response counts as success, and unlike the toolbox add and delete handlers
        // nothing is cached here.
        if (responseAddDeleteFavoriteOoyala != null) {
            getView().showEmpty();
        }
    }

    public void handleAddToolbox(ResponseAddFavoriteToolbox responseAddFavoriteToolbox) {
        if (!isViewAttached()) {
            return;
        }
        // Both the wrapper and its favorite must be non-null. The returned contents replace the
        // cached FAVORITES_TOOLBOX list before the view is reset with showEmpty.
        if (responseAddFavoriteToolbox != null && responseAddFavoriteToolbox.getFavoriteToolbox() != null) {
            LocalStorage.put("FAVORITES_TOOLBOX", responseAddFavoriteToolbox.getFavoriteToolbox().getContents(), true);
            getView().showEmpty();
        }
    }

    public void handleDeleteToolbox(ResponseDeleteFavoriteToolbox responseDeleteFavoriteToolbox) {
        if (!isViewAttached()) {
            return;
        }
        // The delete response carries its contents list directly rather than inside a favorite
        // object, and it is cached under the same key as the add path.
        if (responseDeleteFavoriteToolbox != null && responseDeleteFavoriteToolbox.getContents() != null) {
            LocalStorage.put("FAVORITES_TOOLBOX", responseDeleteFavoriteToolbox.getContents(), true);
            getView().showEmpty();
        }
    }

    public void handleAssetsLoaded(ResponseAsset responseAsset) {
        if (!isViewAttached()) {
            return;
        }
        // The toolbox step runs whether or not assets were found. Details are shown only for a
        // response with a non-null assets list.
        if (responseAsset != null && responseAsset.getAssets() != null) {
            getView().showAssetDetails(responseAsset);
            loadToolbox(0);
            return;
        }
        loadToolbox(0);
    }

    public void handleContentLoaded(ResponseContent responseContent) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is cleared only for a response with a non-null contents list; otherwise the view
        // is left as it is.
        if (responseContent != null && responseContent.getContents() != null) {
            getView().setLoading(false);
            getView().showContent(responseContent);
        }
    }

    public void handleVideoIds(List<XdrBrightcoveItemResponse> list) {
        if (!isViewAttached()) {
            return;
        }
        // A null list, as from a failed search, skips straight to the favourite-id step.
        if (list != null) {
            getView().showVideoList(list);
            String str = null;
            // Joins the video ids with commas: items with ids a and b give "a,b" and a count of 2.
            // An empty list leaves str null and also goes on to loadIds(0).
            for (int i = 0; i < list.size(); i++) {
                if (str == null) {
                    str = list.get(i).getVideo_id();
                } else {
                    str = str + "," + list.get(i).getVideo_id();
                }
            }
            if (str != null) {
                this.videoAssetsRequestId = SkyContentApi.getAssetByVideoId(str, list.size(), this);
                return;
            } else {
                loadIds(0);
                return;
            }
        }
        loadIds(0);
    }

    public void handleOoyalaFavorites(ResponseFavoritesOoyala responseFavoritesOoyala) {
        if (!isViewAttached()) {
            return;
        }
        if (responseFavoritesOoyala != null) {
            // The ids are cached under FAVOURITES_OOYALA before mode is checked, so both modes
            // update the cache.
            LocalStorage.put("FAVOURITES_OOYALA", responseFavoritesOoyala.getAssets(), true);
            String[] assets = responseFavoritesOoyala.getAssets();
            // In mode 0, an empty id array goes straight to the toolbox step instead of searching.
            if (this.mode == 0) {
                String str = null;
                for (int i = 0; i < assets.length; i++) {
                    // Comma-joined: [x, y] gives "x,y". The count passed along stays 2.
                    if (str == null) {
                        str = assets[i];
                    } else {
                        str = str + "," + assets[i];
                    }
                }
                if (str != null) {
                    this.favoriteAssetsRequestId = SkyContentApi.searchAssetsByIds(str, assets.length, this);
                    return;
                } else {
                    loadToolbox(0);
                    return;
                }
            }
            // Any mode other than 0 stops the chain here.
            getView().refresh();
            return;
        }
        loadToolbox(0);
    }

    public void handleToolboxFavorites(ResponseGetFavoritesToolbox responseGetFavoritesToolbox) {
        if (!isViewAttached()) {
            return;
        }
        // A missing result ends the chain with no cache write. Mode 0 clears loading and shows
        // null content, and other modes refresh.
        if (responseGetFavoritesToolbox == null || responseGetFavoritesToolbox.getResult() == null) {
            if (this.mode == 0) {
                getView().setLoading(false);
                getView().showContent(null);
                return;
            }
            getView().refresh();
            return;
        }
        // The result is cached under FAVORITES_TOOLBOX before mode is checked, so both modes
        // update it.
        LocalStorage.put("FAVORITES_TOOLBOX", responseGetFavoritesToolbox.getResult(), true);
        if (this.mode == 0) {
            List<String> result = responseGetFavoritesToolbox.getResult();
            String str = null;
            for (int i = 0; i < result.size(); i++) {
                if (str == null) {
                    str = result.get(i);
                } else {
                    str = str + "," + result.get(i);
                }
            }
            if (str != null) {
                // Passes the same comma-joined ids, such as "a,b", as both of the first two
                // arguments, with 100 as the third. The reply comes back as ResponseContent and
                // goes to handleContentLoaded.
                ToolboxApi.getContentsByIdAndSeries(str, str, 100, this);
                return;
            } else {
                getView().setLoading(false);
                getView().showContent(null);
                return;
            }
        }
        getView().refresh();
    }

    public void handleToolboxUrl(ResponseUrlToolbox responseUrlToolbox) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is cleared on both paths, and a null response is forwarded to the view as null.
        if (responseUrlToolbox != null) {
            getView().setLoading(false);
            getView().showToolboxUrl(responseUrlToolbox);
            return;
        }
        getView().setLoading(false);
        getView().showToolboxUrl(null);
    }

    public void handleAssetLoaded(ResponseAsset responseAsset) {
        if (!isViewAttached()) {
            return;
        }
        // The favourite-id step follows whether or not the asset lookup succeeded.
        if (responseAsset != null) {
            getView().showAsset(responseAsset);
            loadIds(0);
            return;
        }
        loadIds(0);
    }
}
