/*
 * Presenter that sends content, favorites and page requests through SkyContentApi and ToolboxApi
 * and turns each asynchronous reply into calls on an attached ContentView. Every reply enters
 * through onSuccess, onFailure or onAuthError, which route it by response class or by the stored
 * request ids to one handler per reply kind. The demand screen runs as a chain: loadAllowedDemand
 * fetches collections, onCollectionLoaded requests their assets, onAssetLoaded requests the page,
 * and onPageLoaded finally clears loading. The pageMode field is shared between the request side
 * and onPageLoaded and decides which view method receives the page. The reply handlers return
 * early when no view is attached.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.sky.skyplus.data.model.Favorites.ResponseAddDeleteFavoriteOoyala;
import com.sky.skyplus.data.model.Favorites.ResponseFavoritesOoyala;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Ooyala.collection.CollectionsOoyala;
import com.sky.skyplus.data.model.Ooyala.collection.ResponseCollection;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseAddFavoriteToolbox;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseDeleteFavoriteToolbox;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseGetFavoritesToolbox;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.data.model.Toolbox.webapi.ResponseSinglePage;

import java.util.List;

/**
 * The presenter passes itself as the callback to every API call, so all replies come back through
 * the three ResponseCallback methods below.
 */
public class ContentPresenter extends BasePresenter<ContentPresenter.ContentView> implements BaseRequest.ResponseCallback {

    // 0: a loaded page goes to showPage, 1: it goes to showPageError
    public int pageMode = 0;

    /**
     * Ids returned by the API calls; replies and failures are compared against them to pick a
     * handler. Until assigned they hold 0.
     */
    public long assetRequestId;
    public long relatedRequestId;
    public long pageRequestId;
    public long favoritesRequestId;

    /**
     * With the flag on, pageMode is set to 1 before the request, so the page reply, even a
     * successful one, reaches showPageError. With the flag off nothing is fetched and the view
     * gets a null page at once.
     */
    public void loadPage(String pageUrl) {
        if (FeatureFlags.toolboxEnabled) {
            getView().setLoading(true);
            pageMode = 1;
            pageRequestId = ToolboxApi.getSinglePage(pageUrl, this);
        } else {
            getView().setLoading(false);
            getView().showPage(null);
        }
    }

    public void loadSection(String sectionUrl) {
        getView().setLoading(true);
        // The request id is not kept, so a failure here falls to the generic error branch of
        // onFailure.
        ToolboxApi.getContentUrl(sectionUrl, this);
    }

    public void loadAllowedDemand() {
        getView().setLoading(true);
        // Matches collections whose custom Section metadata is demand,vod and whose
        // allowed-countries metadata equals the lowercased locality code; for example a code "MX"
        // ends the query with ":mx)".
        String query = "(metadata.custom-metadata.custom-key:Section AND metadata.custom-metadata.custom-value:demand,vod) AND (metadata.custom-metadata.custom-key:allowed-countries AND metadata.custom-metadata.custom-value:"
                + GigyaProfileManager.getLocalityCode().toLowerCase() + ")";
        // The reply arrives as a ResponseCollection and starts the chain in onCollectionLoaded.
        SkyContentApi.getCollections(query, "name", "all", this);
    }

    @Override
    public void onSuccess(Object response, long requestId) {
        // Dispatch is by response class. Only ResponseAsset also needs the id, because the asset
        // and related-asset requests both return that type; an asset reply whose id matches
        // neither is dropped, as is any unlisted type.
        if (response instanceof ResponseCollection) {
            onCollectionLoaded((ResponseCollection) response);
        } else if (response instanceof ResponseAsset) {
            if (requestId == assetRequestId) {
                onAssetLoaded((ResponseAsset) response);
            } else if (requestId == relatedRequestId) {
                onRelatedAssetLoaded((ResponseAsset) response);
            }
        } else if (response instanceof ResponseFavoritesOoyala) {
            onOoyalaFavoritesLoaded((ResponseFavoritesOoyala) response);
        } else if (response instanceof ResponseAddDeleteFavoriteOoyala) {
            onOoyalaFavoriteChanged((ResponseAddDeleteFavoriteOoyala) response);
        } else if (response instanceof ResponseGetFavoritesToolbox) {
            onToolboxFavoritesLoaded((ResponseGetFavoritesToolbox) response);
        } else if (response instanceof ResponseAddFavoriteToolbox) {
            onToolboxFavoriteAdded((ResponseAddFavoriteToolbox) response);
        } else if (response instanceof ResponseDeleteFavoriteToolbox) {
            onToolboxFavoriteRemoved((ResponseDeleteFavoriteToolbox) response);
        } else if (response instanceof ResponseUrlToolbox) {
            onUrlLoaded((ResponseUrlToolbox) response);
        } else if (response instanceof ResponseSinglePage) {
            onPageLoaded((ResponseSinglePage) response, null);
        }
    }

