/*
 * Presenter for a recommendations screen that starts requests to content, favourites, recording
 * and recommendation APIs and routes their asynchronous replies to a RecommendationView.
 * onSuccess, onFailure and onAuthError pick a handler either by the reply's type or by comparing
 * the request id with the ids the starting methods store in the public fields. Recommendation
 * replies arrive one provider at a time and are appended to recommendedItems, which
 * sortItemsByType regroups before each display. Each handler returns early when no view is
 * attached.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.sky.skyplus.data.model.CloudDVR.BodyDeleteRecordings;
import com.sky.skyplus.data.model.CloudDVR.BodyPostRecording;
import com.sky.skyplus.data.model.CloudDVR.PostRecordingErrorResponse;
import com.sky.skyplus.data.model.CloudDVR.RecordingListErrorResponse;
import com.sky.skyplus.data.model.CloudDVR.RecordingListResponse;
import com.sky.skyplus.data.model.Favorites.ResponseAddDeleteFavoriteOoyala;
import com.sky.skyplus.data.model.Favorites.ResponseFavoritesOoyala;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.ThinkAnalytics.ParametersLEARN;
import com.sky.skyplus.data.model.ThinkAnalytics.ParametersRECS;
import com.sky.skyplus.data.model.ThinkAnalytics.RecommendationParametersModel;
import com.sky.skyplus.data.model.ThinkAnalytics.RecommendationsResultResponse;
import com.sky.skyplus.data.model.ThinkAnalytics.RequestParametersLEARN;
import com.sky.skyplus.data.model.ThinkAnalytics.RequestParametersRECS;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.ResponseContent;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseAddFavoriteToolbox;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseDeleteFavoriteToolbox;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseGetFavoritesToolbox;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.prime.PrimeAsset;
import com.sky.skyplus.presentation.exceptions.CloudDvrException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Serves as the callback for the requests it starts, except the LEARN event, so one instance
 * receives replies of every kind and must tell them apart in the three callback methods.
 */
public class RecommendationPresenter extends BasePresenter<RecommendationPresenter.RecommendationView> implements BaseRequest.ResponseCallback {

    /**
     * Each field holds the id returned by the call that started the most recent request of its
     * kind; a newer request of the same kind overwrites it, so a late reply to the older request
     * no longer matches any branch keyed on that id.
     */
    public long assetRequestId;
    public long oleRecommendationsRequestId;
    public long recommendationsRequestId;
    public long searchRequestId;
    public long userRecommendationsRequestId;
    public long toolboxFavoritesRequestId;
    public long recordingListRequestId;
    public long postRecordingRequestId;
    public long deleteRecordingRequestId;

    /**
     * Handles the reply to a delete request (deleteRecordingRequestId). A null error means success
     * and passes the raw reply to the view; otherwise the error is wrapped with the code and
     * message of a PostRecordingErrorResponse body when there is one, or with code -1 and no
     * message.
     */
    public void handlePostRecordingResult(Object response, Throwable error) {
        if (!isViewAttached()) {
            return;
        }
        if (error == null) {
            getView().showRecordingResult(response);
        } else {
            CloudDvrException exception = new CloudDvrException(-1, null, CloudDvrException.OPERATION_DELETE, error);
            if (response instanceof PostRecordingErrorResponse) {
                PostRecordingErrorResponse errorResponse = (PostRecordingErrorResponse) response;
                exception = new CloudDvrException(errorResponse.getErrorCode(),
                        errorResponse.getErrorMessage(), CloudDvrException.OPERATION_DELETE, error);
            }
            getView().showError(exception);
        }
    }

