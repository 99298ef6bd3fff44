/*
 * Drives a home screen. Public request methods start calls to content, search, Toolbox and
 * recommendation APIs and record each returned request id in requestIds, often also in a dedicated
 * field. The three callbacks route each reply by that id or by the reply's type. Four
 * recommendation requests (hero, RFY, don't-miss, campaign) sort their recommended ids into
 * per-provider lists, and the items are fetched only once none of those requests is pending, with
 * one deduplicated request per provider. Each provider reply is indexed in referenceItems,
 * appended to the matching hero, RFY and don't-miss lists, and republished with campaigns rebuilt
 * from that index. Handlers that start follow-up requests add their ids before the callback's
 * end-of-batch check, so the view is told the load is finished only after the whole chain drains.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.sky.skyplus.data.model.Brightcove.XdrBrightcoveItemResponse;
import com.sky.skyplus.data.model.Favorites.ResponseAddDeleteFavoriteOoyala;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Genre;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Ooyala.collection.CollectionsOoyala;
import com.sky.skyplus.data.model.Ooyala.collection.CustomMetadatum;
import com.sky.skyplus.data.model.Ooyala.collection.ResponseCollection;
import com.sky.skyplus.data.model.ThinkAnalytics.Campaign;
import com.sky.skyplus.data.model.ThinkAnalytics.ParametersRECS;
import com.sky.skyplus.data.model.ThinkAnalytics.RecommendationParametersModel;
import com.sky.skyplus.data.model.ThinkAnalytics.RecommendationsResultResponse;
import com.sky.skyplus.data.model.ThinkAnalytics.RequestParametersRECS;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.ResponseContent;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseAddFavoriteToolbox;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseDeleteFavoriteToolbox;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.prime.PrimeAsset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Passes itself as the callback to every request it starts, so all replies come back through
 * onSuccess, onFailure and onAuthError.
 */
public class HomePresenter extends BasePresenter<HomePresenter.HomeView> implements BaseRequest.ResponseCallback {

    /**
     * Set by most request methods and read when the pending set empties. True sends showMoreAssets
     * with the collected moreAssets, or null when it is empty; false sends onLoadComplete. It is
     * reset to false at that point.
     */
    public boolean isInfiniteLoad = false;
    public long requestProfileId;
    public long requestBrightcoveId;
    public long requestUserInfoId;
    /**
     * This id, the don't-miss and RFY ids below and requestCampaignRecommendationsId further down
     * use Long.MAX_VALUE to mean not pending. Each process*Recommendations method restores that
     * value, and requestPerGroupData waits until all four hold it.
     */
    public long requestCaptivateRecommendationsId = Long.MAX_VALUE;
    public long requestCaptivateDontMissId = Long.MAX_VALUE;
    /**
     * Ids of the per-provider fetches started by requestPerGroupData. The callbacks compare
     * against them to route both replies and failures (as null) to the matching process method.
     */
    public long requestOleId;
    public long requestToolboxId;
    public long requestVixId;
    public long requestPrimeId;
    public long requestSectionId;
    public long requestRfyId = Long.MAX_VALUE;
    /**
     * True from requestSearch until the search reply or failure arrives, or until the follow-up
     * video-asset lookup fails. isBrightcoveLoading reports it.
     */
    public boolean isSearch = false;

    public boolean isBrightcoveLoading() {
        return isSearch;
    }

    /**
     * The id is not stored in a field. If the reply is a ResponseAsset matching no stored id,
     * onSuccess hands it to appendAssets, its fallback for unmatched ids.
     */
    public void requestAssetDetail(String id) {
        requestIds.add(SkyContentApi.getAssetsByIdAll(id,
                GigyaProfileManager.getCurrentProfile().getId(), this));
    }

    /**
     * Starts the home-section chain. The collections reply goes to processCollections, which
     * requests the assets of every returned collection. Those assets land in moreAssets and are
     * shown through showMoreAssets once every request has finished.
     */
    public void requestHomeSection() {
        isInfiniteLoad = true;
        getView().setLoading(true);
        // Matches collections whose custom metadata has Section set to home, and whose
        // allowed-countries includes the lowercased locality code, e.g. "MX" becomes "mx".
        String query = "(metadata.custom-metadata.custom-key:Section AND metadata.custom-metadata.custom-value:home) AND (metadata.custom-metadata.custom-key:allowed-countries AND metadata.custom-metadata.custom-value:" + GigyaProfileManager.getLocalityCode().toLowerCase() + ")" ;
        requestIds.add(SkyContentApi.getCollections(query, "name", "all", this));
    }

    public void requestProfile() {
        requestProfileId = SkyContentApi.getFavorites(GigyaProfileManager.getCurrentProfile().getId(), this);
        requestIds.add(requestProfileId);
    }

    /**
     * Nothing is requested while the view is detached. The reply is routed by requestUserInfoId to
     * showGenres, which turns the channel assets into a genre list.
     */
    public void requestUserInfo() {
        if (!isViewAttached()) {
            return;
        }

        requestUserInfoId = SkyContentApi.getChannels(this);
        requestIds.add(requestUserInfoId);
    }

    /**
     * Builds the recommendation parameters from the default time zone id, the current profile's
     * age, the locality code as the only user tag and the default locale's country. The seventh
     * argument is 5 on television, 3 on tablet and 4 otherwise. The RFY, don't-miss and hero
     * requests build the same parameters; only hero passes a use-case list.
     */
    public void requestCampaignRecommendations() {
        isInfiniteLoad = true;
        getView().setLoading(true);
        ArrayList<String> userTags = new ArrayList<>();
        userTags.add(GigyaProfileManager.getLocalityCode());
        ParametersRECS baseParams = new ParametersRECS(TimeZone.getDefault().getID(),
                GigyaProfileManager.getCurrentProfile().getAge(), null, true,
                userTags, false, AppUtils.isTelevision() ? 5 : AppUtils.isTablet() ? 3 : 4, Locale.getDefault().getCountry(), null, null, null);

        // Replacing Long.MAX_VALUE with a real id marks the campaign request as pending. That
        // holds back requestPerGroupData until processCampaignRecommendations runs for it.
        requestCampaignRecommendationsId = RecommendationApi.getCampaignRecommendations(new RequestParametersRECS(baseParams), this);
        requestIds.add(requestCampaignRecommendationsId);
    }

    public void requestRfyRecommendations() {
        isInfiniteLoad = true;
        ArrayList<String> userTags = new ArrayList<>();
        userTags.add(GigyaProfileManager.getLocalityCode());

        getView().setLoading(true);
        ParametersRECS baseParams = new ParametersRECS(TimeZone.getDefault().getID(),
                GigyaProfileManager.getCurrentProfile().getAge(), null, true,
                userTags, false, AppUtils.isTelevision() ? 5 : AppUtils.isTablet() ? 3 : 4, Locale.getDefault().getCountry(), null, null, null);

        requestRfyId = RecommendationApi.getRfyRecommendations(new RequestParametersRECS(baseParams), this);
        requestIds.add(requestRfyId);
        // Empties the displayed RFY list so this round's provider replies fill it from scratch.
        // The RFY per-provider id lists are reset later, when processRfyRecommendations handles
        // the reply.
        rfyItems.clear();
    }