    @Override
    public void onFailure(Object response, Throwable t, long requestId) {
        if (!isViewAttached()) {
            return;
        }
        // A failed favorites load is handled like an empty result. A failed page goes through
        // onPageLoaded with no response, which ends in showPage(null) or showPageError(null, null)
        // depending on pageMode.
        if (requestId == favoritesRequestId) {
            onToolboxFavoritesLoaded(null);
        } else if (requestId == pageRequestId) {
            onPageLoaded(null, t);
        } else {
            // Other requests reach the view only when a throwable is present; then loading is
            // cleared and the error shown.
            if (t != null) {
                getView().setLoading(false);
                getView().showError(t);
            }
        }
    }

    @Override
    public void onAuthError(Object response, Throwable t, long requestId) {
        if (!isViewAttached()) {
            return;
        }
        if (requestId == favoritesRequestId) {
            onToolboxFavoritesLoaded(null);
        } else if (requestId == pageRequestId) {
            onPageLoaded(null, t);
        } else {
            if (t != null) {
                getView().setLoading(false);
                getView().showError(t);
            }
        }
    }

    public void onOoyalaFavoriteChanged(ResponseAddDeleteFavoriteOoyala response) {
        if (!isViewAttached()) {
            return;
        }
        if (response != null) {
            getView().onFavoriteUpdated();
        }
    }

    public void onToolboxFavoriteAdded(ResponseAddFavoriteToolbox response) {
        if (!isViewAttached()) {
            return;
        }
        // The contents from the reply overwrite what LocalStorage holds under FAVORITES_TOOLBOX
        // before the view refreshes.
        if (response != null && response.getFavoriteToolbox() != null) {
            LocalStorage.put("FAVORITES_TOOLBOX", response.getFavoriteToolbox().getContents(), true);
            getView().onFavoriteUpdated();
        }
    }

    public void onToolboxFavoriteRemoved(ResponseDeleteFavoriteToolbox response) {
        if (!isViewAttached()) {
            return;
        }
        // Same as onToolboxFavoriteAdded, except the contents sit directly on the delete reply.
        if (response != null && response.getContents() != null) {
            LocalStorage.put("FAVORITES_TOOLBOX", response.getContents(), true);
            getView().onFavoriteUpdated();
        }
    }

    @Deprecated
    public void onRelatedAssetLoaded(ResponseAsset response) {
        if (!isViewAttached()) {
            return;
        }
        // Same flow as onAssetLoaded, but the assets go to showRelatedAsset.
        if (response != null && response.getAssets() != null) {
            getView().showRelatedAsset(response);
            pageMode = 0;
            if (FeatureFlags.toolboxEnabled) {
                pageRequestId = ToolboxApi.getSinglePage("/pregrabado", this);
            } else {
                getView().setLoading(false);
                getView().showPage(null);
            }
        }
    }

    public void onAssetLoaded(ResponseAsset response) {
        if (!isViewAttached()) {
            return;
        }
        // A reply without an asset list does nothing, so the loading state stays on.
        if (response != null && response.getAssets() != null) {
            getView().showAsset(response);
            // pageMode 0 sends the following page reply to showPage; loading stays on until
            // onPageLoaded clears it.
            pageMode = 0;
            if (FeatureFlags.toolboxEnabled) {
                pageRequestId = ToolboxApi.getSinglePage("/pregrabado", this);
            } else {
                getView().setLoading(false);
                getView().showPage(null);
            }
        }
    }

