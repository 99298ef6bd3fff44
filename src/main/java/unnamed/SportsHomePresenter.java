/*
 * Builds the sports home screen by sending network requests, gathering their results into shared
 * maps and lists, and publishing a tree of titled sections made of titled rows. reloadSections
 * clears that state and starts four chains: recommendations, sports collections, live events and
 * favorite teams. A handler may start follow-up requests, such as one content fetch per source,
 * the collection assets, the label-based live query or the team assets. Each request id goes into
 * pendingRequests, and onSuccess, onFailure and onAuthError remove it before they dispatch.
 * publishSectionsIfReady builds and shows the sections only when that set is empty, so a handler
 * must add any follow-up id before it calls publishSectionsIfReady.
 */
package unnamed;

import android.text.TextUtils;

import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Competitor;
import com.sky.skyplus.data.model.Ooyala.asset.Label;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseLabel;
import com.sky.skyplus.data.model.Ooyala.collection.CollectionsOoyala;
import com.sky.skyplus.data.model.Ooyala.collection.ResponseCollection;
import com.sky.skyplus.data.model.ThinkAnalytics.Campaign;
import com.sky.skyplus.data.model.ThinkAnalytics.ParametersRECS;
import com.sky.skyplus.data.model.ThinkAnalytics.RecommendationParametersModel;
import com.sky.skyplus.data.model.ThinkAnalytics.RecommendationsResultResponse;
import com.sky.skyplus.data.model.ThinkAnalytics.RequestParametersRECS;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.ResponseContent;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.prime.PrimeAsset;
import com.sky.skyplus.data.model.teams.FavoriteTeamsResponse;
import com.sky.skyplus.data.model.teams.Team;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback for every request it sends. A request id is the only link between a reply
 * and its handler, and each id field is overwritten by the newest request of its kind.
 */
public class SportsHomePresenter extends BasePresenter<SportsHomePresenter.SectionsView> implements BaseRequest.ResponseCallback {
    // Request ids.
    public long recommendationsRequestId, otherContentRequestId, toolboxRequestId, oleRequestId,
            vixRequestId, primeRequestId, favoriteTeamsRequestId, teamAssetsRequestId;

    // Live now.
    public long liveLabelsRequestId, liveSoonRequestId, liveNowRequestId;

    // Pending requests.
    public HashSet<Long> pendingRequests = new HashSet<>();

    // Name-search request ids from every recommendations round.
    private final HashSet<Long> contentRequestIds = new HashSet<>();

    // Live now.
    public ArrayList<String> liveLabelIds = new ArrayList<>();

    // Set once the sports campaign has been requested separately.
    public boolean sportsCampaignAdded = false;

    // Recommendations data.
    public HashMap<String, LinkedHashSet<String>> campaignContentIds = new HashMap<>();
    /**
     * Campaigns from every recommendations round, keyed by campaign id. buildCollectionSections
     * scans these ids for the c_ and l_ prefixes that tie a campaign to a collection row or to a
     * label row.
     */
    public HashMap<String, Campaign> campaigns = new HashMap<>();

    // Contents data.
    public HashMap<String, Object> contentById = new HashMap<>();

    // Collections data.
    public LinkedHashMap<String, LinkedHashSet<String>> collectionOrdering = new LinkedHashMap<>();
    /**
     * Filled in the same step as collectionOrdering, so every key of collectionOrdering has an
     * entry here. buildCollectionSections relies on that when it reads the display name.
     */
    public HashMap<String, CollectionsOoyala> collectionsById = new HashMap<>();
    public HashMap<String, Asset> assetsByName = new HashMap<>();
    /**
     * Assets of the collection-assets reply, grouped by label display name in reply order. Labels
     * listed in the live-section feature config are left out.
     */
    public HashMap<String, ArrayList<Object>> assetsByLabel = new HashMap<>();
    /**
     * Maps a collection id to the names of labels carried by assets in that collection's ordering.
     * Every name here is also a key of assetsByLabel.
     */
    public HashMap<String, HashSet<String>> labelsByCollection = new HashMap<>();
    /**
     * The live handlers split assets into the first two lists, and the third holds the teams from
     * the favorite-teams reply. The id check in isLiveAssetListed keeps the two live lists free of
     * repeated ids.
     */
    public ArrayList<Object> liveNowAssets = new ArrayList<>(), upcomingLiveAssets = new ArrayList<>(),
            favoriteTeams = new ArrayList<>();
    /**
     * Maps a team name to the assets whose competitor name equals it exactly. An asset with two
     * favorite teams as competitors is listed under both.
     */
    public HashMap<String, ArrayList<Object>> teamAssets = new HashMap<>();

    // Other data.
    public LinkedHashMap<String, LinkedHashMap<String, ArrayList<Object>>> sections = new LinkedHashMap<>();
    /**
     * Recommended content ids, split by the prefix of their content item group. Only
     * reloadSections clears these lists, so the SPORTS-only round appends to what the first round
     * left.
     */
    public ArrayList<String> toolboxIds = new ArrayList<>(), oleIds = new ArrayList<>(), vixIds = new ArrayList<>(), amazonIds = new ArrayList<>(),
            otherIds = new ArrayList<>();

    /**
     * Fetches the collections tagged for the sports section in the user's country. The reply
     * reaches onCollectionsLoaded through onSuccess.
     */
    public void requestSportsSection() {
        getView().setLoading(true);

        // Both custom-metadata pairs must match: Section set to sports, and allowed-countries set
        // to the lowercased locality code.
        String collectionFilter = "(metadata.custom-metadata.custom-key:Section AND metadata.custom-metadata.custom-value:sports) AND (metadata.custom-metadata.custom-key:allowed-countries AND metadata.custom-metadata.custom-value:"
                + GigyaProfileManager.getLocalityCode().toLowerCase() + ")";
        // The id is kept only in pendingRequests. onSuccess recognises this reply by its
        // ResponseCollection type, not by its id.
        pendingRequests.add(SkyContentApi.getCollections(collectionFilter, "name", "all", this));
    }

