/*
 * Presents the content screens. Each load method starts an API request with this object as
 * callback and stores the returned request id in a field, and onSuccess, onFailure and onAuthError
 * route each answer to a handler by response type and by matching that id. The recommendation path
 * runs loadFeatured, then handleRecommendations, which sorts the recommended ids by source and
 * requests each source's items, then one filter method per source, which appends matches to the
 * shared heroItems list and shows all hero items so far in recommendation order. The section path
 * runs loadSection, processCollections and deliverEditorialAssets. Every handler returns early
 * when no view is attached.
 */
package unnamed;

import android.text.TextUtils;

import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ole.ResponseOleAsset;
import com.sky.skyplus.data.model.Ole.ResponseOleAssetById;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Ooyala.collection.CollectionsOoyala;
import com.sky.skyplus.data.model.Ooyala.collection.ResponseCollection;
import com.sky.skyplus.data.model.ThinkAnalytics.ParametersRECS;
import com.sky.skyplus.data.model.ThinkAnalytics.RecommendationParametersModel;
import com.sky.skyplus.data.model.ThinkAnalytics.RecommendationsResultResponse;
import com.sky.skyplus.data.model.ThinkAnalytics.RequestParametersRECS;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.ResponseContent;
import com.sky.skyplus.data.model.Toolbox.webapi.Component;
import com.sky.skyplus.data.model.Toolbox.webapi.ResponseSinglePage;
import com.sky.skyplus.data.model.Toolbox.webapi.Result;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.prime.PrimeAsset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Loads editorial, section, single page and recommendation content and hands it to the view.
 */