    public void onCollectionLoaded(ResponseCollection response) {
        if (!isViewAttached()) {
            return;
        }
        if (response != null && response.getResults() != null) {
            getView().showCollection(response);

            List<CollectionsOoyala> collections = response.getResults();

            String ordering = null;
            String labels = null;
            for (int i = 0; i < collections.size(); i++) {
                // Each collection's metadata must be non-null, since getOrdering is read from it.
                List<String> collectionLabels = collections.get(i).getMetadata().getOrdering();
                if (collectionLabels != null && collectionLabels.size() > 0) {
                    for (int j = 0; j < collectionLabels.size(); j++) {
                        if (ordering == null) {
                            ordering = collectionLabels.get(j) + " " + collectionLabels.get(j);
                        } else {
                            ordering = ordering + " " + collectionLabels.get(j);
                        }
                    }
                }
                // Joins the collection ids with commas in result order; for example ids c1, c2, c3
                // give "c1,c2,c3".
                if (labels == null) {
                    labels = collections.get(i).getId();
                } else {
                    labels = labels + "," + collections.get(i).getId();
                }
            }

            // Fetches the assets of all those collections in one call, passing 10000, and stores
            // the id so onSuccess routes the reply to onAssetLoaded.
            assetRequestId = SkyContentApi.getCollectionAssets(labels, "all", "name", 10000, this);
        }
    }

    public void onOoyalaFavoritesLoaded(ResponseFavoritesOoyala response) {
        if (!isViewAttached()) {
            return;
        }
        if (response != null) {
            // Caches the reply's assets in LocalStorage before the view is told to show favorites.
            LocalStorage.put("FAVOURITES_OOYALA", response.getAssets(), true);
            getView().showFavorites();
        }
    }

    public void onToolboxFavoritesLoaded(ResponseGetFavoritesToolbox response) {
        if (!isViewAttached()) {
            return;
        }
        // A null reply, as passed by onFailure and onAuthError, or a reply without a result makes
        // the view show its empty state.
        if (response != null && response.getResult() != null) {
            LocalStorage.put("FAVORITES_TOOLBOX", response.getResult(), true);
            getView().showFavorites();
        } else {
            getView().showEmpty();
        }
    }

    public void onPageLoaded(ResponseSinglePage response, Throwable throwable) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is cleared first in every case. pageMode 0 sends the page to showPage and any
        // other value to showPageError; a missing page is passed as null with no throwable, so a
        // failure in mode 1 ends in showPageError(null, null).
        getView().setLoading(false);
        if (response != null) {
            if (pageMode == 0) {
                getView().showPage(response);
            } else {
                getView().showPageError(response, throwable);
            }
        } else {
            if (pageMode == 0) {
                getView().showPage(null);
            } else {
                getView().showPageError(null, null);
            }
        }
    }

    public void onUrlLoaded(ResponseUrlToolbox response) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is cleared either way; a missing reply shows the empty state instead of a URL.
        if (response != null) {
            getView().setLoading(false);
            getView().showUrl(response);
        } else {
            getView().setLoading(false);
            getView().showEmpty();
        }
    }

    /**
     * These add and remove calls need a current profile: the SkyContentApi calls send its id, the
     * ToolboxApi calls its toolbox id. Replies return through onSuccess to the favorite handlers
     * above, which refresh the view.
     */
    public void addOoyalaFavorite(Asset asset) {
        SkyContentApi.addFavorite(asset, GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void addToolboxFavorite(Content content) {
        ToolboxApi.addFavorite(GigyaProfileManager.getCurrentProfile().getToolboxId(), content, this);
    }

    public void removeOoyalaFavorite(String assetId) {
        SkyContentApi.removeFavorite(assetId, GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void removeToolboxFavorite(String url) {
        ToolboxApi.removeFavorite(GigyaProfileManager.getCurrentProfile().getToolboxId(), url, this);
    }

    /**
     * Implemented by the screen. Reply handlers call it only while a view is attached, but the
     * load methods call getView directly.
     */
    public interface ContentView extends ViewContract {

        void setLoading(boolean loading);

        void showEmpty();

        void onItemClick(Object content, View clickedView);

        void showItem(Object content);

        void showItemProgress(Object content, View snackbarAnchor, ProgressBar loader);

        void showPage(ResponseSinglePage response);

        void showPageError(ResponseSinglePage page, Throwable t);

        void onItemAdded(Object content);

        void onItemRemoved(Object content);

        void showAsset(ResponseAsset response);

        void showCollection(ResponseCollection response);

        void showFavorites();

        void showUrl(ResponseUrlToolbox response);

        void showRelatedAsset(ResponseAsset response);

        void onFavoriteUpdated();
    }
}