    public void requestDontMissRecommendations() {
        isInfiniteLoad = true;
        ArrayList<String> userTags = new ArrayList<>();
        userTags.add(GigyaProfileManager.getLocalityCode());

        getView().setLoading(true);
        ParametersRECS baseParams = new ParametersRECS(TimeZone.getDefault().getID(),
                GigyaProfileManager.getCurrentProfile().getAge(), null, true,
                userTags, false, AppUtils.isTelevision() ? 5 : AppUtils.isTablet() ? 3 : 4, Locale.getDefault().getCountry(), null, null, null);

        requestCaptivateDontMissId = RecommendationApi.getDontMissRecommendations(new RequestParametersRECS(baseParams), this);
        requestIds.add(requestCaptivateDontMissId);
        // Same reset as for RFY: the don't-miss items are emptied now, and their provider id lists
        // are cleared by processDontMissRecommendations.
        dontMissItems.clear();
    }

    public void requestHeroRecommendations() {
        isInfiniteLoad = true;

        ArrayList<String> userTags = new ArrayList<>();
        userTags.add(GigyaProfileManager.getLocalityCode());

        ArrayList<String> useCasesId = new ArrayList<>();
        // Only the hero request passes a use-case list, here the single entry HOME, as the last
        // parameter.
        useCasesId.add("HOME");

        getView().setLoading(true);
        ParametersRECS baseParams = new ParametersRECS(TimeZone.getDefault().getID(),
                GigyaProfileManager.getCurrentProfile().getAge(), null, true,
                userTags, false, AppUtils.isTelevision() ? 5 : AppUtils.isTablet() ? 3 : 4, Locale.getDefault().getCountry(), null, null, useCasesId);

        requestCaptivateRecommendationsId = RecommendationApi.getHeroRecommendations(new RequestParametersRECS(baseParams), this);
        requestIds.add(requestCaptivateRecommendationsId);
        // heroItems is cleared only here. The provider processors only append to it, and
        // filterByRecommendationIds orders it at display time.
        heroItems.clear();
    }

    /**
     * Does not switch loading on. Live assets come back on requestFeaturedId and go to
     * showChannels, which keeps only assets that carry channels.
     */
    public void requestFeatured() {
        isInfiniteLoad = true;
        requestFeaturedId = SkyContentApi.getLiveAssets(this);
        requestIds.add(requestFeaturedId);
    }

    /**
     * The reply, a list of search items, is routed by requestBrightcoveId to loadBrightcoveItems.
     * That method shows the items and then looks up their assets by video id.
     */
    public void requestSearch(String name, String country) {
        isInfiniteLoad = true;
        isSearch = true;
        getView().setLoading(true);
        requestBrightcoveId = SearchApi.search(name, country, this);
        requestIds.add(requestBrightcoveId);
    }

    /**
     * A ResponseAddDeleteFavoriteOoyala reply is matched by type in onSuccess and reaches
     * onOoyalaFavoriteChanged.
     */
    public void addAssetFavorite(Asset asset) {
        requestIds.add(SkyContentApi.addFavorite(asset, GigyaProfileManager.getCurrentProfile().getId(), this));
    }

    /**
     * The ResponseUrlToolbox reply reaches onToolboxUrl, which switches loading off even though
     * this method never switched it on.
     */
    public void requestToolboxItem(String channelId) {
        requestIds.add(ToolboxApi.getContentUrl(channelId, this));
    }

    /**
     * The ResponseAddFavoriteToolbox reply reaches onToolboxFavoriteAdded, which stores the
     * returned favorites and notifies the view.
     */
    public void addContentFavorite(Content content) {
        requestIds.add(ToolboxApi.addFavorite(GigyaProfileManager.getCurrentProfile().getToolboxId(), content, this));
    }

    /**
     * Switches loading on and requests the Toolbox content URL for the given id, as
     * requestToolboxItem does. The ResponseUrlToolbox reply goes to onToolboxUrl, which switches
     * loading off again.
     */
    public void requestAddToFavorites(String content_id) {
        getView().setLoading(true);
        requestIds.add(ToolboxApi.getContentUrl(content_id, this));
    }


    /**
     * Routes a failed request to the processor a success would reach, passing null so that
     * processor clears or republishes its state. Failures of requests without a dedicated branch
     * are shown as an error instead.
     */
    @Override
    public void onFailure(Object o, Throwable t, long requestId) {

        // Removed before the attachment check, so the pending set still drains while the view is
        // gone.
        requestIds.remove(requestId);

        if (!isViewAttached()) {
            return;
        }

        // A failed asset lookup for search results also ends the search state. This is a separate
        // if, so the chain below still runs; with no matching branch, it reports the error.
        if (requestId == requestVideoAssetsId) {
            isSearch = false;
        }

        // Passing null makes each recommendation processor reset its pending id and clear its id
        // lists. Without that reset, requestPerGroupData would keep waiting and the other rows
        // would never be fetched.
        if (requestId == requestCampaignRecommendationsId) {
            processCampaignRecommendations(null);
        } else if (requestId == requestCaptivateRecommendationsId) {
            processHeroRecommendations(null);
        } else if (requestId == requestRfyId) {
            processRfyRecommendations(null);
        } else if (requestId == requestCaptivateDontMissId) {
            processDontMissRecommendations(null);
        } else if (requestId == requestOleId) {
            processOleAssets(null);
        } else if (requestId == requestToolboxId) {
            processToolboxContents(null);
        } else if (requestId == requestSectionId) {
            processSectionAssets(null);
        } else if (requestId == requestVixId) {
            processVixAssets(null);
        } else if (requestId == requestPrimeId) {
            processPrimeAssets(null);
        } else if (requestId == requestBrightcoveId) {
            // loadBrightcoveItems(null) makes the view show an empty single-asset result.
            isSearch = false;
            loadBrightcoveItems(null);
        }
        else if (t != null) {
            getView().setLoading(false);
            getView().showError(t);
        }
        else {
            getView().setLoading(false);
            getView().showError(new Throwable("No hay informaci\u00f3n para mostrar"));
        }

        // The batch ends when no request is pending: loading is switched off, then either the
        // collected assets are sent for an infinite load or onLoadComplete is called. Follow-up
        // requests queued by the processors above keep the set non-empty and delay this.
        if (requestIds.isEmpty() && isViewAttached()) {
            getView().setLoading(false);

            if (isInfiniteLoad) {
                isInfiniteLoad = false;
                getView().showMoreAssets(moreAssets.isEmpty() ? null : moreAssets);
            } else {
                getView().onLoadComplete();
            }
        }

    }