    /**
     * The presenter checks isViewAttached() before calling into the view, except in
     * loadRecommendationsForContent, loadToolboxContent and loadToolboxDetails, which call
     * setLoading(true) directly and so need an attached view.
     */
    public interface RecommendationView extends BaseView {
        void showRecordingResult(Object response);
        void showRecordings(RecordingListResponse result);
        void onAssetLoaded(Asset asset, Throwable error);
        void showToolboxUrl(ResponseUrlToolbox urlToolbox);
        void showItems(List<Object> items);
        void showEmpty();
        void onFavoriteChanged();
        void onFavoritesLoaded();
        void setLoading(boolean loading);
        void onItemViewed(Object item, View view);
        void onItemSelected(Object asset);
        void onItemClicked(Object item, View view, ProgressBar bar);
        void onItemLongPressed(Object item);
        @Override
        void onError(Object t);

        void onRecordingResult(Object response, Exception exception);

        void showAssets(ResponseAsset response);

        void showError(Throwable error);
    }

    /**
     * recommendedContentIds holds every id from the latest recommendation reply in reply order,
     * including ids whose provider flag is off; recommendedItems gathers the fetched items across
     * the per-provider replies and is the list passed to showItems.
     */
    public ArrayList<String> recommendedContentIds = new ArrayList<>();
    public ArrayList<Object> recommendedItems = new ArrayList<>();

    /**
     * Handles the reply to the add request started by startRecording. On failure the view gets
     * both showError and onRecordingResult(null, exception); the code falls back to -1 when the
     * reply is not a PostRecordingErrorResponse.
     */
    public void handleRecordingResult(Object response, Throwable error) {
        if (!isViewAttached()) {
            return;
        }
        if (error == null) {
            getView().onRecordingResult(response, null);
        } else {
            CloudDvrException exception = new CloudDvrException(-1, null, CloudDvrException.OPERATION_ADD, error);
            if (response instanceof PostRecordingErrorResponse) {
                PostRecordingErrorResponse errorResponse = (PostRecordingErrorResponse) response;
                exception = new CloudDvrException(errorResponse.getErrorCode(),
                        errorResponse.getErrorMessage(), CloudDvrException.OPERATION_ADD, error);
            }
            getView().showError(exception);
            getView().onRecordingResult(null, exception);
        }
    }

    /**
     * Order matters: favourites replies are matched by type before any request-id check, and the
     * assetRequestId check runs before the general ResponseAsset check, so a single-asset reply
     * goes to handleAssetResult instead of being appended to recommendations. Other ResponseAsset
     * replies are split by searchRequestId: search results go to handleAssetsIncludingExpired, the
     * rest are treated as catalogue recommendations.
     */
    @Override
    public void onSuccess(Object response, long requestId) {
        if (response instanceof ResponseFavoritesOoyala) {
            handleOoyalaFavorites((ResponseFavoritesOoyala) response);
        } else if (response instanceof ResponseAddDeleteFavoriteOoyala) {
            handleOoyalaFavoriteChange((ResponseAddDeleteFavoriteOoyala) response);
        } else if (response instanceof ResponseGetFavoritesToolbox) {
            handleToolboxFavorites((ResponseGetFavoritesToolbox) response);
        } else if (response instanceof ResponseAddFavoriteToolbox) {
            handleToolboxFavoriteAdded((ResponseAddFavoriteToolbox) response);
        } else if (response instanceof ResponseDeleteFavoriteToolbox) {
            handleToolboxFavoriteRemoved((ResponseDeleteFavoriteToolbox) response);
        } else if (requestId == assetRequestId) {
            handleAssetResult((ResponseAsset) response, null);
        } else if (response instanceof ResponseAsset) {
            if (requestId == searchRequestId) {
                handleAssetsIncludingExpired((ResponseAsset) response);
            } else {
                handleOoyalaRecommendations((ResponseAsset) response);
            }
        } else if (response instanceof RecommendationsResultResponse) {
            handleRecommendations((RecommendationsResultResponse) response);
        } else if (response instanceof ResponseContent) {
            handleToolboxRecommendations((ResponseContent) response);
        } else if (requestId == oleRecommendationsRequestId) {
            handleOleRecommendations((List<OleAsset>) response);
        } else if (response instanceof VixAsset[]) {
            handleVixRecommendations((VixAsset[]) response);
        } else if (response instanceof PrimeAsset[]) {
            handlePrimeRecommendations((PrimeAsset[]) response);
        } else if (response instanceof ResponseUrlToolbox) {
            handleToolboxUrl((ResponseUrlToolbox) response);
        } else if (requestId == recordingListRequestId) {
            handleRecordingList((RecordingListResponse) response);
        } else if (requestId == postRecordingRequestId) {
            handleRecordingResult(response, null);
        } else if (requestId == deleteRecordingRequestId) {
            handlePostRecordingResult(response, null);
        }
    }