    /**
     * Starts one recommendations round. reloadSections passes null as the campaign filter, and
     * onRecommendationsLoaded passes a list holding only SPORTS.
     */
    public void requestRecommendations(ArrayList<String> campaignFilter) {
        ArrayList<String> channels = new ArrayList<>();
        channels.add(GigyaProfileManager.getLocalityCode());

        // The count argument is 5 on a television, 3 on a tablet and 4 otherwise. The time zone,
        // profile age, locality channel and country come from the device and the current profile.
        ParametersRECS parametersRECS = new ParametersRECS(
                TimeZone.getDefault().getID(), GigyaProfileManager.getCurrentProfile().getAge(), null, true, channels, false,
                AppUtils.isTelevision() ? 5 : AppUtils.isTablet() ? 3 : 4, Locale.getDefault().getCountry(), null, null, campaignFilter);

        // Overwrites the previous id, so after a second round only the newest recommendations
        // reply is routed to onRecommendationsLoaded.
        recommendationsRequestId = RecommendationApi.getRecommendations(new RequestParametersRECS(parametersRECS), this);
        pendingRequests.add(recommendationsRequestId);
    }

    /**
     * Resets the result state and starts the four request chains. Loading stays on until
     * publishSectionsIfReady finds no request pending.
     */
    public void reloadSections() {
        if (isViewAttached())
            getView().setLoading(true);

        // liveLabelIds and contentRequestIds are not cleared here, so label ids resolved once are
        // reused by every later reload.
        collectionOrdering.clear();
        assetsByName.clear();
        assetsByLabel.clear();
        labelsByCollection.clear();
        collectionsById.clear();
        otherIds.clear();
        toolboxIds.clear();
        oleIds.clear();
        vixIds.clear();
        amazonIds.clear();
        contentById.clear();
        campaignContentIds.clear();
        campaigns.clear();
        liveNowAssets.clear();
        upcomingLiveAssets.clear();
        favoriteTeams.clear();
        teamAssets.clear();
        // Cleared so that the new round may again request the SPORTS campaign on its own.
        sportsCampaignAdded = false;

        // Each chain fills its own fields, and the chains meet only when publishSectionsIfReady
        // builds the sections.
        requestRecommendations(null);
        requestSportsSection();
        requestLiveNowAssets();
        requestFavoriteTeams();
    }

    /**
     * Clears the team data first, so calling this again does not append the same teams twice. The
     * reply goes to onFavoriteTeamsLoaded.
     */
    public void requestFavoriteTeams() {
        teamAssets.clear();
        favoriteTeams.clear();
        favoriteTeamsRequestId = FavoriteTeamsApi.getFavoriteTeams(this);
        pendingRequests.add(favoriteTeamsRequestId);
    }

    /**
     * Always sends the type-based query for match and placeholder assets. The label-based query is
     * sent either right away or after onLiveLabelsLoaded resolves the label ids.
     */
    public void requestLiveNowAssets() {
        // With no cached ids, the configured label names are looked up first. If no names are
        // configured, no label request is sent at all.
        if (liveLabelIds.isEmpty()) {
            List<String> liveSectionLabels = getLiveSectionLabels();

            if (!liveSectionLabels.isEmpty()) {
                // The label names are joined with spaces for this lookup, while
                // requestLiveSoonAssets joins the label ids with commas.
                liveLabelsRequestId = SkyContentApi.getLabels(LocalizedText.join(liveSectionLabels, " "), this);
                pendingRequests.add(liveLabelsRequestId);
            }
        } else
            requestLiveSoonAssets();

        // Moves the time back to local midnight. At 14:35 the bound becomes 00:00:00.000 of the
        // same day, so events that ended earlier today still match the query.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String locality = GigyaProfileManager.getLocalityCode();
        String query = "metadata.live-end-time:{" + DateUtils.formatDate(calendar.getTime()) + " TO *} AND metadata.allowed-countries:" + locality;

        // Except on a television, assets tagged with resolution 4k are excluded.
        if (!AppUtils.isTelevision())
            query += " AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)";

        // Results are sorted by live start time, and onLiveNowAssetsLoaded splits them into live
        // and upcoming.
        liveNowRequestId = SkyContentApi.getAssetsByType("match,placeholder", "all", query, "live-start-time", 10000, this);
        pendingRequests.add(liveNowRequestId);
    }

    /**
     * Uses the same date, country and resolution filter as requestLiveNowAssets, but selects
     * assets by the resolved label ids.
     */
    public void requestLiveSoonAssets() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        String locality = GigyaProfileManager.getLocalityCode();
        String query = "metadata.live-end-time:{" + DateUtils.formatDate(calendar.getTime()) + " TO *} AND metadata.allowed-countries:" + locality;

        if (!AppUtils.isTelevision())
            query += " AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)";