    /**
     * Mirrors onFailure, with one difference. An auth error with a null throwable on an unrouted
     * request shows no error, but the end-of-batch check still runs.
     */
    @Override
    public void onAuthError(Object o, Throwable t, long requestId) {
        requestIds.remove(requestId);

        if (!isViewAttached()) {
            return;
        }

        if (requestId == requestVideoAssetsId) {
            isSearch = false;
        }

        if (requestId == requestCampaignRecommendationsId) {
            processCampaignRecommendations(null);
        } else if (requestId == requestCaptivateRecommendationsId) {
            processHeroRecommendations(null);
        } else if (requestId == requestRfyId) {
            processRfyRecommendations(null);
        }  else if (requestId == requestCaptivateDontMissId) {
            processDontMissRecommendations(null);
        } else if (requestId == requestOleId) {
            processOleAssets(null);
        } else if (requestId == requestToolboxId) {
            processToolboxContents(null);
        } else if (requestId == requestSectionId) {
            processSectionAssets(null);
        } else if (requestId == requestVixId) {
            processVixAssets(null);
        } else if (requestId == requestPrimeId) {
            processPrimeAssets(null);
        } else if (requestId == requestBrightcoveId) {
            isSearch = false;
            loadBrightcoveItems(null);
        }
        else if (t != null) {
            getView().setLoading(false);
            getView().showError(t);
        }

        if (requestIds.isEmpty() && isViewAttached()) {
            getView().setLoading(false);

            if (isInfiniteLoad) {
                isInfiniteLoad = false;
                getView().showMoreAssets(moreAssets.isEmpty() ? null : moreAssets);
            } else {
                getView().onLoadComplete();
            }
        }

    }

    /**
     * No attachment check here; each handler returns early when the view is detached, and the id
     * is removed either way. Branch order matters. The campaign id is tested first, then
     * collection replies by type, then the search id. Every ResponseAsset is then split by request
     * id, with appendAssets as the fallback. Provider and recommendation ids come next, and
     * favorite and URL replies are matched last by type. A reply matching none of these is
     * dropped.
     */
    @Override
    public void onSuccess(Object o, long requestId) {
        requestIds.remove(requestId);

        if (requestId == requestCampaignRecommendationsId) {
            processCampaignRecommendations((RecommendationsResultResponse) o);
        } else if (o instanceof ResponseCollection) {
            processCollections((ResponseCollection) o);
        } else if (requestId == requestBrightcoveId) {
            isSearch = false;
            loadBrightcoveItems((List<XdrBrightcoveItemResponse>) o);
        } else if (o instanceof ResponseAsset) {
            // Section-search replies are also ResponseAsset, which is why requestSectionId is
            // tested inside this branch rather than beside the other provider ids.
            if (requestId == requestFeaturedId) {
                showChannels((ResponseAsset) o);
            } else if (requestId == requestVideoAssetsId) {
                showAssetDetail((ResponseAsset) o);
            } else if (requestId == categoryTagsRequest) {
                showFeaturedAssets((ResponseAsset) o);
            } else if (requestId == channelListRequest) {
                showAssetList((ResponseAsset) o);
            } else if (requestId == requestUserInfoId) {
                showGenres((ResponseAsset) o);
            } else if (requestId == requestSectionId) {
                processSectionAssets((ResponseAsset) o);
            } else {
                appendAssets((ResponseAsset) o);
            }
        } else if (requestId == requestOleId) {
            processOleAssets((List<OleAsset>) o);
        } else if (requestId == requestToolboxId) {
            processToolboxContents((ResponseContent) o);
        } else if (requestId == requestVixId) {
            processVixAssets((VixAsset[]) o);
        } else if (requestId == requestPrimeId) {
            processPrimeAssets((PrimeAsset[]) o);
        } else if (requestId == requestCaptivateRecommendationsId) {
            processHeroRecommendations((RecommendationsResultResponse) o);
        } else if (requestId == requestRfyId) {
            processRfyRecommendations((RecommendationsResultResponse) o);
        } else if (requestId == requestCaptivateDontMissId) {
            processDontMissRecommendations((RecommendationsResultResponse) o);
        } else if (o instanceof ResponseAddDeleteFavoriteOoyala) {
            onOoyalaFavoriteChanged((ResponseAddDeleteFavoriteOoyala) o);
        } else if (o instanceof ResponseAddFavoriteToolbox) {
            onToolboxFavoriteAdded((ResponseAddFavoriteToolbox) o);
        } else if (o instanceof ResponseDeleteFavoriteToolbox) {
            onToolboxFavoriteDeleted((ResponseDeleteFavoriteToolbox) o);
        } else if (o instanceof ResponseUrlToolbox) {
            onToolboxUrl((ResponseUrlToolbox) o);
        }

        // Checking after dispatch lets processCollections, loadBrightcoveItems and
        // requestPerGroupData add follow-up ids that keep the batch open.
        if (requestIds.isEmpty() && isViewAttached()) {
            getView().setLoading(false);

            if (isInfiniteLoad) {
                isInfiniteLoad = false;
                getView().showMoreAssets(moreAssets.isEmpty() ? null : moreAssets);
            } else {
                getView().onLoadComplete();
            }
        }
    }

    /**
     * Handles the name-search reply for items in the offPlatformCaptivate lists. Each asset is
     * indexed by name in referenceItems and, through an else-if chain, tagged and put into at most
     * one list. Campaign matches are only flagged off-platform, because buildCampaigns picks
     * campaign items from referenceItems.
     */
    public final void processSectionAssets(ResponseAsset response) {

        if (!isViewAttached()) {
            return;
        }

        // A null reply, as passed after a failure, publishes nothing here, unlike the other
        // provider processors, which republish regardless.
        if (response != null && response.getAssets() != null) {
            // Walking backwards while inserting at index 0 keeps the reply's order and puts these
            // items ahead of those already present. Example: reply A, B, C and hero list [X]. C
            // gives [C, X], B gives [B, C, X], A gives [A, B, C, X].
            for (int index = response.getAssets().size() - 1; index >= 0; index--) {
                Asset object = response.getAssets().get(index);
                referenceItems.put(object.getName(), object);
                // An asset recommended in several rows is handled only by the first matching
                // check, in the order hero, RFY, don't-miss, campaign. The other provider
                // processors use independent checks instead.
                if (offPlatformCaptivate.contains(object.getName())) {
                    object.setThinkAnalyticsUseCaseId("RECS/HERO");
                    heroItems.add(0, object);
                } else if (offPlatformRfyCaptivate.contains(object.getName())) {
                    object.setThinkAnalyticsUseCaseId("RECS/RFY");
                    rfyItems.add(0, object);
                } else if (offPlatformDontMissCaptivate.contains(object.getName())) {
                    object.setThinkAnalyticsUseCaseId("RECS/DONT_MISS");
                    dontMissItems.add(0, object);
                } else if(offPlatformCampaignCaptivateAssets.contains(object.getName())){
                    object.isOffPlatform = true;
                    object.setThinkAnalyticsUseCaseId("RECS/CAMPAINGS");
                }
            }

            // All four outputs are republished after each provider reply, so the view fills in
            // progressively as providers answer.
            List<Campaign> localCampaigns = buildCampaigns();
            // Hero items are filtered and reordered to the hero recommendation order. RFY and
            // don't-miss items are shown in the order they were collected.
            getView().showHeroItems(filterByRecommendationIds(heroItems));
            getView().showRfyItems(rfyItems);
            getView().showDontMissItems(dontMissItems);
            getView().showCampaigns(localCampaigns);
        }
    }