    /**
     * The view always gets a call: the reply itself, or null when the reply or its list including
     * expired assets is missing.
     */
    public void handleAssetsIncludingExpired(ResponseAsset response) {
        if (!isViewAttached()) {
            return;
        }
        if (response != null && response.getAssetsIncludingExpired() != null) {
            getView().showAssets(response);
        } else {
            getView().showAssets(null);
        }
    }

    /**
     * Failures are routed by request id alone. The add and delete branches substitute a plain
     * Exception for a null t because both handlers treat a null error as success. An unmatched
     * failure with a null t causes no view call and leaves the loading state as it was.
     */
    @Override
    public void onFailure(Object response, Throwable t, long requestId) {
        if (!isViewAttached()) {
            return;
        }
        if (requestId == toolboxFavoritesRequestId) {
            handleToolboxFavorites(null);
        } else if (requestId == recordingListRequestId) {
            handleRecordingListError(response, t);
        } else if (requestId == postRecordingRequestId) {
            new StringBuilder().append("adding response = ").append(response).append(", t = ").append(t);
            handleRecordingResult(response, t != null ? t : new Exception());
        } else if (requestId == deleteRecordingRequestId) {
            handlePostRecordingResult(response, t != null ? t : new Exception());
        } else if (requestId == recommendationsRequestId) {
            handleRecommendations(null);
        } else if (requestId == assetRequestId) {
            handleAssetResult(null, t);
            // handleAssetResult does not change the loading state, so it is cleared here.
            getView().setLoading(false);
        } else {
            if (t != null) {
                getView().setLoading(false);
                getView().showError(t);
            }
        }
    }

    /**
     * Routes auth errors exactly as onFailure routes other failures; the two routings should be
     * kept in step.
     */
    @Override
    public void onAuthError(Object response, Throwable t, long requestId) {
        if (!isViewAttached()) {
            return;
        }
        if (requestId == toolboxFavoritesRequestId) {
            handleToolboxFavorites(null);
        } else if (requestId == recordingListRequestId) {
            handleRecordingListError(response, t);
        } else if (requestId == postRecordingRequestId) {
            handleRecordingResult(response, t != null ? t : new Exception());
        } else if (requestId == deleteRecordingRequestId) {
            handlePostRecordingResult(response, t != null ? t : new Exception());
        } else if (requestId == recommendationsRequestId) {
            handleRecommendations(null);
        } else if (requestId == assetRequestId) {
            handleAssetResult(null, t);
            getView().setLoading(false);
        } else {
            if (t != null) {
                getView().setLoading(false);
                getView().showError(t);
            }
        }
    }

    /**
     * Only the first asset of the reply reaches the view, with t unchanged; a null reply, null
     * list or empty list gives a null asset, so a failure arrives as (null, t) and an empty
     * success as (null, null).
     */
    public void handleAssetResult(ResponseAsset response, Throwable t) {
        if (!isViewAttached()) {
            return;
        }
        if (response == null || response.getAssets() == null || response.getAssets().isEmpty()) {
            getView().onAssetLoaded(null, t);
        } else {
            getView().onAssetLoaded(response.getAssets().get(0), t);
        }
    }

