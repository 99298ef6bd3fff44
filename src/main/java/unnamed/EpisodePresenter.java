/*
 * Finds the episode that follows a current item and loads its parent show or season, across three
 * catalogs (SkyContentApi assets, ToolboxApi contents, OleAssetApi assets) and a recommendation
 * service. Each request passes this presenter as its callback, and the request id it returns is
 * stored in a field. The three callbacks route a response by comparing its id with those fields,
 * or by its type when no id was kept. Failures and auth errors reach the same handlers with null,
 * which then show null or nothing. currentItem must be set before the series or content lists
 * arrive, and the numbers from a recommendation are copied onto the episode fetched after it.
 */
package unnamed;

import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ole.ResponseOleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Child;
import com.sky.skyplus.data.model.Ooyala.asset.Parent;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.ThinkAnalytics.NextEpisodeInfoResponse;
import com.sky.skyplus.data.model.ThinkAnalytics.ParametersRECS;
import com.sky.skyplus.data.model.ThinkAnalytics.RecommendationsResultResponse;
import com.sky.skyplus.data.model.ThinkAnalytics.RequestParametersRECS;
import com.sky.skyplus.data.model.ThinkAnalytics.Result;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.ResponseContent;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class EpisodePresenter extends BasePresenter<EpisodePresenter.EpisodeView> implements BaseRequest.ResponseCallback {

    /**
     * Id of the latest request of each kind. Callbacks test parentRequestId first and then the
     * rest in a fixed order, so the first field that matches decides the handler.
     */
    public long seriesRequestId, contentRequestId, contentByIdRequestId, oleRequestId, assetRequestId, parentRequestId;
    /**
     * Episodes keyed by the id of their Season parent. groupEpisodesBySeason adds to it and only
     * loadChildren clears it, so groups from earlier responses stay until a reload.
     */
    public HashMap<String, ArrayList<Object>> episodesBySeason = new HashMap<>();
    /**
     * Last asset of type Series seen by groupEpisodesBySeason; it stays set between responses.
     */
    public Object series;
    /**
     * The item whose successor is wanted. groupEpisodesBySeason only searches for it when it is an
     * Asset, and selectNextContent casts it to Content.
     */
    public Object currentItem = null;
    /**
     * Set to true by loadChildren and only ever OR'ed afterwards. It decides whether reaching the
     * end of a season requeries all children or shows the next season directly.
     */
    public boolean singleSeason = false;
    /**
     * -1 means unknown. requestNextEpisode resets both, handleNextEpisodeInfo fills them from the
     * recommendation, and the episode handlers copy only values above 0.
     */
    public int episodeNumber = -1, seasonNumber = -1;
    /**
     * Pairs the two parallel lookups started by handleNextEpisodeInfo: the first empty result sets
     * it, and the second empty one shows null. A new pair clears it.
     */
    private boolean episodeLookupMissed = false;

    /**
     * Sends a failed request to the handler that owns its id, passing null so the handler's empty
     * branch runs. Recommendation failures are matched by object type because no id is kept for
     * them. Url requests have no branch here, so the view is never told about them.
     */
    @Override
    public void onFailure(Object o, Throwable throwable, long requestId) {
        if (parentRequestId == requestId)
            handleShowResponse(null);
        else if (o instanceof RecommendationsResultResponse)
            handleNextEpisodeInfo(null);
        else if (contentByIdRequestId == requestId)
            handleContentEpisode(null);
        else if (oleRequestId == requestId)
            handleOleEpisode(null);
        else if (assetRequestId == requestId)
            handleEpisodeInfo(null);
        else if (seriesRequestId == requestId)
            groupEpisodesBySeason(null);
        else if (contentRequestId == requestId)
            selectNextContent(null);
    }

    /**
     * Handled exactly like onFailure: an auth error counts as an empty result.
     */
    @Override
    public void onAuthError(Object o, Throwable throwable, long requestId) {
        if (parentRequestId == requestId)
            handleShowResponse(null);
        else if (o instanceof RecommendationsResultResponse)
            handleNextEpisodeInfo(null);
        else if (contentByIdRequestId == requestId)
            handleContentEpisode(null);
        else if (oleRequestId == requestId)
            handleOleEpisode(null);
        else if (assetRequestId == requestId)
            handleEpisodeInfo(null);
        else if (seriesRequestId == requestId)
            groupEpisodesBySeason(null);
        else if (contentRequestId == requestId)
            selectNextContent(null);
    }

    /**
     * Routes by id in the same order as onFailure, and each cast relies on that id belonging to
     * the request that produces this response type. Recommendation and url responses are matched
     * by type, and the url test comes last, so it is reached only when no stored id matches.
     */
    @Override
    public void onSuccess(Object o, long requestId) {
        if (parentRequestId == requestId)
            handleShowResponse(o);
        else if (o instanceof NextEpisodeInfoResponse)
            handleNextEpisodeInfo((NextEpisodeInfoResponse) o);
        else if (contentByIdRequestId == requestId)
            handleContentEpisode((ResponseContent) o);
        else if (oleRequestId == requestId)
            handleOleEpisode((ResponseOleAsset) o);
        else if (assetRequestId == requestId)
            handleEpisodeInfo((ResponseAsset) o);
        else if (seriesRequestId == requestId)
            groupEpisodesBySeason((ResponseAsset) o);
        else if (contentRequestId == requestId)
            selectNextContent((ResponseContent) o);
        else if (o instanceof ResponseUrlToolbox) {
            handleUrl((ResponseUrlToolbox) o);
        }
    }

    /**
     * Queries every child of the series in one call (up to 1000 results). The reply comes back
     * through seriesRequestId to groupEpisodesBySeason.
     */
    public final void loadChildren(Asset series) {
        if (series.getChildren() == null) {
            groupEpisodesBySeason(null);
        } else {
            // Builds a space-separated id list: children a, b, c give "a b c ", which trim() turns
            // into "a b c".
            String ids = null;
            for (Child cone : series.getChildren()) {
                if (ids == null)
                    ids = cone.getId() + " ";
                else ids += cone.getId() + " ";
            }
            // An empty children list leaves ids null and is treated the same as having no
            // children.
            if (ids == null) {
                groupEpisodesBySeason(null);
                return;
            }
            // Setting singleSeason makes the next grouping pass show the following season itself
            // instead of calling loadChildren again. Clearing the map means only the fresh
            // response gets grouped.
            singleSeason = true;
            episodesBySeason.clear();
            seriesRequestId = SkyContentApi.getAssetsByQuery(ids.trim(), "all", 1000, this);
        }
    }

    /**
     * Asks the recommendation service for the item after contentIdentifier; the reply reaches
     * handleNextEpisodeInfo by its type. Resetting the numbers first keeps values from an earlier
     * reply off this episode.
     */
    public void requestNextEpisode(String contentIdentifier) {
        seasonNumber = -1;
        episodeNumber = -1;
        ArrayList<String> productLocalityCodes = new ArrayList<>();
        productLocalityCodes.add(GigyaProfileManager.getLocalityCode());
        ParametersRECS parameters = new ParametersRECS(
                TimeZone.getDefault().getID(),
                GigyaProfileManager.getCurrentProfile().getAge(),
                null,
                true,
                productLocalityCodes,
                false,
                AppUtils.isTelevision() ? 5 : (AppUtils.isTablet() ? 3 : 4),
                Locale.getDefault().getCountry(),
                null,
                contentIdentifier,
                null);
        parameters.setClientType(AppUtils.isTelevision() ? 5 : (AppUtils.isTablet() ? 3 : 4));
        // Mode "next" with a single result; handleNextEpisodeInfo reads only the first result
        // anyway.
        parameters.setMode("next");
        parameters.setMaxResults(1);
        parameters.setApplyMarketingBias(false);
        parameters.setContentSourceId(2);
        RequestParametersRECS params = new RequestParametersRECS(parameters);
        RecommendationApi.getRecommendations(params, this);
    }

    /**
     * No request id is stored here; onSuccess sends the reply to handleUrl by its type.
     */
    public void fetchEpisode(String contentIdentifier) {
        // get content url
        ToolboxApi.getContentUrl(contentIdentifier, this);
    }

    /**
     * Looks up the parent of item in the catalog it came from. Each branch stores parentRequestId,
     * so the reply reaches handleShowResponse. Missing parent data shows a null detail at once,
     * and items of any other type do nothing.
     */
    public void loadSeason(Object item) {
        String seriesId = null;
        if (item instanceof Asset) {
            if (((Asset) item).getParents() != null) {
                for (Parent p : ((Asset) item).getParents()) {
                    // Only the first parent of type Season is used, and its id is what gets
                    // searched.
                    if ("Season".equalsIgnoreCase(p.getType())) {
                        seriesId = p.getId();
                        break;
                    }
                }
            }
            if (seriesId != null) {
                parentRequestId = SkyContentApi.searchAssetsByIds(seriesId, 1, this);
            } else if (isViewAttached())
                getView().showDetail(null);
        } else if (item instanceof Content) {
            if (((Content) item).getSerie() != null && ((Content) item).getSerie().getId() != null) {
                ArrayList<String> ids = new ArrayList<>();
                ids.add(((Content) item).getSerie().getId());
                parentRequestId = ToolboxApi.getContentsByIds(ids, this);
            } else if (isViewAttached())
                getView().showDetail(null);
        } else if (item instanceof OleAsset) {
            if (((OleAsset) item).getParentId() != null)
                parentRequestId = OleAssetApi.fetchAssetById(((OleAsset) item).getParentId(), this);
            else if (isViewAttached())
                getView().showDetail(null);
        }
    }

    /**
     * Groups the episodes of a series response by season. It then walks the series' seasons in
     * season order to find the episode after currentItem. Finding currentItem last in its season
     * sets emptySeason, which moves the choice to the next season: its first episode in
     * single-season mode, otherwise a full reload through loadChildren that runs this method again
     * with singleSeason set.
     */
    public final void groupEpisodesBySeason(ResponseAsset responseAsset) {
        if (!isViewAttached())
            return;
        if ((responseAsset != null) && (responseAsset.getAssets() != null)) {
            for (Asset ca : responseAsset.getAssets()) {
                if ("Series".equalsIgnoreCase(ca.getType())) {
                    series = ca;
                    continue;
                }
                Parent parentSeason = null;
                if ("EPISODE".equalsIgnoreCase(ca.getType()) && (ca.getParents() != null)) {
                    // An episode number of 0 is filled from the display name: "Show, Episode 7"
                    // lowercases and splits into "show" and " 7", giving 7. The ", episodio" form
                    // is tried next. Any exception, such as a non-numeric suffix or null metadata,
                    // is swallowed, skips the remaining attempt and leaves the number at 0.
                    try {
                        if (ca.getMetadata().getEpisodeNumber() == 0
                                && ca.getDisplayName().toLowerCase().contains(", episode")) {
                            String[] values = ca.getDisplayName().toLowerCase().split(", episode");
                            if (values.length > 1) {
                                ca.getMetadata().setEpisodeNumber(Integer.parseInt(values[1].trim()));
                            }
                        }
                        if (ca.getMetadata().getEpisodeNumber() == 0
                                && ca.getDisplayName().toLowerCase().contains(", episodio")) {
                            String[] values = ca.getDisplayName().toLowerCase().split(", episodio");
                            if (values.length > 1) {
                                ca.getMetadata().setEpisodeNumber(Integer.parseInt(values[1].trim()));
                            }
                        }
                    } catch (Exception ignored) { }
                    for (Parent p : ca.getParents()) {
                        if ("Season".equalsIgnoreCase(p.getType())) {
                            parentSeason = p;
                            break;
                        }
                    }
                }
                // Assets with no Season parent, including every non-episode, are left out of the
                // groups.
                if ((parentSeason != null)) {
                    if (!episodesBySeason.containsKey(parentSeason.getId()))
                        episodesBySeason.put(parentSeason.getId(), new ArrayList<>());
                    episodesBySeason.get(parentSeason.getId()).add(ca);
                }
            }

            // Without a Series asset that has children, control falls through to showEpisode(null)
            // at the end.
            if ((series instanceof Asset) && (((Asset) series).getChildren() != null)) {
                boolean emptySeason = false;
                // Zero or one child counts as single-season, and a true value set by loadChildren
                // is kept.
                singleSeason = singleSeason || ((((Asset) series).getChildren().size() <= 1));
                // Sorts the series' own child list in place by the number after ", temporada" in
                // the display name, so "Show, Temporada 2" gives 2. A missing or non-numeric
                // suffix counts as 0 and sorts first. The sort is stable, so those children keep
                // their relative order.
                Collections.sort(((Asset) series).getChildren(), new Comparator<Child>() {

                    @Override
                    public int compare(Child lhs, Child rhs) {
                        int seasonLeft = 0, seasonRight = 0;
                        String[] values;
                        if ((lhs.getDisplayName() != null) &&
                                lhs.getDisplayName().toLowerCase().contains(", temporada")) {
                            values = lhs.getDisplayName().toLowerCase().split(", temporada");
                            if (values.length > 1) {
                                try {
                                    seasonLeft = Integer.parseInt(values[1].trim());
                                } catch (NumberFormatException ignored) { }
                            }
                        }
                        if ((rhs.getDisplayName() != null) &&
                                rhs.getDisplayName().toLowerCase().contains(", temporada")) {
                            values = rhs.getDisplayName().toLowerCase().split(", temporada");
                            if (values.length > 1) {
                                try {
                                    seasonRight = Integer.parseInt(values[1].trim());
                                } catch (NumberFormatException ignored) { }
                            }
                        }
                        return Integer.compare(seasonLeft, seasonRight);
                    }
                });
                for (Child ca : ((Asset) series).getChildren()) {
                    if ("Season".equalsIgnoreCase(ca.getType())) {
                        // A season with no grouped episodes is skipped, unless currentItem ended
                        // the previous season of a multi-season series; then all children are
                        // requeried.
                        ArrayList<Object> episodes = episodesBySeason.get(ca.getId());
                        if (episodes == null) {
                            if (emptySeason && !singleSeason) {
                                this.loadChildren(((Asset) series));
                                return;
                            }
                            continue;
                        }
                        // Sorting by episode number makes index + 1 the next episode; pairs that
                        // are not both Assets compare as equal.
                        Collections.sort(episodes, new Comparator<Object>() {

                            @Override
                            public int compare(Object lhs, Object rhs) {
                                if (lhs instanceof Asset && rhs instanceof Asset) {
                                    return Integer.compare(((Asset) lhs).getMetadata().getEpisodeNumber(), ((Asset) rhs).getMetadata().getEpisodeNumber());
                                }
                                return 0;
                            }
                        });
                        // currentItem ended the previous season. In single-season mode this
                        // season's first episode is shown; otherwise the children are requeried
                        // and this pass stops.
                        if (emptySeason) {
                            if (singleSeason)
                                getView().showEpisode(episodes.get(0));
                            else
                                this.loadChildren(((Asset) series));
                            return;
                        }
                        if (currentItem instanceof Asset) {
                            // select next
                            int index = -1;
                            for (int idx = 0; idx < episodes.size(); idx++) {
                                if ((episodes.get(idx) instanceof Asset) && (((Asset) currentItem).getId().equals(((Asset) episodes.get(idx)).getId()))) {
                                    index = idx;
                                    break;
                                }
                            }
                            // An index of -1 means currentItem is not in this season. A match on
                            // the last index defers the choice to a later season.
                            if (index != -1) {
                                if (index < (episodes.size() - 1))
                                    getView().showEpisode(episodes.get(index + 1));
                                else
                                    emptySeason = true;
                            }
                        }
                    }
                }
                // Reached when, after currentItem ended a season, no later season supplied an
                // episode to show.
                if (emptySeason)
                    getView().showEpisode(null);
                return;
            }
        }
        // No usable response or no Series asset with children: the view gets null.
        getView().showEpisode(null);
    }

    /**
     * Shows the first asset from the name lookup that handleNextEpisodeInfo started. It is tagged
     * with the recommendation use case and given the recommended episode and season numbers when
     * they are positive; an empty or failed lookup shows null.
     */
    public final void handleEpisodeInfo(ResponseAsset responseAsset) {
        if (!isViewAttached())
            return;
        if ((responseAsset != null) && (responseAsset.getAssets() != null) && !responseAsset.getAssets().isEmpty()) {
            responseAsset.getAssets().get(0).setThinkAnalyticsUseCaseId("RECS/EPISODE_INFO");
            if (episodeNumber > 0)
                responseAsset.getAssets().get(0).getMetadata().setEpisodeNumber(episodeNumber);
            if (seasonNumber > 0)
                responseAsset.getAssets().get(0).getMetadata().setEpisodeSeasonNumber(seasonNumber);
            getView().showEpisode(responseAsset.getAssets().get(0));
        } else
            getView().showEpisode(null);
    }

    /**
     * Each of this handler and handleContentEpisode shows its own non-empty result, so the view
     * can get showEpisode twice when both catalogs find the item.
     */
    public final void handleOleEpisode(ResponseOleAsset responseOleAsset) {
        if (!isViewAttached())
            return;
        // An empty or failed OLE result shows nothing while the Toolbox lookup started alongside
        // it may still answer. When both come back empty, the view gets showEpisode(null).
        if ((responseOleAsset != null) && (responseOleAsset.getData() != null) && !responseOleAsset.getData().isEmpty()) {
            responseOleAsset.getData().get(0).setThinkAnalyticsUseCaseId("RECS/EPISODE_INFO");
            // OLE assets take the episode number through setNumber rather than through metadata.
            if (episodeNumber > 0)
                responseOleAsset.getData().get(0).setNumber(episodeNumber);
            if (seasonNumber > 0)
                responseOleAsset.getData().get(0).setEpisodeSeasonNumber(seasonNumber);
            getView().showEpisode(responseOleAsset.getData().get(0));
        } else if (episodeLookupMissed) {
            getView().showEpisode(null);
        } else {
            episodeLookupMissed = true;
        }
    }

    /**
     * Toolbox half of the paired lookup. Unlike the other episode handlers, it copies neither
     * episodeNumber nor seasonNumber onto the content.
     */
    public final void handleContentEpisode(ResponseContent responseContent) {
        if (!isViewAttached())
            return;
        if ((responseContent != null) && (responseContent.getContents() != null) && !responseContent.getContents().isEmpty()) {
            responseContent.getContents().get(0).setThinkAnalyticsUseCaseId("RECS/EPISODE_INFO");
            getView().showEpisode(responseContent.getContents().get(0));
        } else if (episodeLookupMissed) {
            getView().showEpisode(null);
        } else {
            episodeLookupMissed = true;
        }
    }

    /**
     * Shows detail for the parent lookup started by loadSeason. A null response from a failure
     * returns without calling the view, and so do empty Toolbox or OLE results and OLE types other
     * than show or season. An empty ResponseAsset shows a null detail.
     */
    public final void handleShowResponse(Object showResponse) {
        if (!isViewAttached() || (showResponse == null))
            return;
        if (showResponse instanceof ResponseAsset) {
            if (((ResponseAsset) showResponse).getAssets() != null && !((ResponseAsset) showResponse).getAssets().isEmpty())
                getView().showDetail(((ResponseAsset) showResponse).getAssets().get(0));
            else
                getView().showDetail(null);
        } else if ((showResponse instanceof ResponseContent) &&
                ((ResponseContent) showResponse).getContents() != null &&
                !((ResponseContent) showResponse).getContents().isEmpty())
            getView().showDetail((((ResponseContent) showResponse).getContents().get(0)));
        else if (showResponse instanceof ResponseOleAsset) {
            if ((((ResponseOleAsset) showResponse).getData() != null) &&
                    !((ResponseOleAsset) showResponse).getData().isEmpty()) {
                OleAsset currentAsset = ((ResponseOleAsset) showResponse).getData().get(0);
                if ("at_show".equalsIgnoreCase(currentAsset.getAssetType())) {
                    getView().showDetail(currentAsset);
                } else if ("at_season".equalsIgnoreCase(currentAsset.getAssetType())) {
                    // a season resolves to its parent show
                    if (currentAsset.getParentId() != null) {
                        // Reuses parentRequestId so the parent's reply comes back to this method;
                        // a season with no parent id shows nothing.
                        parentRequestId = OleAssetApi.fetchAssetById(currentAsset.getParentId(), this);
                    }
                }
            }
        }
    }

    /**
     * Passes the url response to the view; only onSuccess calls it, since failed url requests are
     * not routed.
     */
    public final void handleUrl(ResponseUrlToolbox responseUrlToolbox) {
        if (!isViewAttached())
            return;
        getView().showUrl(responseUrlToolbox);
    }

    /**
     * Takes the first recommendation result, keeps its episode and season numbers for the lookup
     * handlers, and fetches the item itself. A missing or empty result shows null.
     */
    public final void handleNextEpisodeInfo(NextEpisodeInfoResponse response) {
        if (!isViewAttached())
            return;
        if ((response != null) && (response.getEpisodeInfoResult() != null)
                && (response.getEpisodeInfoResult().getResults() != null)
                && (response.getEpisodeInfoResult().getResults().getResult() != null)
                && !response.getEpisodeInfoResult().getResults().getResult().isEmpty()) {

            Result result = response.getEpisodeInfoResult().getResults().getResult().get(0);
            episodeNumber = result.getEpisodeNumber();
            seasonNumber = result.getSeasonNumber();
            // An id of exactly 24 characters is looked up in OLE and Toolbox at once, clearing
            // episodeLookupMissed so the pair starts fresh. Any other id goes to a single name
            // lookup in SkyContentApi.
            if (result.getContentItemId().length() == 24) {
                episodeLookupMissed = false;
                oleRequestId = OleAssetApi.fetchAssetById(result.getContentItemId(), this);
                // fetch toolbox
                ArrayList<String> ids = new ArrayList<>();
                ids.add(result.getContentItemId());
                contentByIdRequestId = ToolboxApi.getContentsByIds(ids, this);
            } else {
                assetRequestId = SkyContentApi.getAssetsByName(result.getContentItemId(), this);
            }
        } else {
            getView().showEpisode(null);
        }
    }

    /**
     * Picks the Toolbox content that follows currentItem, which must be a Content, after ordering
     * the list by season and then episode.
     */
    public final void selectNextContent(ResponseContent contents) {
        if (!isViewAttached())
            return;
        if ((contents != null) && (contents.getContents() != null)) {
            Collections.sort(contents.getContents(), new Comparator<Content>() {
                @Override
                public int compare(Content o1, Content o2) {
                    // The sort key is season * 10000 + episode: season 2 episode 5 gives 20005,
                    // which sorts before season 3 episode 1 at 30001.
                    return Integer.compare((o1.getSeason() * 10000) + o1.getEpisode(), (o2.getSeason() * 10000) + o2.getEpisode());
                }
            });
            // The loop stops one short of the end, so a match on the last item has no successor
            // and falls through to showEpisode(null).
            for (int i = 0; i < (contents.getContents().size() - 1); i++) {
                if (contents.getContents().get(i).getId().equalsIgnoreCase(((Content) currentItem).getId())) {
                    getView().showEpisode(contents.getContents().get(i + 1));
                    return;
                }
            }
        }
        getView().showEpisode(null);
    }

    /**
     * Callbacks the presenter makes on its view, each only after isViewAttached. showEpisode and
     * showDetail get an Asset, Content or OleAsset, or null when a lookup came back empty or
     * failed.
     */
    public interface EpisodeView extends MvpView {
        void showUrl(ResponseUrlToolbox url);

        void showEpisode(Object showResponse);

        void showDetail(Object showResponse);
    }
}