    /**
     * Rebuilds all campaign state from a campaign reply. It keeps campaigns whose id starts with
     * OTT_ and sorts them by their numeric part. Each recommendation is filed under its campaign
     * and into a provider bucket, then requestPerGroupData is tried.
     */
    public final void processCampaignRecommendations(RecommendationsResultResponse response) {

        // Reset before the attachment check, so this request no longer counts as pending even if
        // the view has gone.
        requestCampaignRecommendationsId = Long.MAX_VALUE;
        if (!isViewAttached()) {
            return;
        }

        localCampaigns.clear();
        // referenceItems is emptied only here. Provider items from an earlier round stay available
        // to buildCampaigns until a new campaign reply is processed.
        referenceItems.clear();
        localCampaignsRecommendations.clear();
        localAssetReferences.clear();

        offPlatformCampaignCaptivateAssets.clear();
        offPlatformCampaignToolboxAssets.clear();
        offPlatformCampaignOleAssets.clear();
        offPlatformCampaignVixAssets.clear();
        offPlatformCampaignAmazonAssets.clear();

        if (response != null) {


            if (response != null && response.getRecommendationsResult() != null) {
                // Both the recommendations and the campaign list are needed. If either is missing,
                // all campaign state stays empty and buildCampaigns returns no campaigns.
                if (response != null && response.getRecommendationsResult().getRecommendations() != null && response.getRecommendationsResult().getRecommendations().getRecommendation() != null && response.getRecommendationsResult().getCampaigns() != null) {
                    List<RecommendationParametersModel> localList = response.getRecommendationsResult().getRecommendations().getRecommendation();
                    List<Campaign> originalCampaigns = response.getRecommendationsResult().getCampaigns().campaignList;

                    for(Campaign campaign: originalCampaigns){
                        // Recommendations tied to campaigns without the OTT_ prefix are still
                        // bucketed and fetched below, but belong to no shown campaign.
                        if(campaign.campaignId != null && campaign.campaignId.startsWith("OTT_")){
                            localCampaigns.add(campaign);
                        }
                    }

                    // Campaigns are ordered by the digits contained in their ids
                    Collections.sort(localCampaigns, new Comparator<Campaign>() {
                        // Strips every non-digit and parses the rest. OTT_3 gives 3 and OTT_10
                        // gives 10, so OTT_3 sorts first even though it comes later as text. An id
                        // without digits, or with more digits than an int can hold, counts as 0.
                        public int parseCampaignNumber(String campaignId) {
                            try {
                                String numberPart = campaignId.replaceAll("\\D", "");

                                return numberPart.isEmpty() ? 0 : Integer.parseInt(numberPart);
                            } catch (Exception e) {
                                return 0;
                            }
                        }

                        @Override
                        public int compare(Campaign campaign1, Campaign campaign2) {
                            int number1 = parseCampaignNumber(campaign1.campaignId);
                            int number2 = parseCampaignNumber(campaign2.campaignId);

                            // Both numbers are non-negative ints, so the subtraction cannot
                            // overflow. Collections.sort is stable, so campaigns with equal
                            // numbers keep their reply order.
                            return number1 - number2;
                        }
                    });

                    // Each kept campaign gets its own empty recommendation and asset lists.
                    // Recommendations below are filed only under campaign ids that have such a
                    // list.
                    for (Campaign campaing: this.localCampaigns) {
                        localCampaignsRecommendations.put(campaing.campaignId, new ArrayList<RecommendationParametersModel>());
                        localAssetReferences.put(campaing.campaignId, new ArrayList<Object>());
                    }

                    for (RecommendationParametersModel localRecommendation: localList) {
                        if(localRecommendation.getCampaignId() != null){
                            if(localCampaignsRecommendations.get(localRecommendation.getCampaignId()) != null){
                                localCampaignsRecommendations.get(localRecommendation.getCampaignId()).add(localRecommendation);
                            }
                        }

                        // The provider comes from the lowercased group-name prefix, tested in the
                        // order toolbox, ole, vix, amazon. Any other group goes to the
                        // offPlatformCaptivate bucket, which is later looked up by name. The hero,
                        // RFY and don't-miss processors use the same rule.
                        if (localRecommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("toolbox")){
                            offPlatformCampaignToolboxAssets.add(localRecommendation.getContentItemId());
                        } else if (localRecommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("ole")){
                            offPlatformCampaignOleAssets.add(localRecommendation.getContentItemId());
                        } else if (localRecommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("vix")){
                            offPlatformCampaignVixAssets.add(localRecommendation.getContentItemId());
                        } else if (localRecommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("amazon")){
                            offPlatformCampaignAmazonAssets.add(localRecommendation.getContentItemId());
                        } else {
                            offPlatformCampaignCaptivateAssets.add(localRecommendation.getContentItemId());
                        }
                    }
                }
            }
        }

        // Runs even after a null or partial reply, so a failed campaign request does not block the
        // provider fetches for the other rows.
        requestPerGroupData();
    }


    /**
     * Shows the search results, then requests all their assets in one call with the ids joined by
     * commas and the result count passed along. For video ids v1 and v2 the call gets "v1,v2" and
     * 2. The reply reaches showAssetDetail through requestVideoAssetsId. An empty list starts no
     * request; null, used after a failure, shows an empty single asset.
     */
    public void loadBrightcoveItems(List<XdrBrightcoveItemResponse> request) {

        if (!isViewAttached()) {
            return;
        }

        if (request != null) {
            getView().showBrightcoveItems(request);
            String assetIds = null;

            for (int index = 0; index < request.size(); index++) {
                if (assetIds == null) {
                    assetIds = request.get(index).getVideo_id();
                } else {
                    assetIds = assetIds + "," + request.get(index).getVideo_id();
                }
            }

            if (assetIds != null) {
                requestVideoAssetsId = SkyContentApi.getAssetByVideoId(assetIds, request.size(), this);
                requestIds.add(requestVideoAssetsId);
            }
        } else {
            getView().showSingleAsset(null);
        }
    }

    /**
     * Both outcomes switch loading off; a null reply shows a URL error instead of the URL.
     */
    public void onToolboxUrl(ResponseUrlToolbox res) {

        if (!isViewAttached()) {
            return;
        }

        if (res != null) {
            getView().setLoading(false);
            getView().showToolboxUrl(res);
        } else {
            getView().setLoading(false);
            getView().showToolboxUrlError();
        }
    }

    /**
     * Reached for the video-asset lookup started by loadBrightcoveItems. Passes the reply through
     * unchanged, null included.
     */
    public void showAssetDetail(ResponseAsset response) {

        if (!isViewAttached()) {
            return;
        }

        if (response != null) {
            getView().showSingleAsset(response);
        } else {
            getView().showSingleAsset(null);
        }
    }

    /**
     * Passes the asset list on, or null when the reply or its list is missing.
     */
    public void showFeaturedAssets(ResponseAsset response) {

        if (!isViewAttached()) {
            return;
        }

        if (response != null && response.getAssets() != null) {
            getView().showFeaturedList(response.getAssets());
        } else {
            getView().showFeaturedList(null);
        }
    }