    /**
     * Splits a recommendation reply into per-provider id lists and starts one fetch per non-empty
     * list whose provider is enabled; each fetch reply later appends to recommendedItems through
     * its own handler. A missing reply or list clears the items and shows an empty list.
     */
    public final void handleRecommendations(RecommendationsResultResponse response) {
        if (!isViewAttached()) {
            return;
        }
        if (response == null
            || response.getRecommendationsResult() == null
            || response.getRecommendationsResult().getRecommendations() == null
        ) {
            recommendedItems.clear();
            getView().setLoading(false);
            getView().showItems(recommendedItems);
            return;
        }
        ArrayList<String> toolboxIds = new ArrayList<>();
        ArrayList<String> oleIds = new ArrayList<>();
        ArrayList<String> vixIds = new ArrayList<>();
        ArrayList<String> skyContentIds = new ArrayList<>();
        ArrayList<String> amazonIds = new ArrayList<>();
        recommendedContentIds.clear();
        recommendedItems.clear();
        // Grouping uses the lower-cased start of the group name: a group named "VIX_Movies"
        // becomes "vix_movies" and goes to the vix list, while a name matching none of the four
        // prefixes goes to the catalogue list. Each recommendation must have a group with a
        // non-null name.
        for (RecommendationParametersModel model : response.getRecommendationsResult().getRecommendations().getRecommendation()) {
            if (model.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("toolbox")) {
                toolboxIds.add(model.getContentItemId());
            } else if (model.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("ole")) {
                oleIds.add(model.getContentItemId());
            } else if (model.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("vix")) {
                vixIds.add(model.getContentItemId());
            } else if (model.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("amazon")) {
                amazonIds.add(model.getContentItemId());
            } else {
                skyContentIds.add(model.getContentItemId());
            }
            recommendedContentIds.add(model.getContentItemId());
        }
        // When every list is empty or belongs to a provider whose feature flag is off, no fetch
        // is started, so loading is ended here.
        if ((!FeatureFlags.toolboxEnabled || toolboxIds.isEmpty()) && skyContentIds.isEmpty() && (!FeatureFlags.oleEnabled || oleIds.isEmpty()) && (!FeatureFlags.vixEnabled || vixIds.isEmpty()) && (!FeatureFlags.amazonEnabled || amazonIds.isEmpty())) {
            getView().setLoading(false);
            getView().showItems(recommendedItems);
            return;
        }
        if (!skyContentIds.isEmpty()) {
            SkyContentApi.searchAssetsByNames(skyContentIds, 10000, this);
        }
        if (FeatureFlags.toolboxEnabled && !toolboxIds.isEmpty()) {
            ToolboxApi.getContentsByIds(toolboxIds, this);
        }
        if (FeatureFlags.oleEnabled && !oleIds.isEmpty()) {
            oleRecommendationsRequestId = OleAssetApi.fetchAssetsByIds(oleIds, this);
        }
        if (FeatureFlags.vixEnabled && !vixIds.isEmpty()) {
            VixApi.getAssetsByIds(vixIds, this);
        }
        if (FeatureFlags.amazonEnabled && !amazonIds.isEmpty()) {
            AmazonApi.getAssetsByIds(amazonIds, this);
        }
    }

    public void handleRecordingList(RecordingListResponse response) {
        if (!isViewAttached()) {
            return;
        }
        // Passes the list reply to the view unchanged.
        getView().showRecordings(response);
    }

    public final void handleRecordingListError(Object response, Throwable t) {
        if (!isViewAttached()) {
            return;
        }
        // An IOException is shown as it is; otherwise a CloudDvrException is built from the error
        // body's code, using -1 when there is no such body or its code is null.
        if (t instanceof IOException) {
            getView().showError(t);
        } else if (response instanceof RecordingListErrorResponse) {
            RecordingListErrorResponse errorResponse = (RecordingListErrorResponse) response;
            getView().showError(new CloudDvrException(errorResponse.getErrorCode() != null ?
                    errorResponse.getErrorCode() : -1, errorResponse.getErrorMessage(),
                    CloudDvrException.OPERATION_LIST, t));
        } else {
            getView().showError(new CloudDvrException(-1, null,
                    CloudDvrException.OPERATION_LIST, t));
        }
    }

