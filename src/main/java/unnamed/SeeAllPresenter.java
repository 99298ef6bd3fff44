/*
 * Drives a see-all screen through one shared callback. The two load methods turn the view's
 * loading state on before starting their request. The four My List methods start their request
 * without touching it. Every reply comes back to onSuccess or onFailure, which sort it by the
 * reply's type rather than by request id, and replies that arrive after the view has detached are
 * dropped.
 */
package unnamed;

import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.data.model.Toolbox.webapi.ResponseSection;

/**
 * Loads the pages of a section component for a "see all" list, the address to play one of its
 * contents, and adds its items to or removes them from My List.
 */
public class SeeAllPresenter extends BasePresenter<SeeAllPresenter.SeeAllView> implements BaseRequest.ResponseCallback {

    /**
     * Page and pageSize go to the API unchanged, and the reply reaches onSuccess as a
     * ResponseSection.
     */
    public void loadComponentItems(String section, String componentId, int page, int pageSize) {
        getView().setLoading(true);
        ToolboxApi.getSectionComponentItems(section, componentId, page, pageSize, this);
    }

    /**
     * The reply reaches onSuccess as a ResponseUrlToolbox.
     */
    public void loadPlayUrl(String playId) {
        getView().setLoading(true);
        ToolboxApi.getContentUrl(playId, this);
    }

    /**
     * My List: the asset or content is removed (by id) or added, then the view is told.
     */
    public void openAssetId(String assetId) {
        // Catalogue favourites are keyed by the current profile's id.
        SkyContentApi.removeFavorite(assetId, GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void openAsset(Asset asset) {
        SkyContentApi.addFavorite(asset, GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void openToolboxId(String contentId) {
        // Content favourites are keyed by the profile's separate toolbox id instead.
        ToolboxApi.removeFavorite(GigyaProfileManager.getCurrentProfile().getToolboxId(), contentId, this);
    }

    public void openContent(Content content) {
        ToolboxApi.addFavorite(GigyaProfileManager.getCurrentProfile().getToolboxId(), content, this);
    }

    @Override
    public void onSuccess(Object response, long requestId) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is turned off for every reply, including My List replies that never turned it
        // on.
        getView().setLoading(false);
        if (response instanceof ResponseSection) {
            getView().onSectionLoaded((ResponseSection) response);
        } else if (response instanceof ResponseUrlToolbox) {
            getView().onUrlLoaded((ResponseUrlToolbox) response);
        } else {
            // Any reply that is neither a section nor a URL is taken as a My List change, so a new
            // reply type would also land here.
            getView().onFavoriteUpdated();
        }
    }

    @Override
    public void onFailure(Object response, Throwable throwable, long requestId) {
        if (isViewAttached()) {
            getView().setLoading(false);
            getView().onError(throwable);
        }
    }

    @Override
    public void onAuthError(Object response, Throwable throwable, long requestId) {
        // An auth error is handled exactly like any other failure.
        onFailure(response, throwable, requestId);
    }

    public interface SeeAllView extends BaseView {
        void setLoading(boolean loading);

        void onSectionLoaded(ResponseSection response);

        void onUrlLoaded(ResponseUrlToolbox response);

        void onError(Throwable error);

        /**
         * A no-op default, so a view without My List need not implement it.
         */
        default void onFavoriteUpdated() {
        }
    }
}