    /**
     * Buckets ids by provider like the other recommendation processors. It also records every
     * recommended id, in reply order and whatever the provider, in captivateReferenceIds, which
     * filterByRecommendationIds uses to order and filter the hero row.
     */
    public final void processHeroRecommendations(RecommendationsResultResponse response) {

        requestCaptivateRecommendationsId = Long.MAX_VALUE;
        if (!isViewAttached()) {
            return;
        }
        // Cleared even for a null reply, so a failed hero request leaves no stale hero ids for
        // requestPerGroupData or the provider processors.
        captivateReferenceIds.clear();
        offPlatformCaptivate.clear();
        offPlatformToolbox.clear();
        offPlatformOle.clear();
        offPlatformVix.clear();
        offPlatformPrime.clear();

        if (response != null) {


            if (response != null && response.getRecommendationsResult() != null) {
                if (response != null && response.getRecommendationsResult().getRecommendations() != null && response.getRecommendationsResult().getRecommendations().getRecommendation() != null) {
                    List<RecommendationParametersModel> localList = response.getRecommendationsResult().getRecommendations().getRecommendation();
                    for (RecommendationParametersModel localRecommendation: localList) {
                        if (localRecommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("toolbox")){
                            offPlatformToolbox.add(localRecommendation.getContentItemId());
                        } else if (localRecommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("ole")){
                            offPlatformOle.add(localRecommendation.getContentItemId());
                        } else if (localRecommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("vix")){
                            offPlatformVix.add(localRecommendation.getContentItemId());
                        } else if (localRecommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("amazon")){
                            offPlatformPrime.add(localRecommendation.getContentItemId());
                        } else {
                            offPlatformCaptivate.add(localRecommendation.getContentItemId());
                        }
                        captivateReferenceIds.add(localRecommendation.getContentItemId());
                    }
                }
            }
        }

        requestPerGroupData();
    }

    // Once no recommendation request is pending, fetch the referenced items from each provider
    public final void requestPerGroupData() {
        // Each of the four recommendation processors calls this, but only the last one to finish
        // passes the check. With hero and RFY both requested, the first reply leaves the other id
        // pending and nothing is fetched. The second reply finds all four at Long.MAX_VALUE and
        // starts the fetches.
        if (requestCaptivateRecommendationsId == Long.MAX_VALUE && requestRfyId == Long.MAX_VALUE && requestCaptivateDontMissId == Long.MAX_VALUE && requestCampaignRecommendationsId == Long.MAX_VALUE) {
            // Merging the hero, RFY, don't-miss and campaign ids into a set requests an item once
            // even when several rows recommend it. The set's iteration order means the request
            // list does not follow recommendation order.
            HashSet<String> primeIds = new HashSet<>(offPlatformPrime);
            primeIds.addAll(offPlatformRfyPrime);
            primeIds.addAll(offPlatformDontMissPrime);
            primeIds.addAll(offPlatformCampaignAmazonAssets);
            // The Amazon, Toolbox, Ole and Vix fetches also depend on their feature flags, while
            // the name search runs whenever it has ids. A provider with no ids gets no request.
            if (FeatureFlags.amazonEnabled && !primeIds.isEmpty()) {
                requestPrimeId = AmazonApi.getAssetsByIds(new ArrayList(primeIds), this);
                requestIds.add(requestPrimeId);
            }

            HashSet<String> captivateIds = new HashSet<>(offPlatformCaptivate);
            captivateIds.addAll(offPlatformRfyCaptivate);
            captivateIds.addAll(offPlatformDontMissCaptivate);
            captivateIds.addAll(offPlatformCampaignCaptivateAssets);
            if (!captivateIds.isEmpty()) {
                // The reply comes back as a ResponseAsset and is routed by requestSectionId to
                // processSectionAssets.
                requestSectionId = SkyContentApi.searchAssetsByNames(new ArrayList(captivateIds), 10000, this);
                requestIds.add(requestSectionId);
            }

            HashSet<String> toolboxIds = new HashSet<>(offPlatformToolbox);
            toolboxIds.addAll(offPlatformRfyToolbox);
            toolboxIds.addAll(offPlatformDontMissToolbox);
            toolboxIds.addAll(offPlatformCampaignToolboxAssets);
            if (FeatureFlags.toolboxEnabled && !toolboxIds.isEmpty()) {
                requestToolboxId = ToolboxApi.getContentsByIds(new ArrayList(toolboxIds), this);
                requestIds.add(requestToolboxId);
            }


            HashSet<String> oleIds = new HashSet<>(offPlatformOle);
            oleIds.addAll(offPlatformRfyOle);
            oleIds.addAll(offPlatformDontMissOle);
            oleIds.addAll(offPlatformCampaignOleAssets);
            if (FeatureFlags.oleEnabled && !oleIds.isEmpty()){
                requestOleId = OleAssetApi.fetchAssetsByIds(new ArrayList<String>(oleIds), this);
                requestIds.add(requestOleId);
            }

            HashSet<String> vixIds = new HashSet<>(offPlatformVix);
            vixIds.addAll(offPlatformRfyVix);
            vixIds.addAll(offPlatformDontMissVix);
            vixIds.addAll(offPlatformCampaignVixAssets);
            if (FeatureFlags.vixEnabled && !vixIds.isEmpty()){
                requestVixId = VixApi.getAssetsByIds(new ArrayList<String>(vixIds), this);
                requestIds.add(requestVixId);
            }
        }
    }

    /**
     * Indexes each Toolbox content by id in referenceItems and appends it to every list whose
     * Toolbox ids contain it. The checks are independent, so one object can be in several lists
     * and keeps the use-case id of the last match. A null reply still republishes the lists and
     * campaigns.
     */
    public final void processToolboxContents(ResponseContent response) {

        if (!isViewAttached()) {
            return;
        }
        if (response != null && response.getContents() != null) {
            for (Content object: response.getContents()) {
                referenceItems.put(object.getId(), object);
                if (offPlatformToolbox.contains(object.getId())) {
                    object.setThinkAnalyticsUseCaseId("RECS/HERO");
                    heroItems.add(object);
                }
                if(offPlatformRfyToolbox.contains(object.getId())){
                    object.setThinkAnalyticsUseCaseId("RECS/RFY");
                    rfyItems.add(object);
                }

                if(offPlatformDontMissToolbox.contains(object.getId())){
                    object.setThinkAnalyticsUseCaseId("RECS/DONT_MISS");
                    dontMissItems.add(object);
                }

                if(offPlatformCampaignToolboxAssets.contains(object.getId())){
                    object.isOffPlatform = true;
                    object.setThinkAnalyticsUseCaseId("RECS/CAMPAINGS");
                }
            }
        }


        List<Campaign> localCampaigns = buildCampaigns();
        getView().showHeroItems(filterByRecommendationIds(heroItems));
        getView().showRfyItems(rfyItems);
        getView().showDontMissItems(dontMissItems);
        getView().showCampaigns(localCampaigns);
    }