    /**
     * Tags each asset with the recommendation use case id that sendLearnAnalytics later reports,
     * then appends, regroups and redisplays the whole list. A null list does nothing and leaves
     * loading on.
     */
    public void handleOleRecommendations(List<OleAsset> assets) {
        if (!isViewAttached()) {
            return;
        }
        if (assets != null) {
            for (OleAsset asset : assets) {
                asset.setThinkAnalyticsUseCaseId("RECS/MLT");
            }
            getView().setLoading(false);
            recommendedItems.addAll(assets);
            sortItemsByType();
            getView().showItems(recommendedItems);
        }
    }

    public void handleOoyalaRecommendations(ResponseAsset response) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is cleared before the null check, so a catalogue reply without assets still ends
        // the loading state.
        getView().setLoading(false);
        if (response == null || response.getAssets() == null) {
            return;
        }
        for (Asset asset : response.getAssets()) {
            asset.setThinkAnalyticsUseCaseId("RECS/MLT");
        }
        recommendedItems.addAll(response.getAssets());
        sortItemsByType();
        getView().showItems(recommendedItems);
    }

    /**
     * Tags and appends each item one by one, then regroups and redisplays; a null array leaves the
     * items and the loading state untouched.
     */
    public void handlePrimeRecommendations(PrimeAsset[] assets) {
        if (!isViewAttached()) {
            return;
        }
        if (assets != null) {
            for (PrimeAsset asset : assets) {
                asset.setThinkAnalyticsUseCaseId("RECS/MLT");
                recommendedItems.add(asset);
            }
            sortItemsByType();
            getView().setLoading(false);

            getView().showItems(recommendedItems);
        }

    }

    /**
     * Each Content is tagged before the contents are appended; a null reply or null contents list
     * changes nothing.
     */
    public void handleToolboxRecommendations(ResponseContent content) {
        if (!isViewAttached()) {
            return;
        }
        if (content != null && content.getContents() != null) {
            for (Content content1 : content.getContents()) {
                content1.setThinkAnalyticsUseCaseId("RECS/MLT");
            }
            getView().setLoading(false);
            recommendedItems.addAll(content.getContents());
            sortItemsByType();
            getView().showItems(recommendedItems);
        }
    }

    /**
     * Same tag, append and regroup steps as the other array handler; the view always receives the
     * full accumulated list, not just this reply's items.
     */
    public void handleVixRecommendations(VixAsset[] content) {
        if (!isViewAttached()) {
            return;
        }
        if (content != null) {
            for (VixAsset asset : content) {
                asset.setThinkAnalyticsUseCaseId("RECS/MLT");
                recommendedItems.add(asset);
            }
            sortItemsByType();
            getView().setLoading(false);
            getView().showItems(recommendedItems);
        }
    }

    /**
     * Loading is cleared on both paths; a reply without content shows the empty state instead of a
     * URL.
     */
    public void handleToolboxUrl(ResponseUrlToolbox content) {
        if (!isViewAttached()) {
            return;
        }
        if (content != null && content.getContent() != null) {
            getView().setLoading(false);
            getView().showToolboxUrl(content);
        } else {
            getView().setLoading(false);
            getView().showEmpty();
        }
    }

    /**
     * The list is stored in LocalStorage before the view is told, so it is in place by the time
     * onFavoritesLoaded runs.
     */
    public void handleOoyalaFavorites(ResponseFavoritesOoyala content) {
        if (!isViewAttached()) {
            return;
        }
        if (content != null) {
            LocalStorage.put("FAVOURITES_OOYALA", content.getAssets(), true);
            getView().onFavoritesLoaded();
        }
    }

    public void handleOoyalaFavoriteChange(ResponseAddDeleteFavoriteOoyala content) {
        if (!isViewAttached()) {
            return;
        }
        if (content != null) {
            getView().onFavoriteChanged();
        }
    }

    /**
     * Also called with null when the favourites request fails or hits an auth error, which shows
     * the empty state; a successful reply replaces the cached list.
     */
    public void handleToolboxFavorites(ResponseGetFavoritesToolbox content) {
        if (!isViewAttached()) {
            return;
        }
        if (content != null && content.getResult() != null) {
            LocalStorage.put("FAVORITES_TOOLBOX", content.getResult(), true);
            getView().onFavoritesLoaded();
        } else {
            getView().showEmpty();
        }
    }

    /**
     * An add reply overwrites the same cache key used by handleToolboxFavorites and
     * handleToolboxFavoriteRemoved, so all three keep one cached list.
     */
    public void handleToolboxFavoriteAdded(ResponseAddFavoriteToolbox content) {
        if (!isViewAttached()) {
            return;
        }
        if (content != null && content.getFavoriteToolbox() != null) {
            LocalStorage.put("FAVORITES_TOOLBOX", content.getFavoriteToolbox().getContents(), true);
            getView().onFavoriteChanged();
        }
    }

    /**
     * A remove reply also replaces the whole cached list instead of deleting one entry.
     */
    public void handleToolboxFavoriteRemoved(ResponseDeleteFavoriteToolbox content) {
        if (!isViewAttached()) {
            return;
        }
        if (content != null && content.getContents() != null) {
            LocalStorage.put("FAVORITES_TOOLBOX", content.getContents(), true);
            getView().onFavoriteChanged();
        }
    }

    /**
     * Builds the add body from the asset, sends it, then reports a LEARN event. The asset's
     * metadata and a current profile must be non-null; the channel is optional and only the first
     * one is used. Duration is the DateUtils result divided by 1000 with integer division, so
     * 5,400,500 becomes 5400.
     */
    public void startRecording(Asset asset) {
        BodyPostRecording body = new BodyPostRecording();
        body.setAssetId(asset.getId());
        if (asset.getChannels() != null && !asset.getChannels().isEmpty())
            body.setCanalId(asset.getChannels().get(0).getId());
        body.setContentId(asset.getMetadata().getContentId());
        body.setDuration((DateUtils.durationMillis(asset.getMetadata().getLiveStartTime(),
                asset.getMetadata().getLiveEndTime()) / 1000));
        body.setGigyaProfile(GigyaProfileManager.getCurrentProfile().getId());
        body.setSkyId(asset.getName());
        body.setStartTime(asset.getMetadata().getLiveStartTime());
        GigyaProfileManager.getGigyaUser();
        // The stored id lets onSuccess and the failure callbacks route this reply to
        // handleRecordingResult.
        postRecordingRequestId = CloudDvrApi.postRecording(body, this);
        sendLearnAnalytics(asset);
    }

    /**
     * Regroups recommendedItems in place: items of none of the four listed types stay first in
     * their order, followed by the OleAsset, Content, VixAsset and PrimeAsset groups, each in
     * arrival order. For example [Asset a, VixAsset v, OleAsset o, Asset b] becomes [a, b, o, v].
     */
    public final void sortItemsByType() {
        if (recommendedItems == null) return;
        List<Object> oleAssets = new ArrayList<>();
        List<Object> toolboxContent = new ArrayList<>();
        List<Object> vixAssets = new ArrayList<>();
        List<Object> primeAssets = new ArrayList<>();
        for (Object o : recommendedItems) {
            if (o instanceof OleAsset) {
                oleAssets.add(o);
            } else if (o instanceof Content) {
                toolboxContent.add(o);
            } else if (o instanceof VixAsset) {
                vixAssets.add(o);
            } else if (o instanceof PrimeAsset) {
                primeAssets.add(o);
            }
        }
        // this doesn't filter out objects which aren't subclass of one of the above
        recommendedItems.removeAll(toolboxContent);
        // Every group is removed before being re-added, which moves the groups behind the other
        // items; adding without removing would duplicate them.
        recommendedItems.removeAll(oleAssets);
        recommendedItems.removeAll(vixAssets);
        recommendedItems.removeAll(primeAssets);

        recommendedItems.addAll(oleAssets);
        recommendedItems.addAll(toolboxContent);
        recommendedItems.addAll(vixAssets);
        recommendedItems.addAll(primeAssets);
    }

    /**
     * Deletes, in one request, each id in cloudDvrIds that matches no asset id in assetsList; ids
     * [A, B, C] with assets [A, C] delete [B]. Nothing is sent when every id matches or
     * cloudDvrIds is empty.
     */
    public void deleteMissingRecordings(List<String> cloudDvrIds, List<Asset> assetsList) {
        List<String> assetsIds = new ArrayList<>();
        for (Asset asset : assetsList) {
            assetsIds.add(asset.getId());
        }
        List<String> toRemove = new ArrayList<>();
        for (String cloudDvrId : cloudDvrIds) {
            if (!assetsIds.contains(cloudDvrId)) {
                toRemove.add(cloudDvrId);
                new StringBuilder().append("remove CloudDvr asset with id ").append(cloudDvrId);
            }
        }
        if (!toRemove.isEmpty()) {
            deleteRecordings(toRemove);
        }
    }

    /**
     * Both delete methods store deleteRecordingRequestId, so either reply goes to
     * handlePostRecordingResult; a second delete sent before the first reply arrives replaces the
     * id.
     */
    public void deleteRecording(Asset asset) {
        GigyaProfileManager.getGigyaUser();
        BodyDeleteRecordings body = new BodyDeleteRecordings();
        body.setAssets(new ArrayList<>());
        body.getAssets().add(asset.getId());
        deleteRecordingRequestId = CloudDvrApi.deleteRecordings(body, this);
    }

    public void deleteRecordings(List<String> assetsId) {
        GigyaProfileManager.getGigyaUser();
        BodyDeleteRecordings body = new BodyDeleteRecordings();
        body.setAssets(new ArrayList<>());
        for (String assetId : assetsId) {
            body.getAssets().add(assetId);
        }
        deleteRecordingRequestId = CloudDvrApi.deleteRecordings(body, this);
    }

    /**
     * Forwards the error object to the recommendation API's error report; no view call follows.
     */
    public void reportFailure(Object error) {
        RecommendationApi.reportError(error);
    }

    /**
     * Sends the event with no callback, so its result never reaches this presenter. The timestamp
     * is in epoch seconds; the device code is 5 on television, 3 on tablet and 4 otherwise; the
     * use case id is whatever was tagged on the asset, possibly null.
     */
    public static void sendLearnAnalytics(Asset asset) {
        ParametersLEARN parametersLEARN = new ParametersLEARN(
                TimeZone.getDefault().getID(),
                null,
                asset.getName(),
                asset.getName(),
                System.currentTimeMillis() / 1000,
                AppUtils.isTelevision() ? 5 : (AppUtils.isTablet() ? 3 : 4),
                Locale.getDefault().getCountry(),
                null,
                null,
                null,
                asset.getThinkAnalyticsUseCaseId());
        RequestParametersLEARN requestParametersLEARN = new RequestParametersLEARN(parametersLEARN);
        RecommendationApi.sendLearn(requestParametersLEARN, null);
    }

    /**
     * The stored id routes both the list reply and its errors, which go to
     * handleRecordingListError.
     */
    public void loadRecordings() {
        recordingListRequestId = CloudDvrApi.getRecordings(this);
    }

    /**
     * The stored id lets a failure or auth error show the empty state through
     * handleToolboxFavorites(null).
     */
    public void loadToolboxFavorites() {
        toolboxFavoritesRequestId = ToolboxApi.getFavorites(GigyaProfileManager.getCurrentProfile().getToolboxId(), this);
    }

    public void loadFavoriteRecommendations() {
        userRecommendationsRequestId = SkyContentApi.getFavorites(GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    /**
     * This call removes the item from the current profile's favourites; the reply is routed in
     * onSuccess by its type.
     */
    public void loadContentRecommendations(String ooyalaId) {
        SkyContentApi.removeFavorite(ooyalaId, GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    /**
     * Removes the content from the profile's favourites list; no request id is kept, so the reply
     * is routed by type.
     */
    public void loadToolboxTagRecommendations(String contentId) {
        ToolboxApi.removeFavorite(GigyaProfileManager.getCurrentProfile().getToolboxId(), contentId, this);
    }

    /**
     * Adds the asset to the current profile's favourites; the reply is routed by type.
     */
    public void loadSimilarAssets(Asset item) {
        SkyContentApi.addFavorite(item, GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void loadToolboxSimilar(Content item) {
        ToolboxApi.addFavorite(GigyaProfileManager.getCurrentProfile().getToolboxId(), item, this);
    }

    /**
     * The query's word count is sent with it, counted by splitting on single spaces: "news sport"
     * gives 2, and a double space adds an empty token, so "a  b" gives 3. Null or empty text
     * starts no request.
     */
    public void loadSearchRecommendations(String searchText) {
        if (searchText == null || searchText.isEmpty()) {
            return;
        }
        searchRequestId = SkyContentApi.getAssetsByIdsPaged(searchText,
                searchText.split(" ").length, this);
    }

    public void loadSearchAssets(String searchText) {
        if (searchText == null || searchText.isEmpty()) {
            return;
        }
        // Shares searchRequestId with loadSearchRecommendations, so the latest search of either
        // kind wins and its ResponseAsset reply goes to handleAssetsIncludingExpired.
        searchRequestId = SkyContentApi.searchAssetsByIds(searchText,
                searchText.split(" ").length, this);
    }

    /**
     * Needs an attached view and a non-null itemName. The name is sent with a prefix chosen by how
     * it starts: "SKYL42" becomes "[1]SKYL42" and "abc" becomes "[2]abc"; the device code follows
     * the same rule as sendLearnAnalytics.
     */
    public void loadRecommendationsForContent(String itemName) {
        ArrayList<String> localities = new ArrayList<>();
        localities.add(GigyaProfileManager.getLocalityCode());
        getView().setLoading(true);
        ParametersRECS parametersRECS = new ParametersRECS(
                TimeZone.getDefault().getID(),
                GigyaProfileManager.getCurrentProfile().getAge(),
                null,
                true,
                localities,
                false,
                AppUtils.isTelevision() ? 5 : (AppUtils.isTablet() ? 3 : 4),
                Locale.getDefault().getCountry(),
                null,
                "[" + (itemName.startsWith("cons3skyln") || itemName.startsWith("SKYL") ? 1 : 2) + "]" + itemName,
                null);

        RequestParametersRECS requestParameters = new RequestParametersRECS(parametersRECS);
        // The stored id sends failures to handleRecommendations(null), which ends loading with an
        // empty list.
        recommendationsRequestId = RecommendationApi.getRecommendations(requestParameters, this);
    }

    public void loadToolboxContent(String id) {
        // Loading is set before the request; handleToolboxRecommendations clears it only for a
        // ResponseContent reply that has contents.
        getView().setLoading(true);
        ToolboxApi.getRelatedContents(id, this);
    }

    public void loadToolboxDetails(String id) {
        // Failures of this untracked request reach the last branch of onFailure, which clears
        // loading only when t is non-null.
        getView().setLoading(true);
        ToolboxApi.getContentUrl(id, this);
    }

    /**
     * Reports with a LEARN event that the user left to a partner app to watch the item. Only
     * catalogue assets have the name the event needs; partner items are not reported.
     */
    public void trackExternalLaunch(Object item) {
        if (item instanceof Asset) {
            sendLearnAnalytics((Asset) item);
        }
    }
}