public class RecommendationsPresenter extends BasePresenter<RecommendationsPresenter.RecommendationsView>
        implements BaseRequest.ResponseCallback {

    /**
     * Request ids stay 0 until a request is made, so callbacks compare against 0 for sources never
     * requested; when several fields hold the same id, the first matching branch in a router wins.
     */
    public long editorialRequestId = 0L;
    public long singlePageRequestId = 0L;
    public long oleNameRequestId = 0L;
    /**
     * Long.MAX_VALUE marks no pending recommendation request; handleRecommendations sets it back
     * to this value on every answer.
     */
    public long recommendationsRequestId = Long.MAX_VALUE;
    public long otherAssetsRequestId;

    /**
     * Set by loadSection and loadFeatured and cleared by deliverEditorialAssets.
     */
    public boolean sectionMode = false;

    /**
     * Filled by handleRecommendations with every recommended id in response order, duplicates
     * included, and used by matchIdsToItems to order the hero items.
     */
    public ArrayList<String> allRecommendedIds = new ArrayList<>();
    /**
     * Accumulates matched hero items from every source response. Only loadFeatured clears it, so
     * each filter method adds to what earlier ones found.
     */
    public ArrayList<Object> heroItems = new ArrayList<>();
    /**
     * Per-source id lists, rebuilt from scratch by handleRecommendations and checked by the
     * matching filter method.
     */
    public ArrayList<String> toolboxIds = new ArrayList<>();
    public ArrayList<String> oleIds = new ArrayList<>();
    public ArrayList<String> vixIds = new ArrayList<>();
    public ArrayList<String> primeIds = new ArrayList<>();
    public ArrayList<String> otherIds = new ArrayList<>();

    public long oleIdsRequestId;
    public long toolboxRequestId;
    public long vixRequestId;
    public long primeRequestId;

    /*
     * Failure.
     * */
    @Override
    public void onFailure(Object response, Throwable throwable, long requestId) {
        if (!isViewAttached()) {
            return;
        }

        // A failed request that feeds one of the handlers calls that handler with null. Carousels
        // are then shown empty, the hero list is reshown with what was already found, or the
        // recommendation lists are cleared. Only unmatched ids stop loading and show an error.
        if (requestId == singlePageRequestId) {
            deliverCarousels(null);

        } else if (requestId == recommendationsRequestId) {
            handleRecommendations(null);

        } else if (requestId == otherAssetsRequestId) {
            filterHeroAssets(null);

        } else if (requestId == oleIdsRequestId) {
            filterOleHero(null);

        } else if (requestId == toolboxRequestId) {
            filterToolboxHero(null);

        } else if (requestId == vixRequestId) {
            filterVixHero(null);

        } else if (requestId == primeRequestId) {
            filterPrimeHero(null);

        } else {
            // Without a throwable a generic error is built, so showError always gets a non-null
            // value.
            if (null != throwable) {
                getView().setLoading(false);
                getView().showError(throwable);

            } else {
                getView().setLoading(false);
                getView().showError(new Throwable("No hay información para mostrar"));
            }
        }
    }

    /*
     * Success.
     * */
    @Override
    public void onSuccess(Object response, long requestId) {
        // An OLE asset response is used only when it answers the current loadAssetType request;
        // any other is dropped.
        if (response instanceof ResponseOleAsset) {
            if (requestId == oleNameRequestId) {
                deliverOleGenres((ResponseOleAsset) response);
            }

        } else if (response instanceof ResponseCollection) {
            // Collections are routed by type alone, since the id returned by getCollections is not
            // kept.
            processCollections((ResponseCollection) response);

        } else if (response instanceof ResponseAsset) {
            if (requestId == editorialRequestId) {
                deliverAssetsList((ResponseAsset) response);

            } else if (requestId == otherAssetsRequestId) {
                filterHeroAssets((ResponseAsset) response);

            } else {
                // Any other asset response is taken to be the collection assets requested in
                // processCollections, whose request id is also not kept.
                deliverEditorialAssets((ResponseAsset) response);
            }

        } else if (response instanceof ResponseSinglePage) {
            if (requestId == singlePageRequestId) {
                deliverCarousels((ResponseSinglePage) response);
            }

        } else if (requestId == recommendationsRequestId) {
            // From here on the response type is inferred from the id, so the object must be the
            // type that request produces or the cast throws ClassCastException.
            handleRecommendations((RecommendationsResultResponse) response);

        } else if (requestId == oleIdsRequestId) {
            filterOleHero((List<OleAsset>) response);

        } else if (requestId == toolboxRequestId) {
            filterToolboxHero((ResponseContent) response);

        } else if (requestId == vixRequestId) {
            filterVixHero((VixAsset[]) response);

        } else if (requestId == primeRequestId) {
            filterPrimeHero((PrimeAsset[]) response);

        } else if (requestId == 115L) {
            // A fixed request id of 115 is routed to handleOleAssetsById.
            handleOleAssetsById((List<ResponseOleAssetById>) response);
        }
    }

    /**
     * Fetches assets for editorial.
     * */
    public void loadCategories(String assetId) {
        getView().setLoading(true);

        // Restricts the query to the current country.
        String query = "metadata.allowed-countries:" + GigyaProfileManager.getLocalityCode();

        // Outside television, assets tagged with a 4k resolution custom value are excluded.
        if (!AppUtils.isTelevision()) {
            query = query + " AND NOT (metadata.custom-metadata.custom-key:resolution AND " +
                    "metadata.custom-metadata.custom-value:4k)";
        }

        // The answer comes back as a ResponseAsset with this id and goes to deliverAssetsList.
        editorialRequestId = SkyContentApi.queryAssets(
                query,
                "all",
                null,
                assetId,
                null,
                10000,
                this);
    }

    /*
     * Fetches the collections of a section.
     * */
    public void loadSection(String section) {
        this.sectionMode = true;

        getView().setLoading(true);

		/*
		 * Section query.
		 * */
        String query = "(metadata.custom-metadata.custom-key:Section AND metadata.custom-metadata.custom-value:" + section + ")";

        // Here the locality code is lowercased, unlike the country filter in loadCategories.
        query += " AND (metadata.custom-metadata.custom-key:allowed-countries AND " +
                "metadata.custom-metadata.custom-value:" + GigyaProfileManager.getLocalityCode().toLowerCase() + ")";

		// The result lands in processCollections, which starts the collection asset request.
		SkyContentApi.getCollections(query, "name", "all", this);
    }

    /*
    * Requests recommendations for the given item.
    * */
    public void loadFeatured(String itemId) {
        this.sectionMode = true;

        getView().setLoading(true);

        ArrayList<String> countries = new ArrayList<>();
        countries.add(GigyaProfileManager.getLocalityCode());

        ArrayList<String> items = new ArrayList<>();
        items.add(itemId);

        getView().setLoading(true);
        // The seventh argument is 5 on television, 3 on tablet and 4 otherwise; the requested item
        // is sent as the only entry of the items list.
        final ParametersRECS params = new ParametersRECS(
                TimeZone.getDefault().getID(),
                GigyaProfileManager.getCurrentProfile().getAge(),
                null,
                true,
                countries,
                false,
                AppUtils.isTelevision() ? 5 : AppUtils.isTablet() ? 3 : 4,
                Locale.getDefault().getCountry(),
                null,
                null,
                items);

        // Stored so that the answer, success or failure, is routed to handleRecommendations.
        recommendationsRequestId = RecommendationApi.getHeroRecommendations(new RequestParametersRECS(params), RecommendationsPresenter.this);
        // The filter methods only ever append to heroItems, so clearing it here keeps the hero
        // items of an earlier item out of the next hero list.
        heroItems.clear();
    }

    public void loadAssetType(String name) {
        // With OLE disabled nothing is requested and the loading state is left unchanged.
        if (!FeatureFlags.oleEnabled) {
            return;
        }
        getView().setLoading(true);
        oleNameRequestId = OleAssetApi.fetchAssetsByType(name, 1000, this);
    }

    public void loadPath(String singlePageTag) {
        getView().setLoading(true);
        // The page arrives in deliverCarousels, on success or with null on failure.
        singlePageRequestId = ToolboxApi.getSinglePage(singlePageTag, this);
    }

    @Override
    public void onAuthError(Object response, Throwable throwable, long requestId) {
        if (!isViewAttached()) {
            return;
        }

        // Authentication errors are routed exactly like onFailure.
        if (requestId == singlePageRequestId) {
            deliverCarousels(null);

        } else if (requestId == recommendationsRequestId) {
            handleRecommendations(null);

        } else if (requestId == otherAssetsRequestId) {
            filterHeroAssets(null);

        } else if (requestId == oleIdsRequestId) {
            filterOleHero(null);

        } else if (requestId == toolboxRequestId) {
            filterToolboxHero(null);

        } else if (requestId == vixRequestId) {
            filterVixHero(null);

        } else if (requestId == primeRequestId) {
            filterPrimeHero(null);

        } else {
            if (null != throwable) {
                getView().setLoading(false);
                getView().showError(throwable);

            } else {
                getView().setLoading(false);
                getView().showError(new Throwable("No hay información para mostrar"));
            }
        }
    }

    /*
    * Delivers editorial assets.
    * */
    public void deliverEditorialAssets(ResponseAsset responseFilteredAssets) {
        if (!isViewAttached()) {
            return;
        }

        ArrayList<Asset> assets = new ArrayList<>();

        if (responseFilteredAssets != null && responseFilteredAssets.getAssets() != null) {
            for (Asset asset : responseFilteredAssets.getAssets()) {
                asset.isAssetFromEditorialRow = true;
                assets.add(asset);
            }

            // A response with an empty asset list shows an empty list, while a missing response or
            // list shows null; neither path clears the loading state.
            getView().showEditorialAssets(assets);

        } else {
            getView().showEditorialAssets(null);
        }

        // Ends the section mode set by loadSection or loadFeatured.
        this.sectionMode = false;
    }

    public final void processCollections(ResponseCollection responseCollection) {
        if (!isViewAttached()) {
            return;
        }

        if (responseCollection != null && responseCollection.getResults() != null) {
            List<CollectionsOoyala> collectionsOoyala = responseCollection.getResults();
            // Collections are shown at once; their assets follow later through
            // deliverEditorialAssets.
            getView().showCollections(collectionsOoyala);
            List<String> ids = new ArrayList<>();

            for (int counter = 0; counter < collectionsOoyala.size(); counter++ ) {
                ids.add(collectionsOoyala.get(counter).getId());
            }

            // Ids are comma-joined, so collections a and b give "a,b". An empty result list gives
            // an empty string, and the editorial row is shown as null.
            final String collectionIds = TextUtils.join(",", ids);

            if (null == collectionIds || collectionIds.trim().isEmpty()) {
                deliverEditorialAssets(null);

            } else {
                SkyContentApi.getCollectionAssets(
                        collectionIds,
                        "all",
                        "name",
                        10000,
                        this);
            }
        } else {
            deliverEditorialAssets(null);
        }
    }

    /*
     * Delivers a list of assets.
     * */
    public void deliverAssetsList(ResponseAsset response) {
        if (!isViewAttached()) {
            return;
        }

        // With no response or no asset list the view is not updated and the loading state stays
        // on.
        if (response != null && response.getAssets() != null) {
            getView().showAssets(response.getAssets());
            getView().setLoading(false);
        }
    }

    /*
    * Delivers and organizes the ole response genres.
    * */
    public void deliverOleGenres(ResponseOleAsset response) {
        if (!isViewAttached()) {
            return;
        }

        // An asset is added once to each of its genres, so A with Drama and Comedy and B with
        // Drama give Drama [A, B] and Comedy [A]; assets without genres are skipped.
        HashMap<String, List<OleAsset>> assetsPerGenre = new HashMap<>();

        if (response != null && response.getData() != null) {
            for (OleAsset ole : response.getData()) {
                if (null == ole.getGenres()) {
                    continue;
                }
                for (String genre : ole.getGenres()) {
                    if (!assetsPerGenre.keySet().contains(genre)) {
                        assetsPerGenre.put(genre, new ArrayList<OleAsset>());
                    }
                    assetsPerGenre.get(genre).add(ole);
                }
            }
        }

        // Loading is cleared and the map is shown even for a null response, which gives an empty
        // map.
        getView().setLoading(false);
        getView().showOleGenres(assetsPerGenre);
    }

    public final void filterHeroAssets(final ResponseAsset response) {
        if (!isViewAttached()) {
            return;
        }

        if (response != null && response.getAssets() != null) {
            // Walks the list backwards; the order of heroItems matters only among items with the
            // same id, since matchIdsToItems reorders the rest.
            for (int index = response.getAssets().size() - 1; index >= 0; index--) {
                Asset asset = response.getAssets().get(index);

                // Matches by asset name against otherIds, the same key that searchAssetsByNames
                // was queried with.
                if (otherIds.contains(asset.getName())) {
                    asset.setThinkAnalyticsUseCaseId("RECS/HERO");
                    heroItems.add(asset);
                }
            }
        }

        // Every source response, including a null one on failure, reshows the whole accumulated
        // list, so the view sees one update per answered source.
        getView().showHeroItems(matchIdsToItems(heroItems, allRecommendedIds));
    }

    public final void filterOleHero(final List<OleAsset> response) {
        if (!isViewAttached()) {
            return;
        }

        if (response != null) {
            for (OleAsset asset : response) {
                if (oleIds.contains(asset.getAssetId())) {
                    asset.setThinkAnalyticsUseCaseId("RECS/HERO");
                    heroItems.add(asset);
                }
            }
        }

        getView().showHeroItems(matchIdsToItems(heroItems, allRecommendedIds));
    }

    public final void filterPrimeHero(final PrimeAsset[] response) {
        if (!isViewAttached()) {
            return;
        }

        if (response != null) {
            for (PrimeAsset asset : response) {
                // Prime assets match by program id against the ids taken from amazon groups.
                if (primeIds.contains(asset.getProgramId())) {
                    asset.setThinkAnalyticsUseCaseId("RECS/HERO");
                    heroItems.add(asset);
                }
            }
        }

        getView().showHeroItems(matchIdsToItems(heroItems, allRecommendedIds));
    }

    public final void filterToolboxHero(final ResponseContent response) {
        if (!isViewAttached()) {
            return;
        }

        if (response != null && response.getContents() != null) {
            for (Content content : response.getContents()) {
                if (toolboxIds.contains(content.getId())) {
                    content.setThinkAnalyticsUseCaseId("RECS/HERO");
                    heroItems.add(content);
                }
            }
        }

        getView().showHeroItems(matchIdsToItems(heroItems, allRecommendedIds));
    }

    public final void filterVixHero(final VixAsset[] response) {
        if (!isViewAttached()) {
            return;
        }

        if (response != null) {
            for (VixAsset vix : response) {
                if (vixIds.contains(vix.getId())) {
                    vix.setThinkAnalyticsUseCaseId("RECS/HERO");
                    heroItems.add(vix);
                }
            }
        }

        getView().showHeroItems(matchIdsToItems(heroItems, allRecommendedIds));
    }

    public void handleOleAssetsById(List<ResponseOleAssetById> responses) {
        if (!isViewAttached()) {
            return;
        }

        if (null != responses && !responses.isEmpty()) {
            for (ResponseOleAssetById response : responses) {
            }
        }
    }

    /*
    * Delivers carousels for rendering.
    * */
    public final void deliverCarousels(final ResponseSinglePage response) {
        if (!isViewAttached()) {
            return;
        }

        // Maps each carousel title to its contents; an empty map is shown when the page or its
        // components are missing.
        final HashMap<String, List<Content>> carousels = new HashMap<>();

        if (response != null && response.getComponents() != null) {
            // Any exception stops filling the map, and the carousels collected up to that point
            // are still shown.
            try {
                for (Component component : response.getComponents()) {
                    // Only components whose type equals Carousel, ignoring case, are kept; those
                    // with no item list or no parameters are passed over.
                    if (!"Carousel".equalsIgnoreCase(component.getComponentType())) {
                        continue;
                    }
                    Map<String, List<String>> stringMap = response.getItemsByComponent();
                    if (null == stringMap) {
                        continue;
                    }

                    List<String> values = stringMap.get(component.getId());
                    if (null == values) {
                        continue;
                    }
                    if (null == component.getComponentParameters()) {
                        continue;
                    }

                    // Components that share a title merge into one list, in component order.
                    if (!carousels.containsKey(component.getComponentParameters().getTitle())) {
                        carousels.put(component.getComponentParameters().getTitle(), new ArrayList<Content>());
                    }

                    for (String value : values) {
                        // Item ids with no entry in the page's items are skipped.
                        Result result = response.getItems().get(value);
                        if (null == result) {
                            continue;
                        }
                        carousels.get(component.getComponentParameters().getTitle()).add(result.getContent());
                    }
                }
            } catch (Exception e) {}
        }
        getView().showCarousels(carousels);
    }

    public final void handleRecommendations(RecommendationsResultResponse response) {
        // Reset before the attach check, so a late answer for a detached view still clears the
        // pending marker.
        recommendationsRequestId = Long.MAX_VALUE;

        if (!isViewAttached()) {
            return;
        }

        allRecommendedIds.clear();
        otherIds.clear();
        toolboxIds.clear();
        oleIds.clear();
        vixIds.clear();
        primeIds.clear();

        // A null response, or a null at any level of the result, keeps all lists empty, so no
        // source requests go out and showHeroItems is not called.
        if (null != response && null != response.getRecommendationsResult() && null !=
                response.getRecommendationsResult().getRecommendations() && null != response
                .getRecommendationsResult().getRecommendations().getRecommendation()) {
            for (RecommendationParametersModel recommendedItem : response
                    .getRecommendationsResult().getRecommendations().getRecommendation()) {

                // The source is chosen by the prefix of the lowercased group name, checked as
                // toolbox, ole, vix and amazon in turn; a group named OleSports goes to oleIds,
                // and anything unmatched goes to otherIds.
                String contentGroupName = recommendedItem.getContentItemGroup().getContentItemGroupName();

                if (contentGroupName.toLowerCase().startsWith("toolbox")) {
                    toolboxIds.add(recommendedItem.getContentItemId());

                } else if (contentGroupName.toLowerCase().startsWith("ole")) {
                    oleIds.add(recommendedItem.getContentItemId());

                } else if (contentGroupName.toLowerCase().startsWith("vix")) {
                    vixIds.add(recommendedItem.getContentItemId());

                } else if (contentGroupName.toLowerCase().startsWith("amazon")) {
                    primeIds.add(recommendedItem.getContentItemId());

                } else {
                    otherIds.add(recommendedItem.getContentItemId());
                }
                // Every id also goes to allRecommendedIds, which keeps the overall order for
                // matchIdsToItems.
                allRecommendedIds.add(recommendedItem.getContentItemId());
            }
        }

        if (recommendationsRequestId == Long.MAX_VALUE) {

            // Other.
            HashSet otherIdsFiltered = new HashSet();
            otherIdsFiltered.addAll(otherIds);

            // Ids are deduplicated through a HashSet before each lookup, and a source is requested
            // only when it has ids. The Sky and Toolbox lookups need no feature flag, while OLE,
            // Vix and Prime do.
            if (!otherIdsFiltered.isEmpty()) {
                otherAssetsRequestId = SkyContentApi.searchAssetsByNames(new ArrayList(otherIdsFiltered),
                        10000,
                        RecommendationsPresenter.this);
            }

            // Toolbox.
            HashSet toolBoxIdsFiltered = new HashSet();
            toolBoxIdsFiltered.addAll(toolboxIds);

            if (!toolBoxIdsFiltered.isEmpty()) {
                toolboxRequestId = ToolboxApi.getContentsByIds(new ArrayList(toolBoxIdsFiltered),
                        RecommendationsPresenter.this);
            }

            // OLE.
            HashSet<String> oleIdsFiltered = new HashSet<>();
            oleIdsFiltered.addAll(oleIds);

            // When a source is skipped, its request id field keeps its earlier value and no filter
            // call comes for it.
            if (FeatureFlags.oleEnabled && !oleIdsFiltered.isEmpty()) {
                oleIdsRequestId = OleAssetApi.fetchAssetsByIds(
                        oleIdsFiltered,
                        RecommendationsPresenter.this);
            }

            // Vix.
            HashSet<String> vixIdsFiltered = new HashSet<>();
            vixIdsFiltered.addAll(vixIds);

            if (FeatureFlags.vixEnabled && !vixIdsFiltered.isEmpty()) {
                vixRequestId = VixApi.getAssetsByIds(new ArrayList<>(vixIdsFiltered),
                        RecommendationsPresenter.this);
            }

            // Prime.
            HashSet<String> primeIdsFiltered = new HashSet<>();
            primeIdsFiltered.addAll(primeIds);

            if (FeatureFlags.primeEnabled && !primeIdsFiltered.isEmpty()) {
                primeRequestId = AmazonApi.getAssetsByIds(new ArrayList<>(primeIdsFiltered),
                        RecommendationsPresenter.this);
            }
        }
    }

    /*
    * Orders the filtered items by the recommended ids.
    * */
    public final List<Object> matchIdsToItems(List<Object> filteredItems, List<String> allRecommendedIds) {
        // Output follows the order of allRecommendedIds, not the order responses arrived in.
        // Matching uses exact id equality. An item whose id is repeated is added more than
        // once.
        List<Object> recommendedItems = new ArrayList<>();

        // For recommended ids [x, y, x] and items [Y, X], the result is [X, Y, X]. Each
        // recommended id scans every item, and items of other types never appear.
        for (String itemId : allRecommendedIds) {
            for (Object item : filteredItems) {
                // The id compared depends on the type: name for Asset, id for Content and
                // VixAsset, asset id for OleAsset and program id for PrimeAsset.
                if (item instanceof Asset) {
                    Asset asset = (Asset) item;
                    if (asset.getName().equals(itemId)) {
                        recommendedItems.add(asset);
                    }

                } else if (item instanceof Content) {
                    Content content = (Content) item;

                    if (content.getId().equals(itemId)) {
                        recommendedItems.add(content);
                    }

                } else if (item instanceof OleAsset) {
                    OleAsset oleAsset = (OleAsset) item;

                    if (oleAsset.getAssetId().equals(itemId)) {
                        recommendedItems.add(oleAsset);
                    }

                } else if (item instanceof VixAsset) {
                    VixAsset vix = (VixAsset) item;

                    if (vix.getId().equals(itemId)) {
                        recommendedItems.add(vix);
                    }

                } else if (item instanceof PrimeAsset) {
                    PrimeAsset prime = (PrimeAsset) item;
                    if (prime.getProgramId().equals(itemId)) {
                        recommendedItems.add(prime);
                    }
                }
            }
        }
        return recommendedItems;
    }

    /*
     * MVP view interface.
     * */
    public interface RecommendationsView extends BaseView {

        /**
         * Shows or hides the loading state.
         * */
        void setLoading(boolean isLoading);

        void showError(Throwable throwable);

        void showCollections(List<CollectionsOoyala> collections);
        /**
         * Called once per answered hero source with the full ordered list so far.
         */
        void showHeroItems(List<Object> assets);
        void showEditorialAssets(List<Asset> assets);
        void showAssets(List<Asset> assets);
        /**
         * Keys are carousel titles taken from the page's component parameters.
         */
        void showCarousels(HashMap<String, List<Content>> carousels);
        void showOleGenres(HashMap<String, List<OleAsset>> oleGenresTrayData);
    }
}