    /**
     * Same matching as processToolboxContents, keyed by the Ole asset id. A null list still
     * republishes what was collected so far.
     */
    public final void processOleAssets(List<OleAsset> assets) {
        if (!isViewAttached()) {
            return;
        }
        if (assets != null){
            for (OleAsset asset: assets) {
                referenceItems.put(asset.getAssetId(), asset);
                if (offPlatformOle.contains(asset.getAssetId())) {
                    asset.setThinkAnalyticsUseCaseId("RECS/HERO");
                    heroItems.add(asset);
                }
                if(offPlatformRfyOle.contains(asset.getAssetId())){
                    asset.setThinkAnalyticsUseCaseId("RECS/RFY");
                    rfyItems.add(asset);
                }

                if(offPlatformDontMissOle.contains(asset.getAssetId())){
                    asset.setThinkAnalyticsUseCaseId("RECS/DONT_MISS");
                    dontMissItems.add(asset);
                }

                if(offPlatformCampaignOleAssets.contains(asset.getAssetId())){
                    asset.isOffPlatform = true;
                    asset.setThinkAnalyticsUseCaseId("RECS/CAMPAINGS");
                }

            }
        }
        List<Campaign> localCampaigns = buildCampaigns();
        getView().showHeroItems(filterByRecommendationIds(heroItems));
        getView().showRfyItems(rfyItems);
        getView().showDontMissItems(dontMissItems);
        getView().showCampaigns(localCampaigns);
    }

    /**
     * Keyed by the Vix id. An empty array is treated like null: nothing is indexed, but the lists
     * are still republished.
     */
    public final void processVixAssets(VixAsset[] assets) {
        if (!isViewAttached()) {
            return;
        }
        if (assets != null && assets.length > 0){
            for (VixAsset asset: assets) {
                referenceItems.put(asset.getId(), asset);
                if (offPlatformVix.contains(asset.getId())) {
                    asset.setThinkAnalyticsUseCaseId("RECS/HERO");
                    heroItems.add(asset);
                }
                if(offPlatformRfyVix.contains(asset.getId())){
                    asset.setThinkAnalyticsUseCaseId("RECS/RFY");
                    rfyItems.add(asset);
                }

                if(offPlatformDontMissVix.contains(asset.getId())){
                    asset.setThinkAnalyticsUseCaseId("RECS/DONT_MISS");
                    dontMissItems.add(asset);
                }

                if(offPlatformCampaignVixAssets.contains(asset.getId())){
                    asset.isOffPlatform = true;
                    asset.setThinkAnalyticsUseCaseId("RECS/CAMPAINGS");
                }

            }
        }
        List<Campaign> localCampaigns = buildCampaigns();
        getView().showHeroItems(filterByRecommendationIds(heroItems));
        getView().showRfyItems(rfyItems);
        getView().showDontMissItems(dontMissItems);
        getView().showCampaigns(localCampaigns);
    }

    /**
     * Keyed by program id and matched against the Amazon buckets of each row.
     */
    public final void processPrimeAssets(PrimeAsset[] assets) {
        if (!isViewAttached()) {
            return;
        }
        if (assets != null && assets.length > 0){
            for (PrimeAsset asset: assets) {
                referenceItems.put(asset.getProgramId(), asset);
                if (offPlatformPrime.contains(asset.getProgramId())) {
                    asset.setThinkAnalyticsUseCaseId("RECS/HERO");
                    heroItems.add(asset);
                }
                if(offPlatformRfyPrime.contains(asset.getProgramId())){
                    asset.setThinkAnalyticsUseCaseId("RECS/RFY");
                    rfyItems.add(asset);
                }

                if(offPlatformDontMissPrime.contains(asset.getProgramId())){
                    asset.setThinkAnalyticsUseCaseId("RECS/DONT_MISS");
                    dontMissItems.add(asset);
                }

                if (offPlatformCampaignAmazonAssets.contains(asset.getProgramId())) {
                    asset.isOffPlatform = true;
                    asset.setThinkAnalyticsUseCaseId("RECS/CAMPAINGS");
                }

            }
        }
        List<Campaign> localCampaigns = buildCampaigns();
        getView().showHeroItems(filterByRecommendationIds(heroItems));
        getView().showRfyItems(rfyItems);
        getView().showDontMissItems(dontMissItems);
        getView().showCampaigns(localCampaigns);
    }

    // Orders the items by the hero recommendation ids
    public final List<Object> filterByRecommendationIds(List<Object> originalList) {


        // Builds a new list in captivateReferenceIds order. For each id, every item whose key
        // contains it is appended (asset name for catalogue assets, id or program id for the
        // others). Items matching no id are left out, an item matching two ids appears twice, and
        // matching is by substring. Example: ids [X1, X2] and items [B named X2, A named X1] give
        // [A, B]; an item named X12 would also match X1.
        List<Object> filteredItems = new ArrayList<>();

        for (String contentId : captivateReferenceIds) {
            for (Object filteredItem : originalList) {
                if (filteredItem instanceof Asset && (((Asset) filteredItem).getName().contains(contentId))) {
                    filteredItems.add(filteredItem);
                } else if (filteredItem instanceof Content && (((Content) filteredItem).getId().contains(contentId))) {
                    filteredItems.add(filteredItem);
                } else if (filteredItem instanceof OleAsset && (((OleAsset) filteredItem).getAssetId().contains(contentId))) {
                    filteredItems.add(filteredItem);
                } else if (filteredItem instanceof VixAsset && (((VixAsset) filteredItem).getId().contains(contentId))) {
                    filteredItems.add(filteredItem);
                } else if (filteredItem instanceof PrimeAsset && (((PrimeAsset) filteredItem).getProgramId().contains(contentId))){
                    filteredItems.add(filteredItem);
                }
            }
        }

        return filteredItems;
    }

    /**
     * Refills each campaign's asset list from referenceItems in recommendation order, skipping ids
     * not fetched yet, and returns only campaigns with at least one asset. The lists are rebuilt
     * on every call, so campaigns grow as replies arrive. Example: a campaign recommending a
     * Toolbox item and an Ole item has one asset after the first reply and two after the second.
     */
    public final List<Campaign> buildCampaigns() {
        for (Map.Entry<String, List<RecommendationParametersModel>> campaignRecommendationObject: localCampaignsRecommendations.entrySet()) {
            String campaignId = campaignRecommendationObject.getKey();
            List<Object> localAssets = localAssetReferences.get(campaignId);

            if(localAssets == null){
                continue;
            }

            // The same list object is cleared and refilled rather than replaced. A list already
            // assigned to Campaign.assets and handed to the view changes with each rebuild.
            localAssets.clear();

            for (RecommendationParametersModel recommendation: campaignRecommendationObject.getValue()) {
                Object item = referenceItems.get(recommendation.getContentItemId());

                if(item == null){
                    continue;
                }

                localAssets.add(item);
            }
        }

        for (Campaign campaign: localCampaigns) {
            campaign.assets = localAssetReferences.get(campaign.campaignId);
        }

        // The result keeps the sorted order of localCampaigns. A campaign with no fetched asset
        // yet is left out but keeps its empty list for later rebuilds.
        List<Campaign> clearCampaigns = new ArrayList<>();

        for (Campaign campaign: localCampaigns) {
            List<Object> campaignAssets = localAssetReferences.get(campaign.campaignId);
            campaign.assets = campaignAssets;
            if(campaignAssets != null && !campaignAssets.isEmpty()) {
                clearCampaigns.add(campaign);
            }
        }

        return clearCampaigns;
    }

