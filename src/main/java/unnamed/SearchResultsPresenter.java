/*
 * Runs a search screen. It sends asset, content and recommendation requests and collects every
 * reply through the one ResponseCallback it implements. It then pushes loaded, sorted and grouped
 * results to the attached SearchResultsView. Replies are told apart in onSuccess, onFailure and
 * onAuthError by comparing the returned request id with the id fields saved when each request went
 * out; instanceof checks are the last resort. A recommendation query passes through
 * requestMetadata, which splits the recommended ids by source, fires one metadata request per
 * source and tracks each in requestStatus; publishResults runs once all five slots are done.
 * publishResults orders the results, hands them to the view and asks for the channel list, whose
 * reply groupResults turns into category tabs.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.sky.skyplus.data.model.Favorites.ResponseAddDeleteFavoriteOoyala;
import com.sky.skyplus.data.model.Favorites.ResponseFavoritesOoyala;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Channels;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Suggestions.Suggestion;
import com.sky.skyplus.data.model.ThinkAnalytics.ParametersRECS;
import com.sky.skyplus.data.model.ThinkAnalytics.RecommendationParametersModel;
import com.sky.skyplus.data.model.ThinkAnalytics.RecommendationsResultResponse;
import com.sky.skyplus.data.model.ThinkAnalytics.RequestParametersRECS;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.ResponseContent;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseAddFavoriteToolbox;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseDeleteFavoriteToolbox;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseGetFavoritesToolbox;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.prime.PrimeAsset;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SearchResultsPresenter extends BasePresenter<SearchResultsPresenter.SearchResultsView> implements BaseRequest.ResponseCallback {

    /**
     * Screen-side callbacks the presenter reports to. In the recommendation flow publishResults
     * sends onResultsLoaded and onRecommendations, and onLoading(false) with onCategoriesLoaded
     * comes later from groupResults once channels arrive, so the loading state stays on until the
     * category tabs are built.
     */
    public interface SearchResultsView extends BaseView {
        void onAssetsFiltered(List<Asset> assets);
        void onAssetsReceived(ResponseAsset response);
        void openItem(Object item);
        void onMoreClick(Object item, View v);
        void onFavoriteClick(Object item, View v, ProgressBar progressBar);
        void onItemAction(Object item);
        void onRefresh();
        void onContentLoaded(ResponseContent contentResponse);
        void onToolboxOffline();
        void onUrlLoaded(ResponseUrlToolbox response);
        void onFeaturedLoaded(List<Object> mergedList);
        void onFavoriteToggled();
        void onLoading(boolean b);
        void onRecommendations(List<Object> primary, List<Object> secondary);
        void onCategoriesLoaded(List<String> keys, HashMap<String, List<Object>> groups);
        void onResultsLoaded(List<Object> results);
        void onListResult(boolean result, List<String> strings, Throwable tx);
        void onError(Throwable error);
    }

    /**
     * Each field holds the id of the last request of its kind, as returned by the API call that
     * started it. The callbacks compare the incoming requestId with these fields to route a reply.
     * Fields not yet assigned hold 0.
     */
    public long assetsRequestId;
    public long recommendationsRequestId;
    public long recommendationsLoadRequestId;
    public long fallbackRequestId;
    public long contentSearchRequestId;
    public long assetSearchRequestId;
    public long assetStatusRequestId;
    /**
     * Starts at Long.MAX_VALUE and is not reassigned in this class. A reply carrying exactly this
     * id goes to handleRecommendationsRetry; only the recommendationsLoadRequestId check runs
     * before it.
     */
    public long noRequestId = Long.MAX_VALUE;
    public long defaultRecsRequestId;
    public long toolboxRecsRequestId;
    public long bcovSearchRequestId;
    public long oleRecsRequestId;
    public long tbxSearchRequestId;
    public long groupRequestId;
    public long oleSearchRequestId;
    public long vixRecsRequestId;
    public long favoritesToolboxRequestId;
    public long primeSearchRequestId;
    public long vixSearchRequestId;
    public long suggestionsRequestId;
    public long amazonRecsRequestId;

    public boolean recommendationsLoading = false;
    /**
     * Set when requestRecommendations or requestRecommendationsByQuery starts a query. It is
     * cleared only by publishResults, or by handleRecommendationsFailure when no view is attached.
     * While it is set, further calls to those two methods only update query.
     */
    public boolean queryLoading = false;
    public boolean suggestionsLoading = false;

    /**
     * Recommendation ids in the order the service returned them: defaultIds from the primary
     * response, secondaryIds from the fallback. publishResults walks these lists to fix the output
     * order, so an id whose metadata never arrives is simply absent from the output.
     */
    public final List<String> defaultIds = new ArrayList<>();
    public final List<String> secondaryIds = new ArrayList<>();
    public final List<Object> primaryResults = new ArrayList<>();
    public final List<Object> secondaryResults = new ArrayList<>();
    /**
     * Metadata objects from every source, keyed by the id the matching recommendation carries.
     * requestMetadata clears it before each round, so objects from an earlier query are not picked
     * up by the next.
     */
    public final HashMap<String, Object> resultsById = new HashMap<>();
    /**
     * Maps each source request id to whether its reply has arrived. requestMetadata puts one entry
     * per source: false when a request is sent, true when none is needed. The source callbacks
     * flip their entry to true, and allResultsReady reads the five entries.
     */
    public final HashMap<Long, Boolean> requestStatus = new HashMap<>();
    /**
     * Last query text. searchAssets stores the URL-encoded form, and onSearchAssets reuses that
     * stored value for the follow-up content search, so both searches see the same encoding.
     */
    public String query;

    public void requestPlaybackStatus() {
        if (!isViewAttached()) {
            return;
        }

        // Requests the channel list. The reply comes back under groupRequestId and goes to
        // groupResults, which needs primaryResults and secondaryResults already filled by
        // publishResults.
        groupRequestId = SkyContentApi.getChannels(this);
    }

    /**
     * Invoked whenever we want to retrieve an Asset Search result for a specified query
     * @param query - query to search for
     */
    public void searchAssets(String query) {
        String encodedQuery;
        try {
            // UTF-8 is a charset every Java runtime must support, so the catch branch only keeps
            // the raw query as a fallback. URLEncoder turns spaces into '+', e.g. "la casa"
            // becomes "la+casa".
            encodedQuery = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException tx) {
            encodedQuery = query;
        }
        this.query = encodedQuery;
        getView().onLoading(true);
        // Builds a prefix match, marked by the trailing *, on name, display name, actor, director
        // and description, limited to the profile's locality code. For the query abc every field
        // clause reads field:abc*.
        String cql = "(display_name:" + encodedQuery + "* OR metadata.display-name:" + encodedQuery + "* OR metadata.actor:" + encodedQuery + "* OR metadata.director:" + encodedQuery + "*" + " OR metadata.description:" + encodedQuery + "*)" + " AND metadata.allowed-countries:" + GigyaProfileManager.getLocalityCode();

        if(!AppUtils.isTelevision()) {
            // Off television devices, entries tagged with a 4k resolution value are excluded from
            // the search.
            cql += " AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)";
        }

        // Asks for up to 200 assets of the listed types, ordered by live-start-time. The
        // ResponseAsset reply is routed by onSuccess to onSearchAssets through the
        // assetSearchRequestId match.
        assetSearchRequestId = SkyContentApi.getAssetsByTypeOrdered(cql, "all", "live-start-time", 200, "movie,series,episode,concert,replay,highlights,match,trailer,karaoke", this);
    }

    /**
     * Invoked whenever we want to ask the Toolbox API for the given query
     * @param query - query to ask for
     */
    public void searchContent(String query) {
        getView().onLoading(true);
        // The request id is not stored, so the reply is routed by type: a ResponseUrlToolbox
        // reaches onUrlToolbox through the instanceof chain in onSuccess.
        ToolboxApi.getContentUrl(query, this);
    }

    /**
     * Invoked whenever we want to make a request for RECS information.
     * @param query - query to ask for
     * */

    public void requestRecommendations(String query) {

        this.query = query;
        // The query text is recorded before the guard, so a call made while a query is running
        // changes query but starts nothing.
        if (queryLoading) {
            return;
        }

        queryLoading = true;
        // Dropping the previous result means onRecommendationsLoaded and
        // handleRecommendationsRetry cannot reuse a stale recommendationsResult. Clearing the
        // status map means allResultsReady starts with no completed sources.
        recommendationsResult = null;
        requestStatus.clear();
        List<String> sourceList = new ArrayList<>();
        sourceList.add(GigyaProfileManager.getLocalityCode());
        getView().onLoading(true);

        // Apart from the API method called, this builds the same parameters as
        // requestRecommendationsByQuery. The seventh argument is 5 on television, 3 on tablets and
        // 4 elsewhere.
        ParametersRECS parameters = new ParametersRECS(
                TimeZone.getDefault().getID(),
                GigyaProfileManager.getCurrentProfile().getAge(),
                query,
                true,
                sourceList,
                false,
                AppUtils.isTelevision() ? 5 : (AppUtils.isTablet()) ? 3 : 4,
                Locale.getDefault().getCountry(),
                null,
                null, null);

        // Stored as fallbackRequestId, so the reply goes to handleRecommendationsFailure. That is
        // the only path that calls requestMetadata with requestOle true.
        fallbackRequestId = RecommendationApi.getRecommendations(new RequestParametersRECS(parameters), this);

    }

    /**
     * Triggered whenever we want to make a request for RECS information by query.
     * The returned ids are then used to request their metadata.
     * */

    public void requestRecommendationsByQuery(String query) {

        this.query = query;
        if (queryLoading) {
            return;
        }

        queryLoading = true;
        recommendationsResult = null;
        requestStatus.clear();

        List<String> sourceList = new ArrayList<>();
        sourceList.add(GigyaProfileManager.getLocalityCode());
        getView().onLoading(true);

        ParametersRECS parameters = new ParametersRECS(
                TimeZone.getDefault().getID(),
                GigyaProfileManager.getCurrentProfile().getAge(),
                query,
                true,
                sourceList,
                false,
                AppUtils.isTelevision() ? 5 : (AppUtils.isTablet()) ? 3 : 4,
                Locale.getDefault().getCountry(),
                null,
                null, null);

        // The reply goes to onRecommendationsLoaded, which calls requestMetadata with requestOle
        // false, so ole ids found through this path are not fetched.
        recommendationsLoadRequestId = RecommendationApi.getRecommendationsByQuery(new RequestParametersRECS(parameters), this);
    }

    public void addToolboxFavorite(Content content) {
        // The favorite add and remove calls store no request id. onSuccess recognises their
        // replies by response type and hands each to the matching favorite-changed handler.
        ToolboxApi.addFavorite(GigyaProfileManager.getCurrentProfile().getToolboxId(), content, this);
    }

    public void addOoyalaFavorite(Asset asset) {
        SkyContentApi.addFavorite(asset, GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void removeOoyalaFavorite(String assetId) {
        SkyContentApi.removeFavorite(assetId, GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void removeToolboxFavorite(String assetId) {
        ToolboxApi.removeFavorite(GigyaProfileManager.getCurrentProfile().getToolboxId(), assetId, this);
    }

    public void loadAssetStatus() {
        // A successful reply is matched by response type in onSuccess, and no failure branch
        // checks assetStatusRequestId.
        assetStatusRequestId = SkyContentApi.getFavorites(GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void loadToolboxStatus() {
        // The id is kept so that onFailure and onAuthError can call
        // onFavoritesToolboxResult(null), which reports the service as offline.
        favoritesToolboxRequestId = ToolboxApi.getFavorites(GigyaProfileManager.getCurrentProfile().getToolboxId(), this);
    }

    public void onFavoritesToolboxResult(ResponseGetFavoritesToolbox response) {
        if (!isViewAttached()) {
            return;
        }

        // A missing reply or missing result list is treated as the service being unreachable.
        // Otherwise the list replaces the stored favorites under FAVORITES_TOOLBOX and the screen
        // refreshes.
        if (response == null || response.getResult() == null) {
            getView().onToolboxOffline();
        } else {

            LocalStorage.put("FAVORITES_TOOLBOX", response.getResult(), true);
            getView().onRefresh();
        }
    }

    public void onAssetsLoaded(ResponseAsset assets) {
        if (!isViewAttached()) {
            return;
        }

        // The loading indicator is cleared even when there are no assets; onAssetsFiltered is sent
        // only for a non-null list.
        getView().onLoading(false);
        if (assets != null && assets.getAssets() != null) {
            getView().onAssetsFiltered(assets.getAssets());
        }
    }

    public void onOoyalaFavorites(ResponseFavoritesOoyala response) {
        if (!isViewAttached()) {
            return;
        }

        // A null reply leaves the stored favorites and the screen untouched.
        if (response != null) {
            LocalStorage.put("FAVOURITES_OOYALA", response.getAssets(), true);
            getView().onRefresh();
        }
    }

    public void onContentResults(ResponseContent responseContent) {
        if (!isViewAttached()) {
            return;
        }

        // Both branches stop the indicator. A null response or a null content list reaches the
        // view as onContentLoaded(null).
        if(responseContent == null || responseContent.getContents() == null) {
            getView().onLoading(false);
            getView().onContentLoaded(null);
        }
        else {
            getView().onLoading(false);
            getView().onContentLoaded(responseContent);
        }
    }

    public void onOoyalaFavoriteChanged(ResponseAddDeleteFavoriteOoyala result) {
        if (!isViewAttached()) {
            return;
        }
        if (result != null) {
            getView().onFavoriteToggled();
        }
    }

    public void onToolboxFavoriteAdded(ResponseAddFavoriteToolbox result) {
        if (!isViewAttached()) {
            return;
        }

        // The reply carries the updated favorite set, which overwrites the stored list before the
        // view is told the toggle finished.
        if (result != null && result.getFavoriteToolbox() != null) {
            LocalStorage.put("FAVORITES_TOOLBOX",  result.getFavoriteToolbox().getContents(), true);
            getView().onFavoriteToggled();
        }

    }

    public void onToolboxFavoriteDeleted(ResponseDeleteFavoriteToolbox result) {
        if (!isViewAttached()) {
            return;
        }

        // As with an add, the delete reply's content list overwrites the stored favorites. A reply
        // without contents leaves storage and the view untouched.
        if (result != null && result.getContents() != null) {
            LocalStorage.put("FAVORITES_TOOLBOX", result.getContents(), true);
            getView().onFavoriteToggled();
        }
    }

    public void onRecommendationsLoaded(boolean byQuery, Object response, Throwable tx) {
        // A reply of any other type, including a failure payload, leaves recommendationsResult as
        // it is. requestRecommendationsByQuery nulls it first, so a failed load reaches
        // requestMetadata with nothing to fetch and publishes an empty result.
        if (response instanceof RecommendationsResultResponse) {
            recommendationsResult = (RecommendationsResultResponse) response;
        }

        requestMetadata(recommendationsResult, null, false);
    }

    public void onRecommendations(RecommendationsResultResponse recommendationsResult) {
        // Cleared before the attachment check, so the flag resets even when the screen is gone.
        recommendationsLoading = false;
        if (!isViewAttached()) {
            return;
        }

        List<String> contentIds = new ArrayList<>();
        List<String> filteredContentIds = new ArrayList<>();
        List<String> oleIds = new ArrayList<>();
        List<String> vixIds = new ArrayList<>();
        List<String> amazonIds = new ArrayList<>();

        if (recommendationsResult != null) {
            if (recommendationsResult.getRecommendationsResult() != null) {
                if (recommendationsResult.getRecommendationsResult().getRecommendations() != null) {
                    if (recommendationsResult.getRecommendationsResult().getRecommendations().getRecommendation() != null) {
                        for (RecommendationParametersModel model : recommendationsResult.getRecommendationsResult().getRecommendations().getRecommendation()) {
                            // Each recommendation is routed by the lower-cased prefix of its group
                            // name; anything without one of the four checked prefixes goes to the
                            // general asset search. For example, a group named ToolboxMain
                            // lower-cases to toolboxmain and lands in contentIds.
                            if (model.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("toolbox")) {
                                contentIds.add(model.getContentItemId());
                            } else if (model.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("ole")) {
                                oleIds.add(model.getContentItemId());
                            } else if (model.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("vix")) {
                                vixIds.add(model.getContentItemId());
                            } else if (model.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("amazon")) {
                                amazonIds.add(model.getContentItemId());
                            } else {
                                filteredContentIds.add(model.getContentItemId());
                            }
                        }
                    }
                }
            }
        }

        if (contentIds.isEmpty() && filteredContentIds.isEmpty() && oleIds.isEmpty()) {
            return;
        }

        // Each source is fetched only when it has ids and, except for the general search, when its
        // feature flag is on. The replies go to the add methods, which build the featured row in
        // mergedResults.
        if (!filteredContentIds.isEmpty()) {
            defaultRecsRequestId = SkyContentApi.searchAssetsByNames(filteredContentIds, 10000, this);
        }

        if (FeatureFlags.toolboxEnabled && !contentIds.isEmpty()) {
            toolboxRecsRequestId = ToolboxApi.getContentsByIds(contentIds, this);
        }

        if (FeatureFlags.oleEnabled && !oleIds.isEmpty()) {
            oleRecsRequestId = OleAssetApi.fetchAssetsByIds(oleIds, this);
        }

        if (FeatureFlags.vixEnabled && !vixIds.isEmpty()) {
            vixRecsRequestId = VixApi.getAssetsByIds(vixIds, this);
        }

        if (FeatureFlags.amazonEnabled && !amazonIds.isEmpty()) {
            amazonRecsRequestId = AmazonApi.getAssetsByIds(amazonIds, this);
        }

    }

    public void onSearchAssets(ResponseAsset response) {
        if (!isViewAttached()) {
            return;
        }

        // Check whether we have a valid result or not
        if (response != null) {
            if (response.getAssets() != null) {
                // Inform that we have assets for the user's query
                getView().onAssetsReceived(response);

                // Execute the TBX Search query...
                if (FeatureFlags.toolboxEnabled) {
                    // The content search runs only after the asset search returned a list. It uses
                    // the stored encoded query, orders by StartDate ascending and passes 100. The
                    // loading indicator stays on until onContentResults.
                    contentSearchRequestId = ToolboxApi.searchContents(query, "StartDate ASC", 100, this);
                } else {
                    // When that service is off, the content side is reported empty straight away
                    // so the screen can stop loading.
                    getView().onLoading(false);
                    getView().onContentLoaded(null);
                }
            }
        }
    }

    /**
     * Invoked whenever the Toolbox TBX Search results have been retrieved
     *
     * @param tbxSearchResults - search results from Toolbox TBX
     */
    public final void onSearchTbxResults(Object tbxSearchResults) {
        // Marked done first, whatever the payload, so a failed or empty reply still lets the round
        // complete.
        requestStatus.put(tbxSearchRequestId, true);
        new StringBuilder().append("onGetSearchResultsTBX: ").append(tbxSearchResults);

        // Check whether we have retrieved valid results from the Toolbox search
        if (tbxSearchResults instanceof ResponseContent) {
            ResponseContent tbxResp = (ResponseContent) tbxSearchResults;

            if (tbxResp != null) {
                if (tbxResp.getContents() != null) {
                    for (Content content : tbxResp.getContents()) {
                        // Each item is tagged with the same use-case id as every other search
                        // result. It is keyed by its own id so publishResults can find it through
                        // the recommendation id lists.
                        content.setThinkAnalyticsUseCaseId("RECS/SEARCH");
                        resultsById.put(content.getId(), content);
                    }
                }
            }
        }
        // Only the last of the five source callbacks to arrive sees allResultsReady true and
        // publishes.
        if(allResultsReady()) {
            publishResults();
        }

    }

    public final void publishResults() {
        // The round's bookkeeping is reset before the attachment check, so a detached screen still
        // frees queryLoading for the next query.
        queryLoading = false;
        requestStatus.clear();
        primaryResults.clear();
        secondaryResults.clear();
        if (!isViewAttached()) {
            return;
        }

        // Output order follows the recommendation order, not the order in which replies arrived.
        // An id listed twice yields the same object twice.
        for (String id : defaultIds) {
            Object result = resultsById.get(id);
            if (result != null) {
                primaryResults.add(result);
            }
        }

        for (String id : secondaryIds) {
            Object result = resultsById.get(id);
            if (result != null) {
                secondaryResults.add(result);
            }
        }

        // Each half is sorted separately, so every primary result still comes before every
        // secondary one.
        sortResults(primaryResults);
        sortResults(secondaryResults);

        List<Object> results = new ArrayList<>();
        results.addAll(primaryResults);
        results.addAll(secondaryResults);
        // The view gets a fresh list holding primary then secondary results. onRecommendations, by
        // contrast, receives the live field lists, which groupResults later reads and extends.
        List<Object> copyList = new ArrayList<>();
        copyList.addAll(primaryResults);
        copyList.addAll(secondaryResults);
        getView().onResultsLoaded(copyList);
        getView().onRecommendations(primaryResults, secondaryResults);
        // The channel request comes last, so groupResults finds primaryResults and
        // secondaryResults already filled.
        requestPlaybackStatus();
    }

    public final boolean allResultsReady() {
        // A source counts as finished only when its entry exists and is true; a missing entry, for
        // example after requestStatus was cleared, keeps the result false. Example: bcov true, tbx
        // true, ole true, vix false and prime true gives false until the vix reply arrives.
        return !(requestStatus.get(tbxSearchRequestId) == null
            || !requestStatus.get(tbxSearchRequestId)
            || requestStatus.get(bcovSearchRequestId) == null
            || !requestStatus.get(bcovSearchRequestId)
            || requestStatus.get(oleSearchRequestId) == null
            || !requestStatus.get(oleSearchRequestId)
            || requestStatus.get(vixSearchRequestId) == null
            || !requestStatus.get(vixSearchRequestId)
            || requestStatus.get(primeSearchRequestId) == null
            || !requestStatus.get(primeSearchRequestId));
    }

    public final void onSearchVixResults(VixAsset[] results) {
        // The failure and auth-error paths call this with null, which only marks the slot done.
        requestStatus.put(vixSearchRequestId, true);
        if (results != null) {

            for (VixAsset result : results) {
                result.setThinkAnalyticsUseCaseId("RECS/SEARCH");
                // Keyed by getId, which must equal the recommendation content item id for
                // publishResults to pick the object up.
                resultsById.put(result.getId(), result);
            }

        }

        if(allResultsReady()) {
            publishResults();
        }
    }

    public final void onSearchPrimeResults(PrimeAsset[] results) {
        requestStatus.put(primeSearchRequestId, true);
        if (results != null) {
            for (PrimeAsset result : results) {
                result.setThinkAnalyticsUseCaseId("RECS/SEARCH");
                // Keyed by getProgramId, so the recommendation ids for this source must be program
                // ids to be found later.
                resultsById.put(result.getProgramId(), result);
            }
        }

        if(allResultsReady()) {
            publishResults();
        }
    }

    /**
     * Invoked whenever the BCOV Search results have been retrieved
     *
     * @param bcovSearchResults - search results from BCOV
     */
    public final void onSearchBcovResults(Object bcovSearchResults) {
        // Marked done before the payload is inspected, so failure callbacks that pass their error
        // object still complete this slot.
        requestStatus.put(bcovSearchRequestId, true);
        new StringBuilder().append("onGetSearchResultsBCOV: ").append(bcovSearchResults);

        // Check whether we have retrieved valid results
        if (bcovSearchResults instanceof ResponseAsset) {

            ResponseAsset bcovResp = (ResponseAsset) bcovSearchResults;

            if (bcovResp != null) {
                if (bcovResp.getAssets() != null) {
                    List<Asset> assets = bcovResp.getAssets();
                    // Iterating from the end means that when two assets share a name, the one
                    // earlier in the list is stored last and wins. Example: if the names at
                    // indexes 0 and 3 match, index 3 is stored first and index 0 overwrites it.
                    for (int i = assets.size() - 1; i >= 0; i--) {
                        Asset asset = assets.get(i);
                        asset.setThinkAnalyticsUseCaseId("RECS/SEARCH");
                        if (AppUtils.isTelevision()) {
                            // These assets are keyed by name, because the ids sent to
                            // searchAssetsByNames are the same recommendation ids that
                            // publishResults later looks up.
                            resultsById.put(asset.getName(), asset);
                        } else {
                            // Off television devices, 4K assets are left out of resultsById, so
                            // their recommendation ids produce no result.
                            if (asset.is4K()) {
                                continue;
                            }
                                resultsById.put(asset.getName(), asset);
                        }
                    }
                }
            }
        }

        if(allResultsReady()) {
            publishResults();
        }

    }


    @Override
    public void onSuccess(Object object, long requestId) {
        // Request-id checks run first and type checks only afterwards, so a recommendation reply
        // under a tracked id, such as fallbackRequestId, never falls through to onRecommendations.
        if (requestId == recommendationsLoadRequestId) {
            onRecommendationsLoaded(true, object, null);
        } else if (requestId == noRequestId) {
            handleRecommendationsRetry(true, object, null);
        } else if (requestId == fallbackRequestId) {
            handleRecommendationsFailure(true, object, null);
        } else if (requestId == bcovSearchRequestId) {
            onSearchBcovResults(object);
        } else if (requestId == oleSearchRequestId) {
            onSearchOleResults((List<OleAsset>) object);
        } else if (requestId == vixSearchRequestId) {
            onSearchVixResults((VixAsset[]) object);
        } else if (requestId == primeSearchRequestId) {
            onSearchPrimeResults((PrimeAsset[]) object);
        } else if (requestId == tbxSearchRequestId) {
            onSearchTbxResults(object);
        } else if (requestId == groupRequestId) {
            groupResults(object);
        } else if (requestId == suggestionsRequestId) {
            onSuggestions(true, (Suggestion) object, null);
        } else if (requestId == assetsRequestId) {
            onAssetsLoaded((ResponseAsset) object);
        } else if (object instanceof RecommendationsResultResponse) {
            // A recommendation response under any other id lands here and feeds the featured-row
            // flow of onRecommendations instead of requestMetadata.
            onRecommendations((RecommendationsResultResponse) object);
        } else if (object instanceof ResponseAsset) {
            // Asset replies are told apart by id: the direct search goes to onSearchAssets, the
            // featured-row fetch is prepended by addAssetsToFront, and any other id is ignored.
            if (requestId == assetSearchRequestId) {
                onSearchAssets((ResponseAsset) object);
            } else if (requestId == defaultRecsRequestId) {
                addAssetsToFront((ResponseAsset) object);
            }
        } else if (object instanceof ResponseContent) {
            if (requestId == contentSearchRequestId) {
                onContentResults((ResponseContent) object);
            } else if (requestId == toolboxRecsRequestId) {
                addContentResults((ResponseContent) object);
            }
        } else if (requestId == vixRecsRequestId) {
            // These replies are cast without a type check, so they rely on the id match alone.
            addVixResults((VixAsset[]) object);
        } else if (requestId == amazonRecsRequestId) {
            addPrimeResults((PrimeAsset[]) object);
        } else if (object instanceof ResponseFavoritesOoyala) {
            onOoyalaFavorites((ResponseFavoritesOoyala) object);
        } else if (object instanceof ResponseAddDeleteFavoriteOoyala) {
            onOoyalaFavoriteChanged((ResponseAddDeleteFavoriteOoyala) object);
        } else if (object instanceof ResponseGetFavoritesToolbox) {
            onFavoritesToolboxResult((ResponseGetFavoritesToolbox) object);
        } else if (object instanceof ResponseAddFavoriteToolbox) {
            onToolboxFavoriteAdded((ResponseAddFavoriteToolbox) object);
        } else if (object instanceof ResponseDeleteFavoriteToolbox) {
            onToolboxFavoriteDeleted((ResponseDeleteFavoriteToolbox) object);
        } else if (object instanceof ResponseUrlToolbox) {
            onUrlToolbox((ResponseUrlToolbox) object);
        }
    }

    @Override
    public void onFailure(Object object, Throwable tx, long requestId) {
        if (requestId == recommendationsLoadRequestId) {
            onRecommendationsLoaded(false, object, tx);
        } else if (requestId == noRequestId) {
            handleRecommendationsRetry(false, object, tx);
        } else if (requestId == fallbackRequestId) {
            handleRecommendationsFailure(false, object, tx);
        } else if (requestId == bcovSearchRequestId) {
            // Source-search failures still run the normal handlers so that their requestStatus
            // slot is marked done. vix and prime pass null; bcov and tbx receive the error
            // payload, which their instanceof checks discard.
            onSearchBcovResults(object);
        } else if (requestId == oleSearchRequestId) {
            onSearchOleResults((List<OleAsset>) object);
        } else if (requestId == vixSearchRequestId) {
            onSearchVixResults(null);
        } else if (requestId == primeSearchRequestId) {
            onSearchPrimeResults(null);
        } else if (requestId == tbxSearchRequestId) {
            onSearchTbxResults(object);
        } else if (requestId == suggestionsRequestId) {
            onSuggestions(false, null, tx);
        } else if (requestId == groupRequestId) {
            groupResults(object);
        } else if (requestId == assetsRequestId) {
            onAssetsLoaded(null);
        } else if (requestId == recommendationsRequestId) {
            onRecommendations(null);
        } else if (requestId == favoritesToolboxRequestId) {
            onFavoritesToolboxResult(null);
        } else if (requestId == oleRecsRequestId) {
            addOleResults(null);
        } else if (requestId == contentSearchRequestId) {
            onContentResults(null);
        } else if (!isViewAttached()) {
            return;
        } else if (tx != null) {
            getView().onLoading(false);
            getView().onError(tx);
        } else {
            if(tx == null) {
                getView().onLoading(false);
                getView().onContentLoaded(null);
            }
        }
    }

    @Override
    public void onAuthError(Object object, Throwable tx, long requestId) {
        if (requestId == recommendationsLoadRequestId) {
            // Routes like onFailure, except that the ole search passes null and an unmatched id
            // without a throwable does nothing.
            onRecommendationsLoaded(false, object, tx);
        } else if (requestId == noRequestId) {
            handleRecommendationsRetry(false, object, tx);
        } else if (requestId == fallbackRequestId) {
            handleRecommendationsFailure(false, object, tx);
        } else if (requestId == bcovSearchRequestId) {
            onSearchBcovResults(object);
        } else if (requestId == vixSearchRequestId) {
            onSearchVixResults(null);
        } else if (requestId == primeSearchRequestId) {
            onSearchPrimeResults(null);
        } else if (requestId == oleSearchRequestId) {
            onSearchOleResults(null);
        } else if (requestId == tbxSearchRequestId) {
            onSearchTbxResults(object);
        } else if (requestId == suggestionsRequestId) {
            onSuggestions(false, null, tx);
        } else if (requestId == groupRequestId) {
            groupResults(object);
        } else if (requestId == assetsRequestId) {
            onAssetsLoaded(null);
        } else if (requestId == recommendationsRequestId) {
            onRecommendations(null);
        } else if (requestId == favoritesToolboxRequestId) {
            onFavoritesToolboxResult(null);
        } else if (requestId == oleRecsRequestId) {
            addOleResults(null);
        } else if (requestId == contentSearchRequestId) {
            onContentResults(null);
        } else if (!isViewAttached()) {
            return;
        } else if (tx != null) {
            getView().onLoading(false);
            getView().onError(tx);
        }
    }

    public void onUrlToolbox(ResponseUrlToolbox response) {
        if (!isViewAttached()) {
            return;
        }

        // A null reply is treated as the content service being offline; both branches stop the
        // indicator.
        if (response == null) {
            getView().onLoading(false);
            getView().onToolboxOffline();
        } else {
            getView().onLoading(false);
            getView().onUrlLoaded(response);
        }
    }

    /**
     * Featured-row items collected from the requests made by onRecommendations. Only the add
     * methods touch it, and they only insert, so each onFeaturedLoaded call receives everything
     * gathered so far, including earlier batches.
     */
    public ArrayList<Object> mergedResults = new ArrayList<>();

    public final void addAssetsToFront(ResponseAsset assetsResponse) {
        if (!isViewAttached()) {
            return;
        }

        if (assetsResponse != null) {
            if (assetsResponse.getAssets() != null) {
                List<Asset> assets = assetsResponse.getAssets();
                // Walking backwards while inserting at index 0 keeps the reply's own order at the
                // front. Example: reply [A, B, C] inserts C, then B before it, then A, giving A,
                // B, C followed by the older items.
                for (int i = assets.size() - 1; i >= 0; i--) {
                    Asset asset = assets.get(i);
                    asset.setThinkAnalyticsUseCaseId("RECS/SEARCH");
                    mergedResults.add(0, asset);
                }
                // Sent only when the asset list exists. The other add methods append their items
                // at the end instead.
                getView().onFeaturedLoaded(mergedResults);
            }
        }
    }

    public final void addOleResults(List<OleAsset> response) {
        if (!isViewAttached()) {
            return;
        }

        // onFailure and onAuthError send null here for the ole featured request; that adds nothing
        // and sends no update.
        if (response == null) {
            return;
        }

        for(OleAsset asset : response) {
            asset.setThinkAnalyticsUseCaseId("RECS/SEARCH");
            mergedResults.add(asset);
        }

        getView().onFeaturedLoaded(mergedResults);

    }

    public final void addPrimeResults(PrimeAsset[] response) {
        if (!isViewAttached()) {
            return;
        }

        if (response == null) {
            return;
        }

        for(PrimeAsset asset : response) {
            asset.setThinkAnalyticsUseCaseId("RECS/SEARCH");
            mergedResults.add(asset);
        }

        getView().onFeaturedLoaded(mergedResults);
    }

    public final void addContentResults(ResponseContent response) {
        if (!isViewAttached()) {
            return;
        }

        if (response == null || response.getContents() == null) {
            return;
        }

        for(Content content : response.getContents()) {
            content.setThinkAnalyticsUseCaseId("RECS/SEARCH");
            mergedResults.add(content);
        }

        getView().onFeaturedLoaded(mergedResults);
    }

    public final void addVixResults(VixAsset[] response) {
        if (!isViewAttached()) {
            return;
        }

        if (response == null) {
            return;
        }

        for(VixAsset vix : response) {
            vix.setThinkAnalyticsUseCaseId("RECS/SEARCH");
            mergedResults.add(vix);
        }

        getView().onFeaturedLoaded(mergedResults);
    }


    public final void requestMetadata(RecommendationsResultResponse response, RecommendationsResultResponse fallback, boolean requestOle) {
        // These local id buckets are shared by the primary and fallback responses, so one request
        // per source covers both.
        List<String> contentIds = new ArrayList<>();
        List<String> filteredContentIds = new ArrayList<>();
        List<String> oleIds = new ArrayList<>();
        List<String> vixIds = new ArrayList<>();
        List<String> amazonIds = new ArrayList<>();
        // Clearing here discards the previous round's ids and metadata before any new request is
        // sent.
        defaultIds.clear();
        secondaryIds.clear();
        resultsById.clear();

        collectRecommendationIds(response, defaultIds, filteredContentIds, contentIds, oleIds, vixIds, amazonIds);
        // Fallback ids go to secondaryIds. The loop below strips ids already in the primary list,
        // and each entry of defaultIds removes at most one matching occurrence.
        collectRecommendationIds(fallback, secondaryIds, filteredContentIds, contentIds, oleIds, vixIds, amazonIds);

        new StringBuilder().append("filtered ole ids count = ").append(oleIds.size()).append("from all ids count = ").append(defaultIds.size());
        // With nothing recommended, the screen still gets an empty publish, which also clears
        // queryLoading.
        if (defaultIds.isEmpty() && secondaryIds.isEmpty()) {
            publishResults();
            return;
        }

        for(String id : defaultIds) {
            secondaryIds.remove(id);
        }

        if (!filteredContentIds.isEmpty()) {
            bcovSearchRequestId = SkyContentApi.searchAssetsByNames(filteredContentIds, 10000, this);
            // Each source puts false under the new request id when it sends, or true under its
            // current id when it has nothing to fetch, so allResultsReady finds an entry for every
            // slot it checks.
            requestStatus.put(bcovSearchRequestId, false);
        } else {
            requestStatus.put(bcovSearchRequestId, true);
        }

        if (FeatureFlags.toolboxEnabled && !contentIds.isEmpty()) {
            tbxSearchRequestId = ToolboxApi.getContentsByIds(contentIds, this);
            requestStatus.put(tbxSearchRequestId, false);
        } else {
            requestStatus.put(tbxSearchRequestId, true);
        }

        new StringBuilder().append("requesting metadata for oleitems count = ").append(oleIds.size());
        // ole ids are fetched only when requestOle is true, which only
        // handleRecommendationsFailure passes. Otherwise the slot is marked done and those ids
        // yield no result.
        if (FeatureFlags.oleEnabled && requestOle && !oleIds.isEmpty()) {
            oleSearchRequestId = OleAssetApi.fetchAssetsByIds(oleIds, this);
            requestStatus.put(oleSearchRequestId, false);
        } else {
            requestStatus.put(oleSearchRequestId, true);
        }

        if (FeatureFlags.vixEnabled && !vixIds.isEmpty()) {
            vixSearchRequestId = VixApi.getAssetsByIds(vixIds, this);
            requestStatus.put(vixSearchRequestId, false);
        } else {
            requestStatus.put(vixSearchRequestId, true);
        }

        if (FeatureFlags.amazonEnabled && !amazonIds.isEmpty()) {
            primeSearchRequestId = AmazonApi.getAssetsByIds(amazonIds, this);
            requestStatus.put(primeSearchRequestId, false);
        } else {
            requestStatus.put(primeSearchRequestId, true);
        }

        // If no source needed a request, every entry is true and results are published right away.
        // Otherwise the last source callback publishes through allResultsReady.
        boolean ready = true;
        for(Boolean b : requestStatus.values()) {
            if(!b) {
                ready = false;
            }
        }

        if(ready) {
            publishResults();
        }

    }

    public final void onSearchOleResults(List<OleAsset> elements) {
        requestStatus.put(oleSearchRequestId, true);
        if (elements != null) {
            for (OleAsset result : elements) {
                result.setThinkAnalyticsUseCaseId("RECS/SEARCH");
                // Keyed by getAssetId. onAuthError calls this with null, which only marks the slot
                // done.
                resultsById.put(result.getAssetId(), result);
            }
        }
        new StringBuilder().append("results count = ").append(elements != null ? elements.size() : 0);
        if (allResultsReady()) {
            publishResults();
        }

    }

    /**
     * The primary recommendation reply of the current query. requestMetadata receives it from
     * onRecommendationsLoaded and handleRecommendationsRetry, and both entry methods reset it to
     * null.
     */
    public RecommendationsResultResponse recommendationsResult;

    public void handleRecommendationsRetry(boolean success, Object object, Throwable tx) {
        if (!isViewAttached()) {
            return;
        }

        RecommendationsResultResponse fallback = null;
        if (object instanceof RecommendationsResultResponse) {
            fallback = (RecommendationsResultResponse) object;
        }

        // Combines the stored primary response with this reply as the fallback. A reply of another
        // type gives a null fallback, so only the primary ids are fetched.
        requestMetadata(recommendationsResult, fallback, false);
    }

    public void handleRecommendationsFailure(boolean success, Object object, Throwable tx) {
        // Without a view this resets queryLoading itself, since no publish will follow to do it.
        if (!isViewAttached()) {
            queryLoading = false;
            return;
        }

        RecommendationsResultResponse recommendations = null;
        if (object instanceof RecommendationsResultResponse) {
            recommendations = (RecommendationsResultResponse) object;
        }

        // The reply is used as the primary list with no fallback, and ole metadata is requested.
        requestMetadata(recommendations, null, true);
    }

    public final void collectRecommendationIds(RecommendationsResultResponse response, List<String> currentIds, List<String> bcovIds, List<String> contentIds, List<String> oleIds, List<String> vixIds, List<String> amazonIds) {
        // Null-safe at every level of the response; a null response adds nothing. Each item goes
        // into one source bucket chosen by the lower-cased group-name prefix and is also appended
        // to currentIds, which records display order.
        if(response != null) {
            if(response.getRecommendationsResult() != null) {
                if(response.getRecommendationsResult().getRecommendations() != null) {
                    if(response.getRecommendationsResult().getRecommendations().getRecommendation() != null) {
                        for(RecommendationParametersModel model : response.getRecommendationsResult().getRecommendations().getRecommendation()) {
                            if (model.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("toolbox")) {
                                contentIds.add(model.getContentItemId());
                            } else if (model.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("ole")) {
                                oleIds.add(model.getContentItemId());
                            } else if (model.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("vix")) {
                                vixIds.add(model.getContentItemId());
                            } else if (model.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("amazon")) {
                                amazonIds.add(model.getContentItemId());
                            } else {
                                bcovIds.add(model.getContentItemId());
                            }
                            currentIds.add(model.getContentItemId());
                        }
                    }
                }
            }
        }
    }

    public final void sortResults(List<Object> list) {
        // Regroups the list in place by type, in this order: assets, ole assets, contents, vix
        // assets, prime assets. Items of any other type are dropped, and only assets and contents
        // are reordered within their group.
        List<Asset> assets = new ArrayList<>();
        List<Content> contents = new ArrayList<>();
        List<OleAsset> oleAssets = new ArrayList<>();
        List<VixAsset> vixAssets = new ArrayList<>();
        List<PrimeAsset> primeAssets = new ArrayList<>();

        for (Object o : list) {
            if (o instanceof Asset) {
                assets.add((Asset) o);
            } else if (o instanceof Content) {
                contents.add((Content) o);
            } else if (o instanceof OleAsset) {
                oleAssets.add((OleAsset) o);
            } else if (o instanceof VixAsset) {
                vixAssets.add((VixAsset) o);
            } else if (o instanceof PrimeAsset) {
                primeAssets.add((PrimeAsset) o);
            }
        }

        assets = sortAssetsByLiveTime(assets);
        contents = sortContentsByFlightTime(contents);

        list.clear();
        list.addAll(assets);
        list.addAll(oleAssets);
        list.addAll(contents);
        list.addAll(vixAssets);
        list.addAll(primeAssets);
    }

    public final List<Asset> sortAssetsByLiveTime(List<Asset> list) {
        List<Asset> liveAssets = new ArrayList<>();
        List<Asset> comingSoonAssets = new ArrayList<>();
        List<Asset> finishedAssets = new ArrayList<>();
        List<Asset> limbos = new ArrayList<>();
        List<Asset> all = new ArrayList<>();
        // Buckets assets by live window. With both times present an asset is live now, upcoming by
        // its start, or otherwise finished; assets missing either time go to a final bucket.
        for(Asset asset : list) {
            String startDate = asset.getMetadata().getLiveStartTime();
            String endDate = asset.getMetadata().getLiveEndTime();
            if(startDate != null && endDate != null) {
                if(DateUtils.isLive(startDate, endDate)) {
                    liveAssets.add(asset);
                } else if(DateUtils.isUpcoming(startDate)) {
                    comingSoonAssets.add(asset);
                } else {
                    finishedAssets.add(asset);
                }
            } else {
                limbos.add(asset);
            }
        }

        // Live assets are sorted newest start first, e.g. starts at 10:00 and 12:00 come out 12:00
        // then 10:00. A start that cannot be parsed compares as equal, and since Collections.sort
        // is stable that pair stays in input order.
        Collections.sort(liveAssets, new Comparator<Asset>() {
            @Override
            public int compare(Asset o1, Asset o2) {
                try {
                    Date date1 = DateUtils.parseDate(o1.getMetadata().getLiveStartTime());
                    Date date2 = DateUtils.parseDate(o2.getMetadata().getLiveStartTime());
                    return date2.compareTo(date1);
                } catch (Exception tx) {
                    return 0;
                }
            }
        });
        // Upcoming assets go earliest start first, so the next one to begin leads.
        Collections.sort(comingSoonAssets, new Comparator<Asset>() {
            @Override
            public int compare(Asset o1, Asset o2) {
                try {
                    Date date1 = DateUtils.parseDate(o1.getMetadata().getLiveStartTime());
                    Date date2 = DateUtils.parseDate(o2.getMetadata().getLiveStartTime());
                    return date1.compareTo(date2);
                } catch (Exception tx) {
                    return 0;
                }
            }
        });

        // Finished assets are newest start first, like the live bucket.
        Collections.sort(finishedAssets, new Comparator<Asset>() {
            @Override
            public int compare(Asset o1, Asset o2) {
                try {
                    Date date1 = DateUtils.parseDate(o1.getMetadata().getLiveStartTime());
                    Date date2 = DateUtils.parseDate(o2.getMetadata().getLiveStartTime());
                    return date2.compareTo(date1);
                } catch (Exception tx) {
                    return 0;
                }
            }
        });

        // Assets without times are ordered by id as text, descending; for example ids b2 and a9
        // give b2 then a9.
        Collections.sort(limbos, new Comparator<Asset>() {
            @Override
            public int compare(Asset o1, Asset o2) {
                try {
                    String date1 = o1.getId();
                    String date2 = o2.getId();
                    return date2.compareTo(date1);
                } catch (Exception tx) {
                    return 0;
                }
            }
        });

        all.addAll(liveAssets);
        all.addAll(comingSoonAssets);
        all.addAll(finishedAssets);
        all.addAll(limbos);
        return all;
    }

    public final List<Content> sortContentsByFlightTime(List<Content> list) {
        List<Content> liveAssets = new ArrayList<>();
        List<Content> comingSoonAssets = new ArrayList<>();
        List<Content> finishedAssets = new ArrayList<>();
        List<Content> limbos = new ArrayList<>();
        List<Content> all = new ArrayList<>();

        for(Content content : list) {
            // Both times are read from the first entry of the first flight group.
            String startDate = content.getFlights().get(0).getFlights().get(0).getStart();
            String endDate = content.getFlights().get(0).getFlights().get(0).getEnd();
            // Contents not flagged live, or with neither time, go last and are left in input order
            // because that bucket is never sorted.
            if(!content.getLive() || (startDate == null && endDate == null)) {
                limbos.add(content);
            } else {
                // The live bucket is decided by isLiveNow on the content, not by the times read
                // above. Upcoming is checked from the start time alone.
                if(content.isLiveNow()) {
                    liveAssets.add(content);
                } else if(DateUtils.isFlightUpcoming(startDate)) {
                    comingSoonAssets.add(content);
                } else {
                    finishedAssets.add(content);
                }
            }
        }

        // Same ordering as for assets: live and finished newest start first, upcoming earliest
        // first.
        Collections.sort(liveAssets, new Comparator<Content>() {
            @Override
            public int compare(Content o1, Content o2) {
                try {
                    Date date1 = DateUtils.parseDate(o1.getFlights().get(0).getFlights().get(0).getStart());
                    Date date2 = DateUtils.parseDate(o2.getFlights().get(0).getFlights().get(0).getStart());
                    return date2.compareTo(date1);
                } catch (Exception tx) {
                    return 0;
                }
            }
        });
        Collections.sort(comingSoonAssets, new Comparator<Content>() {
            @Override
            public int compare(Content o1, Content o2) {
                try {
                    Date date1 = DateUtils.parseDate(o1.getFlights().get(0).getFlights().get(0).getStart());
                    Date date2 = DateUtils.parseDate(o2.getFlights().get(0).getFlights().get(0).getStart());
                    return date1.compareTo(date2);
                } catch (Exception tx) {
                    return 0;
                }
            }
        });

        Collections.sort(finishedAssets, new Comparator<Content>() {
            @Override
            public int compare(Content o1, Content o2) {
                try {
                    Date date1 = DateUtils.parseDate(o1.getFlights().get(0).getFlights().get(0).getStart());
                    Date date2 = DateUtils.parseDate(o2.getFlights().get(0).getFlights().get(0).getStart());
                    return date2.compareTo(date1);
                } catch (Exception tx) {
                    return 0;
                }
            }
        });

        all.addAll(liveAssets);
        all.addAll(comingSoonAssets);
        all.addAll(finishedAssets);
        all.addAll(limbos);
        return all;
    }

    public final void groupResults(Object response) {
        if (!isViewAttached()) {
            return;
        }

        // Only a channel reply of type ResponseAsset fills the groups. Any other payload leaves
        // both empty, and the view gets an empty category list.
        List<String> groupNames = new ArrayList<>();
        HashMap<String, List<Object>> groups = new HashMap<>();

        if (response instanceof ResponseAsset) {

            ResponseAsset epgAssets = (ResponseAsset) response;
            List<String> channelCategories = new ArrayList<>();
            if (epgAssets != null && epgAssets.getAssets() != null) {
                AssetRelatedLoader.prepareAssets(epgAssets.getAssets());

                // Each category name is collected once, in first-seen order, so channel tabs
                // appear in channel-list order ahead of the fixed labels.
                HashSet<String> added = new HashSet<>();
                for (Asset asset : epgAssets.getAssets()) {
                    String channelCustomMetadata = asset.getChannelCategoryCustomMetadata();
                    if (channelCustomMetadata != null && !added.contains(channelCustomMetadata)) {
                        added.add(channelCustomMetadata);
                        channelCategories.add(channelCustomMetadata);
                    }
                }
            }

            groupNames.addAll(channelCategories);
            List<Asset> assetList =  epgAssets.getAssets();

            // The fixed labels follow the channel categories; any of them left without items is
            // removed further down.
            List<String> otherGroups = new ArrayList<>();
            otherGroups.add("Películas");
            otherGroups.add("Series");
            otherGroups.add("Highlights");
            otherGroups.add("Otros resultados");

            for(String group : otherGroups) {
                groupNames.add(group);
            }

            // "Todo" holds every result, the primary ones then the secondary ones, taken before
            // the grouping below appends primary items to secondaryResults.
            List<Object> all = new ArrayList<>(primaryResults);
            all.addAll(secondaryResults);
            groups.put("Todo", all);
            groups.put("Otros resultados", secondaryResults);

            // Only primary results are classified by type. Secondary results stay in the catch-all
            // group they were placed in above.
            for(Object item : primaryResults) {

                if (item instanceof Asset) {
                    Asset asset = (Asset) item;
                    // This result is from EPG
                    if (asset.isEPGAsset()) {
                        Channels channel = asset.getChannels().get(0);
                        if (channel == null) {
                            continue;
                        }

                        for (Asset channelAsset : assetList) {
                            if (channelAsset.getId().equalsIgnoreCase(channel.getId())) {
                                String category = channelAsset.getChannelCategoryCustomMetadata();
                                if(category != null) {
                                    addToGroup(groups, category, asset);
                                }
                                break;
                            }
                        }

                    } else {
                        // Non-EPG assets map by type, ignoring case: Movie to the film label;
                        // Serie, Series, Season or EPISODE to Series; Highlights or Replay to
                        // Highlights; anything else to the catch-all.
                        if (asset.getType().equalsIgnoreCase("Movie")) {
                            addToGroup(groups, "Películas", asset);
                        } else if(asset.getType().equalsIgnoreCase("Serie") || asset.getType().equalsIgnoreCase("Series") || asset.getType().equalsIgnoreCase("Season") || asset.getType().equalsIgnoreCase("EPISODE")) {
                            addToGroup(groups, "Series", asset);
                        }else if(asset.getType().equalsIgnoreCase("Highlights") || asset.getType().equalsIgnoreCase("Replay")) {
                            addToGroup(groups, "Highlights", asset);
                        } else {
                            addToGroup(groups, "Otros resultados", asset);
                        }

                    }

                } else if(item instanceof Content) {
                    Content content = (Content) item;
                    String type = content.getContentType();
                    // Contents use the same type table as assets.
                    if(content.getContentType().equalsIgnoreCase("Movie")) {
                        addToGroup(groups, "Películas", content);
                    } else if(content.getContentType().equalsIgnoreCase("Serie") || content.getContentType().equalsIgnoreCase("Series") || content.getContentType().equalsIgnoreCase("Season") || content.getContentType().equalsIgnoreCase("EPISODE")) {
                        addToGroup(groups, "Series", content);
                    } else if(content.getContentType().equalsIgnoreCase("Highlights") || content.getContentType().equalsIgnoreCase("Replay")) {
                        addToGroup(groups, "Highlights", content);
                    } else {
                        addToGroup(groups, "Otros resultados", content);
                    }
                } else if(item instanceof OleAsset) {
                    OleAsset asset = (OleAsset) item;
                    String type = asset.getAssetType();
                    // ole assets use their own type codes: at_movie for films, and at_show,
                    // at_season or at_episode for Series. There is no Highlights mapping here.
                    if(type.equalsIgnoreCase("at_movie")) {
                        addToGroup(groups, "Películas", asset);
                    } else if(type.equalsIgnoreCase("at_show") || type.equalsIgnoreCase("at_season") || type.equalsIgnoreCase("at_episode")) {
                        addToGroup(groups, "Series", asset);
                    } else {
                        addToGroup(groups, "Otros resultados", asset);
                    }
                } else if(item instanceof VixAsset) {
                    VixAsset asset = (VixAsset) item;
                    String type = asset.getProgramType();
                    // Matching is by substring of the lower-cased type, so a type containing movie
                    // anywhere counts as a film. A null type goes to the catch-all.
                    if(type != null && (type.toLowerCase().contains("movie") || type.toLowerCase().contains("pelicula") || type.toLowerCase().contains("película"))) {
                        addToGroup(groups, "Películas", asset);
                    } else {
                        addToGroup(groups, "Otros resultados", asset);
                    }
                } else if(item instanceof PrimeAsset) {
                    PrimeAsset asset = (PrimeAsset) item;
                    String type = asset.getContentType();
                    // Films use the same substring test as above, then episode or serie selects
                    // Series; e.g. TV_SERIES lower-cases to tv_series, which contains serie.
                    if(type != null && (type.toLowerCase().contains("movie") || type.toLowerCase().contains("pelicula") || type.toLowerCase().contains("película"))) {
                        addToGroup(groups, "Películas", asset);
                    } else if(type != null && (type.toLowerCase().contains("episode") || type.toLowerCase().contains("serie"))) {
                        addToGroup(groups, "Series", asset);
                    } else {
                        addToGroup(groups, "Otros resultados", asset);
                    }
                }
            }

        }

        // Names are collected first and removed afterwards, so groupNames is not changed while it
        // is being iterated.
        List<String> toRemove = new ArrayList<>();
        for(String item : groupNames) {
            if (groups.get(item) == null || groups.get(item).isEmpty()) {
                toRemove.add(item);
            }
        }

        for(String item : toRemove) {
            groupNames.remove(item);
        }

        // The all-results tab is prepended only when at least two tabs survive; if only Series is
        // left, the tab bar shows just that one.
        if(groupNames.size() > 1) {
            groupNames.add(0, "Todo");
        }

        // This ends the loading state begun by the recommendation request, since publishResults
        // never clears it.
        getView().onLoading(false);
        getView().onCategoriesLoaded(groupNames, groups);
    }

    /**
     * Creates a group's list on first use. For the catch-all label the list is secondaryResults
     * itself, so additions land in that field.
     */
    public final void addToGroup(HashMap<String, List<Object>> groups, String group, Object asset) {
        if (groups.get(group) != null) {
            groups.get(group).add(asset);
        } else {
            List<Object> list = new ArrayList<>();
            list.add(asset);
            groups.put(group, list);
        }
    }

    public void onSuggestions(boolean success, Suggestion suggestion, Throwable tx) {
        // The flag is cleared before the attachment check, so a closed screen does not leave it
        // set.
        suggestionsLoading = false;
        if (!isViewAttached()) {
            return;
        }

        getView().onLoading(false);
        // The view receives null for a missing result or an empty suggestion list, so it needs
        // only one check for no suggestions.
        getView().onListResult(success, suggestion == null || suggestion.getSuggestionsResult() == null || suggestion.getSuggestionsResult().getSuggestion().isEmpty() ? null : suggestion.getSuggestionsResult().getSuggestion(), tx);
    }

}