        // liveLabelIds may be empty when no configured name matched a label, and the request is
        // still sent.
        liveSoonRequestId = SkyContentApi.getAssetsByLabel(LocalizedText.join(liveLabelIds, ","), "all", query, "live-start-time", 10000, this);
        pendingRequests.add(liveSoonRequestId);
    }

    /**
     * Looks up the assets of the favorite teams. With no teams, it finishes the team step at once,
     * so publishing does not wait for a request that is never sent.
     */
    public void requestFavoriteTeamAssets(List<Team> teams) {
        if (teams == null || teams.isEmpty()) {
            // With a null reply, onTeamAssetsLoaded adds nothing and only calls
            // publishSectionsIfReady.
            onTeamAssetsLoaded(null, null);
            publishSectionsIfReady();
        } else {
            StringBuilder query = new StringBuilder();

            // Each team becomes a group in which every word of its name must appear in the
            // competitor name, and groups are joined with OR. For teams Alpha United and Beta the
            // core is ((metadata.competitor.competitor-name:*Alpha* AND
            // metadata.competitor.competitor-name:*United*) OR
            // (metadata.competitor.competitor-name:*Beta*)).
            for (Team team : teams) {
                if (query.length() != 0)
                    query.append(" OR ");

                String[] teamNameWords = team.getName().split(" ");

                for (int i = 0; i < teamNameWords.length; i++) {
                    if (i == 0)
                        query.append("(");
                    else
                        query.append(" AND ");

                    query.append("metadata.competitor.competitor-name:*").append(teamNameWords[i]).append("*");
                }

                query.append(")");
            }

            // The outer parentheses keep the OR groups together before the country and resolution
            // conditions are ANDed on.
            query.insert(0, "(");
            query.append(")");
            query.append(" AND metadata.allowed-countries:").append(GigyaProfileManager.getLocalityCode());

            if (!AppUtils.isTelevision())
                query.append(" AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)");

            // The wildcard query can return competitors whose names only contain the same words.
            // onTeamAssetsLoaded keeps exact name matches only.
            teamAssetsRequestId = SkyContentApi.getAssetsByQuery(query.toString(), "all", 10000, this);
            pendingRequests.add(teamAssetsRequestId);
        }
    }

    /**
     * Implemented by the screen. setLoading(false) comes with each publish, showSections receives
     * the section tree, and only onAuthError calls showError.
     */
    public interface SectionsView extends BaseView {
        void setLoading(boolean loading);

        void showSections(LinkedHashMap<String, LinkedHashMap<String, ArrayList<Object>>> sections);

        void showError(Throwable error);
    }

    /**
     * Reads label names from the add_assets_with_label array of the IN_LIVE_SECTION config. A
     * missing array gives an empty list, and entries for which getString throws are skipped.
     */
    public final List<String> getLiveSectionLabels() {
        List<String> result = new ArrayList<>();
        JSONObject config = FeatureFlags.getConfig(FeatureFlags.Feature.IN_LIVE_SECTION);
        JSONArray labels = config.optJSONArray("add_assets_with_label");
        if (labels != null && labels.length() > 0) {
            for (int i = 0; i < labels.length(); i++) {
                try {
                    String label = labels.getString(i);
                    result.add(label);
                } catch (JSONException e) {
                    // Ignore
                }
            }
        }
        return result;
    }

    /**
     * Files each returned asset under every favorite team that appears as one of its competitors.
     * error is not used, and a null reply only triggers publishing.
     */
    public final void onTeamAssetsLoaded(ResponseAsset responseAsset, Throwable error) {
        if (responseAsset != null && responseAsset.getAssets() != null) {
            // The team names are collected into a set, so each competitor check is a hash lookup.
            HashSet<String> teamNames = new HashSet<>();

            for (Object team : favoriteTeams) {
                if (team instanceof Team)
                    teamNames.add(((Team) team).getName());
            }

            // Assets without metadata or competitors cannot be tied to a team, so they are
            // skipped.
            for (Asset result : responseAsset.getAssets()) {
                if (result.getMetadata() == null || result.getMetadata().getCompetitor() == null)
                    continue;

                for (Competitor competitor : result.getMetadata().getCompetitor()) {
                    if (competitor.getCompetitorName() != null && !competitor.getCompetitorName().isEmpty() && teamNames.contains(competitor.getCompetitorName())) {
                        if (!teamAssets.containsKey(competitor.getCompetitorName()))
                            teamAssets.put(competitor.getCompetitorName(), new ArrayList<>());

                        teamAssets.get(competitor.getCompetitorName()).add(result);
                    }
                }
            }
        }

        publishSectionsIfReady();
    }

    /**
     * Appends the teams and asks for their assets. The team-assets id is already pending when
     * publishSectionsIfReady runs here, so publishing waits for that reply.
     */
    public final void onFavoriteTeamsLoaded(FavoriteTeamsResponse response, Throwable error) {
        if (response != null && response.getTeams() != null) {
            favoriteTeams.addAll(response.getTeams());
            // favoriteTeams is passed as a raw List. Its elements are the Team objects just added.
            requestFavoriteTeamAssets((List) favoriteTeams);
        }

        publishSectionsIfReady();
    }

    /**
     * Turns the configured label names into ids: each label whose display name is in the
     * live-section config adds its id. After that, the label-based live query starts.
     */
    public final void onLiveLabelsLoaded(ResponseLabel responseLabel) {
        if (responseLabel != null && responseLabel.getLabels() != null) {
            List<String> liveSectionLabels = getLiveSectionLabels();

            for (Label label : responseLabel.getLabels()) {
                if (liveSectionLabels.contains(label.getDisplayName()))
                    liveLabelIds.add(label.getId());
            }

            // Started before publishSectionsIfReady, so its id is pending when that check runs. A
            // null reply starts nothing.
            requestLiveSoonAssets();
        }

        publishSectionsIfReady();
    }

    /**
     * Passes the list through LiveChannelsPresenter.removeTodayShow before sorting the assets.
     * Each asset not yet listed goes to liveNowAssets if isLiveNow holds, or to upcomingLiveAssets
     * if DateUtils.isUpcoming accepts its live start time. Assets that meet neither test are
     * dropped.
     */
    public final void onLiveNowAssetsLoaded(ResponseAsset responseAsset, Throwable error) {
        if (responseAsset != null && responseAsset.getAssets() != null) {
            LiveChannelsPresenter.removeTodayShow(responseAsset.getAssets());

            for (Asset result : responseAsset.getAssets()) {
                // The live-now and live-soon replies can hold the same asset, and the id check
                // keeps whichever placement came first.
                if (isLiveAssetListed(result))
                    continue;

                if (result.isLiveNow())
                    liveNowAssets.add(result);
                else if (result.getMetadata() != null && DateUtils.isUpcoming(result.getMetadata().getLiveStartTime()))
                    upcomingLiveAssets.add(result);
            }
        }

        publishSectionsIfReady();
    }

    /**
     * Splits the label-based reply the same way, without the removeTodayShow step. Either reply
     * may arrive first, and an asset already placed by the other reply is skipped.
     */
    public final void onLiveSoonAssetsLoaded(ResponseAsset responseAsset, Throwable error) {
        if (responseAsset != null && responseAsset.getAssets() != null) {
            for (Asset result : responseAsset.getAssets()) {
                if (isLiveAssetListed(result))
                    continue;

                if (result.isLiveNow())
                    liveNowAssets.add(result);
                else if (result.getMetadata() != null && DateUtils.isUpcoming(result.getMetadata().getLiveStartTime()))
                    upcomingLiveAssets.add(result);
            }
        }

        publishSectionsIfReady();
    }

    /**
     * Scans both live lists by id. Objects.equals compares null ids without throwing, and the cost
     * grows with the list sizes for every incoming asset.
     */
    private boolean isLiveAssetListed(Asset asset) {
        for (Object item : liveNowAssets) {
            if (item instanceof Asset && Objects.equals(((Asset) item).getId(), asset.getId()))
                return true;
        }

        for (Object item : upcomingLiveAssets) {
            if (item instanceof Asset && Objects.equals(((Asset) item).getId(), asset.getId()))
                return true;
        }

        return false;
    }

    /**
     * Stores the name-search results under their asset name, because the ids sent to
     * searchAssetsByNames are names. An asset listed by any campaign whose id starts with c_ (any
     * case) is tagged RECS/HERO, and every other asset RECS/CAMPAIGNS.
     */
    public final void onContentAssetsLoaded(ResponseAsset responseAsset) {
        if (!(responseAsset == null || responseAsset.getAssets() == null || responseAsset.getAssets().isEmpty())) {
            HashSet<String> heroContentIds = new HashSet<>();

            // Built for each reply from all the campaigns known so far, so a campaign from a later
            // round affects only the replies that come after it.
            for (String campaignId : campaignContentIds.keySet()) {
                if (campaignId.toLowerCase().startsWith("c_"))
                    heroContentIds.addAll(campaignContentIds.get(campaignId));
            }

            for (Asset asset : responseAsset.getAssets()) {
                contentById.put(asset.getName(), asset);

                if (heroContentIds.contains(asset.getName()))
                    asset.setThinkAnalyticsUseCaseId("RECS/HERO");
                else
                    asset.setThinkAnalyticsUseCaseId("RECS/CAMPAIGNS");
            }
        }

        publishSectionsIfReady();
    }

    /**
     * Keeps each collection with a non-empty ordering, records its ordering and its object, then
     * asks for the assets of all kept collections in one call. If the view is detached, it stops
     * here without publishing.
     */
    public final void onCollectionsLoaded(ResponseCollection responseCollection) {
        if (!isViewAttached())
            return;

        if (responseCollection == null || responseCollection.getResults() == null)
            onLabelAssetsLoaded(null);
        else {
            List<CollectionsOoyala> results = responseCollection.getResults();
            // collectionOrdering is a LinkedHashMap, so sections follow the order that results has
            // after sortCollections.
            AssetListUtils.sortCollections(results);

            List<String> collectionIds = new ArrayList<>();

            for (CollectionsOoyala result : results) {
                if (result.getMetadata() != null && result.getMetadata().getOrdering() != null && !result.getMetadata().getOrdering().isEmpty()) {
                    collectionIds.add(result.getId());
                    // The ordering is copied into a LinkedHashSet, which keeps its order and gives
                    // constant-time contains checks in onLabelAssetsLoaded.
                    collectionOrdering.put(result.getId(), new LinkedHashSet<>(result.getMetadata().getOrdering()));
                    collectionsById.put(result.getId(), result);
                }
            }

            String joinedCollectionIds = TextUtils.join(",", collectionIds);

            // With no usable collection no assets request is sent, and onLabelAssetsLoaded(null)
            // only runs publishSectionsIfReady.
            if (joinedCollectionIds == null || joinedCollectionIds.trim().isEmpty())
                onLabelAssetsLoaded(null);
            else
                pendingRequests.add(SkyContentApi.getCollectionAssets(joinedCollectionIds, "all", "name", 10000, this));
        }

        publishSectionsIfReady();
    }

    /**
     * Indexes the collection-assets reply in two ways: each asset under each of its label names,
     * and each label name under every collection whose ordering lists that asset's id.
     */
    public void onLabelAssetsLoaded(ResponseAsset responseAsset) {
        if (!isViewAttached())
            return;

        if (!(responseAsset == null || responseAsset.getAssets() == null)) {
            List<String> liveSectionLabels = getLiveSectionLabels();
            // Remembers the collectionId/label pairs already recorded, so later assets skip the
            // ordering check for them. For asset A in collection 7 with label Goles, 7/Goles is
            // stored, and later assets labelled Goles skip collection 7.
            HashSet<String> collectionLabelIds = new HashSet<>();

            for (Asset result : responseAsset.getAssets()) {
                if (result.getLabels() == null || result.getLabels().isEmpty())
                    continue;

                for (Label label : result.getLabels()) {
                    // Live-section labels belong to the live rows, so they are kept out of the
                    // collection rows.
                    if (liveSectionLabels.contains(label.getDisplayName()))
                        continue;

                    if (!assetsByLabel.containsKey(label.getDisplayName()))
                        assetsByLabel.put(label.getDisplayName(), new ArrayList<>());

                    assetsByLabel.get(label.getDisplayName()).add(result);

                    for (String collectionId : collectionOrdering.keySet()) {
                        if (collectionLabelIds.contains(collectionId + "/" + label.getDisplayName()))
                            continue;

                        if (collectionOrdering.get(collectionId).contains(result.getId())) {
                            if (!labelsByCollection.containsKey(collectionId))
                                labelsByCollection.put(collectionId, new HashSet<>());

                            labelsByCollection.get(collectionId).add(label.getDisplayName());
                            collectionLabelIds.add(collectionId + "/" + label.getDisplayName());
                        }
                    }
                }
            }
        }

        publishSectionsIfReady();
    }

    /**
     * Builds the top rows in a fixed order: the SPORTS campaign, live now, upcoming, the
     * favorite-teams row, then one row per team with assets in alphabetical order of team name.
     */
    public final void buildSpecialSections() {
        LinkedHashMap<String, ArrayList<Object>> categories = new LinkedHashMap<>();

        if (campaignContentIds.containsKey("SPORTS")) {
            categories.put("SPORTS", new ArrayList<>());

            for (String itemId : campaignContentIds.get("SPORTS")) {
                // Ids whose content never loaded are skipped, so a row can end up empty and be
                // pruned later.
                Object object = contentById.get(itemId);

                if (object != null)
                    categories.get("SPORTS").add(object);
            }
        }

        // The live list is copied, so appending SPORTS_L items below does not change
        // liveNowAssets.
        if (liveNowAssets != null && !liveNowAssets.isEmpty())
            categories.put("En vivo", new ArrayList<>(liveNowAssets));

        // Campaign items follow the live assets in the same row, and the row is created when no
        // live asset exists.
        if (campaignContentIds.containsKey("SPORTS_L")) {
            if (!categories.containsKey("En vivo"))
                categories.put("En vivo", new ArrayList<>());

            for (String itemId : campaignContentIds.get("SPORTS_L")) {
                Object object = contentById.get(itemId);

                if (object != null)
                    categories.get("En vivo").add(object);
            }
        }

        if (upcomingLiveAssets != null && !upcomingLiveAssets.isEmpty())
            categories.put("Pr\u00f3ximos", new ArrayList<>(upcomingLiveAssets));

        if (campaignContentIds.containsKey("SPORTS_P")) {
            if (!categories.containsKey("Pr\u00f3ximos"))
                categories.put("Pr\u00f3ximos", new ArrayList<>());

            for (String itemId : campaignContentIds.get("SPORTS_P")) {
                Object object = contentById.get(itemId);

                if (object != null)
                    categories.get("Pr\u00f3ximos").add(object);
            }
        }

        // favoriteTeams itself is stored, not a copy. removeEmptySections never prunes this row,
        // so it stays even when there are no teams.
        categories.put("Mis equipos", favoriteTeams);
        ArrayList<String> teamKeys = new ArrayList<>(teamAssets.keySet());
        // Sorted so that team rows come out in alphabetical order whatever the hash order of
        // teamAssets.
        Collections.sort(teamKeys);

        for (String teamName : teamKeys) {
            ArrayList<Object> teamItems = teamAssets.get(teamName);

            if (!teamItems.isEmpty())
                categories.put(teamName, teamItems);
        }

        // The unnamed section and the En vivo, Próximos and Mis equipos keys all refer to this one
        // categories map, so a row change made through one key shows through all of them.
        sections.put("", categories);

        if (categories.containsKey("En vivo"))
            sections.put("En vivo", categories);

        if (categories.containsKey("Pr\u00f3ximos"))
            sections.put("Pr\u00f3ximos", categories);

        sections.put("Mis equipos", categories);
    }

    /**
     * Builds one section per collection, titled with its display name. The section gets the row of
     * one c_ campaign matching that title, then one row per label in alphabetical order, each
     * extended with the items of matching l_ campaigns.
     */
    public final void buildCollectionSections() {
        for (String collectionOrderingId : collectionOrdering.keySet()) {
            String collectionTitle = collectionsById.get(collectionOrderingId).getDisplayName();
            // Strips accents and lowercases the title for prefix tests. Fútbol becomes futbol, so
            // a campaign named C_Futbol_Top matches through c_futbol.
            String collectionTitleCmp = Normalizer.normalize(collectionTitle, Normalizer.Form.NFD)
                    .replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
            ArrayList<String> sortedLabels = new ArrayList<>();

            if (labelsByCollection.containsKey(collectionOrderingId))
                sortedLabels.addAll(labelsByCollection.get(collectionOrderingId));

            Collections.sort(sortedLabels);

            // Two collections with the same display name share one section.
            if (!sections.containsKey(collectionTitle))
                sections.put(collectionTitle, new LinkedHashMap<>());

            // The break below keeps only the first matching campaign. campaigns is a HashMap, so
            // when several campaigns match, insertion order does not decide which one comes first.
            for (String campaignId : campaigns.keySet()) {
                Campaign campaign = campaigns.get(campaignId);

                if (!campaign.campaignId.toLowerCase().startsWith("c_" + collectionTitleCmp))
                    continue;

                if (!sections.get(collectionTitle).containsKey(campaign.campaignId))
                    sections.get(collectionTitle).put(campaign.campaignId, new ArrayList<>());

                // campaignContentIds has an entry for each key of campaigns, since
                // onRecommendationsLoaded fills both maps together.
                for (String itemId : campaignContentIds.get(campaign.campaignId)) {
                    Object object = contentById.get(itemId);

                    if (object != null)
                        sections.get(collectionTitle).get(campaign.campaignId).add(object);
                }

                break;
            }

            for (String label : sortedLabels) {
                // The row is a copy of the list held in assetsByLabel, so the campaign items added
                // below are appended to the copy and not to the cached list.
                sections.get(collectionTitle).put(label, new ArrayList<>(assetsByLabel.get(label)));
                // For collection Fútbol and label Goles the required prefix is l_futbol_goles.
                // Unlike the c_ search, every matching campaign is appended.
                String labelCmp = Normalizer.normalize(label, Normalizer.Form.NFD)
                        .replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();

                for (String campaignId : campaigns.keySet()) {
                    Campaign campaign = campaigns.get(campaignId);

                    if (!campaign.campaignId.toLowerCase().startsWith("l_" + collectionTitleCmp + "_" + labelCmp))
                        continue;

                    for (String itemId : campaignContentIds.get(campaign.campaignId)) {
                        Object object = contentById.get(itemId);

                        if (object != null)
                            sections.get(collectionTitle).get(label).add(object);
                    }
                }
            }
        }
    }

    /**
     * Drops sections with no rows and rows with no items, but keeps anything titled Mis equipos in
     * any case. Keys are collected first and removed after the loops, because removing entries
     * while iterating keySet would throw ConcurrentModificationException.
     */
    public final void removeEmptySections() {
        ArrayList<String> sectionsToRemove = new ArrayList<>();

        for (String sectionTitle : sections.keySet()) {
            if (sectionTitle.equalsIgnoreCase("Mis equipos"))
                continue;

            HashMap<String, ArrayList<Object>> section = sections.get(sectionTitle);

            if (section == null || section.isEmpty()) {
                sectionsToRemove.add(sectionTitle);
                continue;
            }

            ArrayList<String> rowsToRemove = new ArrayList<>();

            for (String rowTitle : section.keySet()) {
                if (rowTitle.equalsIgnoreCase("Mis equipos"))
                    continue;

                ArrayList<?> row = section.get(rowTitle);

                if (row == null || row.isEmpty())
                    rowsToRemove.add(rowTitle);
            }

            for (String rowToRemove : rowsToRemove) {
                section.remove(rowToRemove);
            }
        }

        for (String sectionToRemove : sectionsToRemove) {
            sections.remove(sectionToRemove);
        }
    }

    /**
     * Caches the Toolbox reply by content id and tags it the same way as onContentAssetsLoaded. It
     * returns without publishing when the view is detached.
     */
    public final void onContentLoaded(ResponseContent responseAsset) {
        if (!isViewAttached())
            return;

        if (!(responseAsset == null || responseAsset.getContents() == null || responseAsset.getContents().isEmpty())) {
            HashSet<String> heroContentIds = new HashSet<>();

            for (String campaignId : campaignContentIds.keySet()) {
                if (campaignId.toLowerCase().startsWith("c_"))
                    heroContentIds.addAll(campaignContentIds.get(campaignId));
            }

            for (Content content : responseAsset.getContents()) {
                contentById.put(content.getId(), content);

                if (heroContentIds.contains(content.getId()))
                    content.setThinkAnalyticsUseCaseId("RECS/HERO");
                else
                    content.setThinkAnalyticsUseCaseId("RECS/CAMPAIGNS");
            }
        }

        publishSectionsIfReady();
    }

    /**
     * Caches the Vix reply by getId and gives it the same hero tagging. A null or empty array only
     * triggers publishing.
     */
    public final void onVixAssetsLoaded(VixAsset[] vixAssets) {
        if (!isViewAttached())
            return;

        if (!(vixAssets == null || vixAssets.length <= 0)) {
            HashSet<String> heroContentIds = new HashSet<>();

            for (String campaignId : campaignContentIds.keySet()) {
                if (campaignId.toLowerCase().startsWith("c_"))
                    heroContentIds.addAll(campaignContentIds.get(campaignId));
            }

            for (VixAsset vixAsset : vixAssets) {
                contentById.put(vixAsset.getId(), vixAsset);

                if (heroContentIds.contains(vixAsset.getId()))
                    vixAsset.setThinkAnalyticsUseCaseId("RECS/HERO");
                else
                    vixAsset.setThinkAnalyticsUseCaseId("RECS/CAMPAIGNS");
            }
        }

        publishSectionsIfReady();
    }

    /**
     * Caches the Prime reply by getProgramId, and the same value is looked up in the campaign id
     * sets for the hero tag.
     */
    public final void onPrimeAssetsLoaded(PrimeAsset[] primeAssets) {
        if (!isViewAttached())
            return;

        if (!(primeAssets == null || primeAssets.length <= 0)) {
            HashSet<String> heroContentIds = new HashSet<>();

            for (String campaignId : campaignContentIds.keySet()) {
                if (campaignId.toLowerCase().startsWith("c_"))
                    heroContentIds.addAll(campaignContentIds.get(campaignId));
            }

            for (PrimeAsset primeAsset : primeAssets) {
                contentById.put(primeAsset.getProgramId(), primeAsset);

                if (heroContentIds.contains(primeAsset.getProgramId()))
                    primeAsset.setThinkAnalyticsUseCaseId("RECS/HERO");
                else
                    primeAsset.setThinkAnalyticsUseCaseId("RECS/CAMPAIGNS");
            }
        }

        publishSectionsIfReady();
    }

    /**
     * Caches the Ole reply by getAssetId and gives it the same hero tagging.
     */
    public final void onOleAssetsLoaded(List<OleAsset> oleAssets) {
        if (!isViewAttached())
            return;

        if (!(oleAssets == null || oleAssets.isEmpty())) {
            HashSet<String> heroContentIds = new HashSet<>();

            for (String campaignId : campaignContentIds.keySet()) {
                if (campaignId.toLowerCase().startsWith("c_"))
                    heroContentIds.addAll(campaignContentIds.get(campaignId));
            }

            for (OleAsset oleAsset : oleAssets) {
                contentById.put(oleAsset.getAssetId(), oleAsset);

                if (heroContentIds.contains(oleAsset.getAssetId()))
                    oleAsset.setThinkAnalyticsUseCaseId("RECS/HERO");
                else
                    oleAsset.setThinkAnalyticsUseCaseId("RECS/CAMPAIGNS");
            }
        }

        publishSectionsIfReady();
    }

    /**
     * Registers the reply's campaigns and may start a SPORTS-only round. It then routes each
     * recommended id to its source list and campaign, and starts one fetch per source that is
     * enabled and has ids.
     */
    public final void onRecommendationsLoaded(RecommendationsResultResponse recommendationsResultResponse) {
        if (recommendationsResultResponse != null &&
                recommendationsResultResponse.getRecommendationsResult() != null && recommendationsResultResponse.getRecommendationsResult().getCampaigns() != null &&
                recommendationsResultResponse.getRecommendationsResult().getCampaigns().campaignList != null) {
            // Seeded with sportsCampaignAdded, so the SPORTS-only round is requested at most once
            // per reload, even when its own reply lacks SPORTS.
            boolean foundSportsCampaign = sportsCampaignAdded;

            for (Campaign campaign : recommendationsResultResponse.getRecommendationsResult().getCampaigns().campaignList) {
                if (!foundSportsCampaign && campaign.campaignId.equalsIgnoreCase("SPORTS"))
                    foundSportsCampaign = true;

                campaigns.put(campaign.campaignId, campaign);
                // A new empty set replaces any earlier set for the same campaign id, so that
                // campaign's ids are collected from this reply on.
                campaignContentIds.put(campaign.campaignId, new LinkedHashSet<>());
            }

            if (!foundSportsCampaign) {
                sportsCampaignAdded = true;
                ArrayList<String> sportsCampaignFilter = new ArrayList<>();
                sportsCampaignFilter.add("SPORTS");
                // The new id is pending before publishSectionsIfReady runs at the end, so
                // publishing waits for the second round.
                requestRecommendations(sportsCampaignFilter);
            }
        }

        if (recommendationsResultResponse != null &&
                recommendationsResultResponse.getRecommendationsResult() != null &&
                recommendationsResultResponse.getRecommendationsResult().getRecommendations() != null &&
                recommendationsResultResponse.getRecommendationsResult().getRecommendations().getRecommendation() != null) {
            for (RecommendationParametersModel recommendation : recommendationsResultResponse.getRecommendationsResult().getRecommendations().getRecommendation()) {
                // Group names are matched by lowercase prefix, so a group named Toolbox_MX goes to
                // toolboxIds. Names that start with none of toolbox, ole, vix or amazon go to
                // otherIds.
                if (recommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("toolbox"))
                    toolboxIds.add(recommendation.getContentItemId());
                else if (recommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("ole"))
                    oleIds.add(recommendation.getContentItemId());
                else if (recommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("vix"))
                    vixIds.add(recommendation.getContentItemId());
                else if (recommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("amazon"))
                    amazonIds.add(recommendation.getContentItemId());
                else
                    otherIds.add(recommendation.getContentItemId());

                // Items whose campaign is not registered are still fetched but join no campaign
                // row.
                if (campaignContentIds.containsKey(recommendation.getCampaignId()))
                    campaignContentIds.get(recommendation.getCampaignId()).add(recommendation.getContentItemId());
            }

            if (!otherIds.isEmpty()) {
                // Each id list still holds the ids of earlier rounds, so a later round fetches
                // them again.
                otherContentRequestId = SkyContentApi.searchAssetsByNames(otherIds, 10000, this);
                pendingRequests.add(otherContentRequestId);
                // Kept so that onSuccess still routes this reply to onContentAssetsLoaded after a
                // later round overwrites otherContentRequestId.
                contentRequestIds.add(otherContentRequestId);
            }

            if (FeatureFlags.toolboxEnabled && !toolboxIds.isEmpty()) {
                toolboxRequestId = ToolboxApi.getContentsByIds(toolboxIds, this);
                pendingRequests.add(toolboxRequestId);
            }

            if (FeatureFlags.oleEnabled && !oleIds.isEmpty()) {
                oleRequestId = OleAssetApi.fetchAssetsByIds(oleIds, this);
                pendingRequests.add(oleRequestId);
            }

            if (FeatureFlags.vixEnabled && !vixIds.isEmpty()) {
                vixRequestId = VixApi.getAssetsByIds(vixIds, this);
                pendingRequests.add(vixRequestId);
            }

            if (FeatureFlags.primeEnabled && !amazonIds.isEmpty()) {
                primeRequestId = AmazonApi.getAssetsByIds(amazonIds, this);
                pendingRequests.add(primeRequestId);
            }
        }

        publishSectionsIfReady();
    }

    /**
     * Runs only when no request is pending. The tree is rebuilt from scratch each time, so
     * repeated calls on the same data give the same tree.
     */
    public final void publishSectionsIfReady() {
        if (pendingRequests.isEmpty()) {
            sections.clear();
            buildSpecialSections();
            buildCollectionSections();
            removeEmptySections();

            if (isViewAttached()) {
                getView().setLoading(false);
                // The view gets the sections map itself, and later rebuilds clear and refill that
                // same object.
                getView().showSections(sections);
            }
        }
    }

    @Override
    public void onSuccess(Object result, long requestId) {
        // The id is removed before dispatch, so the handler's own publishSectionsIfReady can find
        // the set empty.
        pendingRequests.remove(requestId);

        // Collections are recognised by type. Asset replies share one type and are told apart by
        // id, and an unmatched asset id is taken to be the collection-assets reply.
        if (result instanceof ResponseCollection)
            onCollectionsLoaded((ResponseCollection) result);
        else if (result instanceof ResponseAsset) {
            if (requestId == otherContentRequestId || contentRequestIds.contains(requestId))
                onContentAssetsLoaded((ResponseAsset) result);
            else if (requestId == teamAssetsRequestId)
                onTeamAssetsLoaded((ResponseAsset) result, null);
            else if (requestId == liveSoonRequestId)
                onLiveSoonAssetsLoaded((ResponseAsset) result, null);
            else if (requestId == liveNowRequestId)
                onLiveNowAssetsLoaded((ResponseAsset) result, null);
            else
                onLabelAssetsLoaded((ResponseAsset) result);
        } else if (requestId == recommendationsRequestId)
            onRecommendationsLoaded((RecommendationsResultResponse) result);
        else if (requestId == oleRequestId)
            onOleAssetsLoaded((List<OleAsset>) result);
        else if (requestId == toolboxRequestId)
            onContentLoaded((ResponseContent) result);
        else if (requestId == vixRequestId)
            onVixAssetsLoaded((VixAsset[]) result);
        else if (requestId == primeRequestId)
            onPrimeAssetsLoaded((PrimeAsset[]) result);
        else if (requestId == favoriteTeamsRequestId)
            onFavoriteTeamsLoaded((FavoriteTeamsResponse) result, null);
        else if (result instanceof ResponseLabel)
            onLiveLabelsLoaded((ResponseLabel) result);
        else
            // A first round's fetch whose id the second recommendations round replaced: its id is
            // gone from the pending set all the same.
            publishSectionsIfReady();
    }

    /**
     * Removes the id and gives the matching handler a null result, so that step completes without
     * data. Unmatched ids hide loading and try to publish. A detached view returns before any of
     * this.
     */
    @Override
    public void onFailure(Object result, Throwable error, long requestId) {
        pendingRequests.remove(requestId);

        if (!isViewAttached())
            return;

        if (requestId == recommendationsRequestId)
            onRecommendationsLoaded(null);
        else if (requestId == otherContentRequestId)
            onContentAssetsLoaded(null);
        else if (requestId == oleRequestId)
            onOleAssetsLoaded(null);
        else if (requestId == toolboxRequestId)
            onContentLoaded(null);
        else if (requestId == vixRequestId)
            onVixAssetsLoaded(null);
        else if (requestId == primeRequestId)
            onPrimeAssetsLoaded(null);
        else if (requestId == favoriteTeamsRequestId)
            onFavoriteTeamsLoaded(null, error);
        else if (requestId == teamAssetsRequestId)
            onTeamAssetsLoaded(null, error);
        else if (requestId == liveSoonRequestId)
            onLiveSoonAssetsLoaded(null, error);
        else if (requestId == liveNowRequestId)
            onLiveNowAssetsLoaded(null, error);
        else if (requestId == liveLabelsRequestId)
            onLiveLabelsLoaded(null);
        else if (error != null) {
            getView().setLoading(false);
            publishSectionsIfReady();
        } else {
            getView().setLoading(false);
            publishSectionsIfReady();
        }
    }

    /**
     * Dispatches like onFailure, then always hides loading and shows an error: the given one, or a
     * generic message when none is passed.
     */
    @Override
    public void onAuthError(Object result, Throwable error, long requestId) {
        pendingRequests.remove(requestId);

        if (!isViewAttached())
            return;

        if (requestId == recommendationsRequestId)
            onRecommendationsLoaded(null);
        else if (requestId == otherContentRequestId)
            onContentAssetsLoaded(null);
        else if (requestId == oleRequestId)
            onOleAssetsLoaded(null);
        else if (requestId == toolboxRequestId)
            onContentLoaded(null);
        else if (requestId == vixRequestId)
            onVixAssetsLoaded(null);
        else if (requestId == primeRequestId)
            onPrimeAssetsLoaded(null);
        else if (requestId == favoriteTeamsRequestId)
            onFavoriteTeamsLoaded(null, error);
        else if (requestId == teamAssetsRequestId)
            onTeamAssetsLoaded(null, error);
        else if (requestId == liveSoonRequestId)
            onLiveSoonAssetsLoaded(null, error);
        else if (requestId == liveNowRequestId)
            onLiveNowAssetsLoaded(null, error);
        else if (requestId == liveLabelsRequestId)
            onLiveLabelsLoaded(null);

        if (error != null) {
            getView().setLoading(false);
            getView().showError(error);
        } else {
            getView().setLoading(false);
            getView().showError(new Throwable("No hay informaci\u00f3n para mostrar"));
        }
    }
}