    /**
     * Keeps only assets with a non-empty channel list. A missing reply sends null, while a reply
     * where no asset has channels sends an empty list.
     */
    public void showChannels(ResponseAsset response) {

        if (!isViewAttached()) {
            return;
        }

        List list = new ArrayList<Asset>();

        if (response != null && response.getAssets() != null) {
            for (Asset object: response.getAssets()) {
                if (object.getChannels() != null && !object.getChannels().isEmpty()) {
                    list.add(object);
                }
            }

            getView().showChannelList(list);
        } else {
            getView().showChannelList(null);
        }


    }

    /**
     * Adds the reply's assets to moreAssets, which reaches the view only when the batch ends. A
     * null reply adds nothing.
     */
    public void appendAssets(ResponseAsset response) {

        if (!isViewAttached()) {
            return;
        }

        if (response != null && response.getAssets() != null) {
            moreAssets.addAll(response.getAssets());
        }
    }

    /**
     * Collects the distinct values of custom metadata whose key is category (case-insensitive), in
     * first-seen order, each as a Genre built with that value for both arguments. Categories
     * Drama, Comedy, Drama give [Drama, Comedy]. The view always gets a list, empty when the reply
     * is missing.
     */
    public void showGenres(ResponseAsset response) {

        if (!isViewAttached()) {
            return;
        }

        ArrayList<Genre> list = new ArrayList<>();

        if (response != null && response.getAssets() != null) {
            AssetRelatedLoader.prepareAssets(response.getAssets());
            HashSet<String> genreSet = new HashSet<>();

            for (Asset asset : response.getAssets()) {
                List<CustomMetadatum> metadata = asset.getMetadata().getCustomMetadata();

                for (CustomMetadatum detail : metadata) {
                    if ("category".equalsIgnoreCase(detail.getCustomKey())) {
                        String genre = detail.getCustomValue();

                        if (genre != null && !genreSet.contains(genre)) {
                            genreSet.add(genre);
                            list.add(new Genre(genre, genre));
                        }
                    }
                }
            }
        }


        getView().showGenreList(list);
    }

    /**
     * Resets the RFY pending id and rebuilds the RFY per-provider id lists and rfyReferenceIds
     * from the reply, as the hero processor does. It then lets requestPerGroupData decide whether
     * to fetch.
     */
    public final void processRfyRecommendations(RecommendationsResultResponse response) {
        requestRfyId = Long.MAX_VALUE;
        if (!isViewAttached()) {
            return;
        }
        rfyReferenceIds.clear();
        offPlatformRfyCaptivate.clear();
        offPlatformRfyToolbox.clear();
        offPlatformRfyOle.clear();
        offPlatformRfyVix.clear();
        offPlatformRfyPrime.clear();

        if (response != null) {


            if (response != null && response.getRecommendationsResult() != null) {
                if (response != null && response.getRecommendationsResult().getRecommendations() != null && response.getRecommendationsResult().getRecommendations().getRecommendation() != null) {
                    List<RecommendationParametersModel> localList = response.getRecommendationsResult().getRecommendations().getRecommendation();
                    for (RecommendationParametersModel localRecommendation: localList) {
                        if (localRecommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("toolbox")){
                            offPlatformRfyToolbox.add(localRecommendation.getContentItemId());
                        } else if (localRecommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("ole")){
                            offPlatformRfyOle.add(localRecommendation.getContentItemId());
                        } else if (localRecommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("vix")){
                            offPlatformRfyVix.add(localRecommendation.getContentItemId());
                        } else if (localRecommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("amazon")){
                            offPlatformRfyPrime.add(localRecommendation.getContentItemId());
                        } else {
                            offPlatformRfyCaptivate.add(localRecommendation.getContentItemId());
                        }
                        rfyReferenceIds.add(localRecommendation.getContentItemId());
                    }
                }
            }
        }

        requestPerGroupData();
    }


    /**
     * Same as processRfyRecommendations for the don't-miss row. A null reply clears its ids and
     * still releases requestPerGroupData.
     */
    public final void processDontMissRecommendations(RecommendationsResultResponse response) {

        requestCaptivateDontMissId = Long.MAX_VALUE;
        if (!isViewAttached()) {
            return;
        }
        dontMissReferenceIds.clear();
        offPlatformDontMissCaptivate.clear();
        offPlatformDontMissToolbox.clear();
        offPlatformDontMissOle.clear();
        offPlatformDontMissVix.clear();
        offPlatformDontMissPrime.clear();

        if (response != null) {


            if (response != null && response.getRecommendationsResult() != null) {
                if (response != null && response.getRecommendationsResult().getRecommendations() != null && response.getRecommendationsResult().getRecommendations().getRecommendation() != null) {
                    List<RecommendationParametersModel> localList = response.getRecommendationsResult().getRecommendations().getRecommendation();
                    for (RecommendationParametersModel localRecommendation: localList) {
                        if (localRecommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("toolbox")){
                            offPlatformDontMissToolbox.add(localRecommendation.getContentItemId());
                        } else if (localRecommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("ole")){
                            offPlatformDontMissOle.add(localRecommendation.getContentItemId());
                        } else if (localRecommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("vix")){
                            offPlatformDontMissVix.add(localRecommendation.getContentItemId());
                        } else if (localRecommendation.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("amazon")){
                            offPlatformDontMissPrime.add(localRecommendation.getContentItemId());
                        } else {
                            offPlatformDontMissCaptivate.add(localRecommendation.getContentItemId());
                        }
                        dontMissReferenceIds.add(localRecommendation.getContentItemId());
                    }
                }
            }
        }

        requestPerGroupData();
    }



    /**
     * Shows the collections, then requests the assets of all of them in one call, with ids joined
     * by commas: ids c1 and c2 become "c1,c2". The request id is not stored, so onSuccess sends
     * the reply to appendAssets. With no collections, appendAssets(null) leaves moreAssets empty,
     * and an infinite load ends with showMoreAssets(null) once nothing else is pending.
     */
    public void processCollections(ResponseCollection response) {

        if (!isViewAttached()) {
            return;
        }

        if (response != null && response.getResults() != null) {
            List<CollectionsOoyala> results = response.getResults();
            getView().showCollections(results);
            StringBuilder ids = new StringBuilder();
            // Replaced rather than cleared, so a list passed earlier to showMoreAssets is not
            // emptied by this load.
            moreAssets = new ArrayList<Asset>();
            for (int i = 0; i < results.size(); i++) {

                if (ids.length() != 0) {
                    ids.append(",");
                }

                ids.append(results.get(i).getId());
            }

            if (ids.length() != 0) {
                requestIds.add(SkyContentApi.getCollectionAssets(ids.toString(), "all", "name", 10000, this));
            } else {
                appendAssets(null);
            }
        } else {
            appendAssets(null);
        }
    }

    /**
     * Passes the asset list on, or null when the reply or its list is missing.
     */
    public void showAssetList(ResponseAsset response) {

        if (!isViewAttached()) {
            return;
        }

        if (response != null && response.getAssets() != null) {
            getView().showAssetsList(response.getAssets());
        } else {
            getView().showAssetsList(null);
        }
    }

    /**
     * Only notifies the view; nothing is stored for this kind of favorite.
     */
    public void onOoyalaFavoriteChanged(ResponseAddDeleteFavoriteOoyala response) {

        if (!isViewAttached()) {
            return;
        }

        if (response != null) {
            getView().onFavoriteChanged();
        }
    }

    public void onToolboxFavoriteAdded(ResponseAddFavoriteToolbox response) {
        if (!isViewAttached()) {
            return;
        }

        // Both storing and notifying are skipped when the reply carries no favorites object.
        if (response != null && response.getFavoriteToolbox() != null) {
            //Put Toolbox Favorites in localStorage
            LocalStorage.put("FAVORITES_TOOLBOX", response.getFavoriteToolbox().getContents(), true);
            getView().onFavoriteChanged();
        }
    }


    public void onToolboxFavoriteDeleted(ResponseDeleteFavoriteToolbox response) {

        if (!isViewAttached()) {
            return;
        }

        // The delete reply carries the contents directly rather than inside a favorites object.
        // They are stored under the same key as after an add.
        if (response != null && response.getContents() != null) {
            //Put Toolbox Favorites in localStorage
            LocalStorage.put("FAVORITES_TOOLBOX", response.getContents(), true);
            getView().onFavoriteChanged();
        }
    }

    /**
     * Callbacks the presenter drives. Several show methods receive null when a reply failed or
     * carried no data, so implementations have to accept it.
     */
    public interface HomeView extends BaseView {
        void showError(Throwable error);

        void showAssetsList(List<Asset> assets);

        void showCollections(List<CollectionsOoyala> collections);

        void showChannelList(List<Asset> assets);

        void showBrightcoveItems(List<XdrBrightcoveItemResponse> assets);

        void showSingleAsset(ResponseAsset asset);

        void showToolboxUrlError();

        @Override
        void openItem(Object categories);

        void showMoreAssets(List<Asset> assets);

        void showGenreList(List<Genre> genres);

        void onFavoriteChanged();

        void showFeaturedList(List<Asset> assets);

        void showCampaigns(List<Campaign> recommendations);

        void onLoadComplete();

        void showToolboxUrl(ResponseUrlToolbox error);

        void openItemWithTransition(Object Object, View sharedView);

        void openItemWithProgress(Object o, View sharedView, ProgressBar progressBar);

        void toggleFavorite(Object favorites);

        void setLoading(boolean hasConnectivity);

        void showRfyItems(List<Object> favorites); //rfy

        void showDontMissItems(List<Object> favorites); //dont-miss

        void showHeroItems(List<Object> favorites); //hero
    }

    public List<String> mutualIds = new ArrayList<>();
    /**
     * Filled by collection-asset replies and unmatched ResponseAsset replies. processCollections
     * replaces it with a new list, and it is sent at the end of an infinite load.
     */
    public List<Asset> moreAssets = new ArrayList<>();

    public long requestVideoAssetsId;
    public long requestFeaturedId;
    public long categoryTagsRequest;
    public long channelListRequest;
    /**
     * Starts at Long.MAX_VALUE like the other three recommendation ids, so a load that never asks
     * for campaigns does not block requestPerGroupData.
     */
    public long requestCampaignRecommendationsId = Long.MAX_VALUE;

    /**
     * Ids of all started requests. Each callback removes its id first, and the batch is finished
     * when the set is empty.
     */
    public HashSet<Long> requestIds = new HashSet<>();

    /**
     * Hero ids split by provider, refilled by processHeroRecommendations and read by
     * requestPerGroupData and the provider processors. The Rfy, DontMiss and Campaign lists below
     * follow the same scheme for their rows.
     */
    public ArrayList<String> offPlatformToolbox = new ArrayList<>();
    public ArrayList<String> offPlatformOle = new ArrayList<>();
    public ArrayList<String> offPlatformCaptivate = new ArrayList<>();
    /**
     * All hero ids in reply order, whatever the provider; sets the hero display order.
     */
    public ArrayList<String> captivateReferenceIds = new ArrayList<>();
    public ArrayList<String> offPlatformVix = new ArrayList<>();
    public ArrayList<String> offPlatformPrime = new ArrayList<>();
    public ArrayList<Object> heroItems = new ArrayList<>();
    public ArrayList<String> offPlatformRfyToolbox = new ArrayList<>();
    public ArrayList<String> offPlatformRfyOle = new ArrayList<>();
    public ArrayList<String> offPlatformRfyCaptivate = new ArrayList<>();
    public ArrayList<String> offPlatformRfyVix = new ArrayList<>();
    public ArrayList<String> offPlatformRfyPrime = new ArrayList<>();
    /**
     * Filled alongside the RFY buckets with every RFY id in reply order.
     */
    public ArrayList<String> rfyReferenceIds = new ArrayList<>();
    public ArrayList<Object> rfyItems = new ArrayList<>();
    public ArrayList<String> offPlatformDontMissToolbox = new ArrayList<>();
    public ArrayList<String> offPlatformDontMissOle = new ArrayList<>();
    public ArrayList<String> offPlatformDontMissCaptivate = new ArrayList<>();
    public ArrayList<String> offPlatformDontMissVix = new ArrayList<>();
    public ArrayList<String> offPlatformDontMissPrime = new ArrayList<>();
    /**
     * Filled alongside the don't-miss buckets with every don't-miss id in reply order.
     */
    public ArrayList<String> dontMissReferenceIds = new ArrayList<>();
    public ArrayList<Object> dontMissItems = new ArrayList<>();
    public final ArrayList<String> offPlatformCampaignToolboxAssets = new ArrayList<>();
    public final ArrayList<String> offPlatformCampaignOleAssets = new ArrayList<>();
    public final ArrayList<String> offPlatformCampaignCaptivateAssets = new ArrayList<>();
    public final ArrayList<String> offPlatformCampaignVixAssets = new ArrayList<>();
    public final ArrayList<String> offPlatformCampaignAmazonAssets = new ArrayList<>();
    /**
     * Kept OTT_ campaigns in numeric order; buildCampaigns assigns their assets.
     */
    public final List<Campaign> localCampaigns = new ArrayList<>();
    /**
     * Campaign id to its recommendations, in reply order; these drive the asset order in
     * buildCampaigns.
     */
    public final HashMap<String, List<RecommendationParametersModel>> localCampaignsRecommendations = new HashMap<>();
    /**
     * Campaign id to the fetched items for it; the same list objects are assigned to
     * Campaign.assets.
     */
    public final HashMap<String, List<Object>> localAssetReferences = new HashMap<>();
    /**
     * Every fetched item under its provider key: asset name for catalogue assets, id for Toolbox
     * and Vix, asset id for Ole, program id for Amazon. Cleared only when a campaign reply is
     * processed.
     */
    public final HashMap<String, Object> referenceItems = new HashMap<>();

}
