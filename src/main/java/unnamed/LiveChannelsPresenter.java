/*
 * Loads live and upcoming event assets for a view, along with favorites and playback URLs, and
 * reports the results through the LiveChannelsView callbacks. loadLiveChannels starts two parallel
 * branches. One is an asset query by end time. The other is an optional label lookup followed by
 * an asset query by label ids. Both branches feed the shared assetStartTimes map. The
 * pendingResponses counter reaches 2 once each branch has delivered assets or been counted as
 * done, and only then is the merged list sorted by start time and shown. Network replies arrive
 * through onSuccess, onFailure or onAuthError, which route them by response type and stored
 * request id.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.sky.skyplus.data.model.Favorites.ResponseAddDeleteFavoriteOoyala;
import com.sky.skyplus.data.model.Favorites.ResponseFavoritesOoyala;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Label;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseLabel;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LiveChannelsPresenter extends BasePresenter<LiveChannelsPresenter.LiveChannelsView> implements BaseRequest.ResponseCallback {

    /**
     * Ids returned for the in-flight requests. onSuccess compares incoming ids against them
     * because both asset queries answer with the same response type, and the failure callbacks
     * check the label search id.
     */
    public long liveAssetsRequestId;
    public long labelAssetsRequestId;
    public long labelSearchRequestId;

    /**
     * Merged result of both asset branches, keyed by asset and holding each parsed live start
     * time. Only assets with a parseable start time are put here, so every key has a non-null date
     * for the sort.
     */
    public HashMap<Asset, Date> assetStartTimes = new HashMap<>();
    /**
     * Label names read from feature config. handleLabels uses them to pick label ids, and
     * handleLabelAssets uses them to skip those labels when choosing a sport.
     */
    public HashSet<String> labelNames = new HashSet<>();
    /**
     * Counts finished branches of the current load. The list is shown when it reaches 2, and
     * loadLiveChannels resets it to 0.
     */
    public int pendingResponses = 0;

    /**
     * Callbacks the presenter drives on the attached view.
     */
    public interface LiveChannelsView extends BaseView {
        void showLoading(boolean isLoading);

        void showFavoritesLoaded();

        void showFavoriteChanged();

        void showLiveChannels(List<Asset> liveChannels);

        void showUrl(ResponseUrlToolbox responseUrlToolbox);

        void showUrlError();

        @Override
        void showItem(Object item);

        void showItemLoading(Object item, View view, ProgressBar progressBar);

        void openItem(Object item);

        void playItem(Object item);

        void showItemDetail(Object item, View view);

        void showError(Throwable error);
    }

    /**
     * Resets the counter and label set first because every handler reads them; assetStartTimes is
     * cleared further down, before the live query is sent.
     */
    public void loadLiveChannels() {
        pendingResponses = 0;
        labelNames.clear();

        // Entries that cannot be read as strings throw JSONException and are skipped. A missing or
        // empty array leaves the set empty.
        JSONArray jsonArray = FeatureFlags.getConfig(FeatureFlags.Feature.IN_LIVE_SECTION)
                .optJSONArray("add_assets_with_label");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    labelNames.add(jsonArray.getString(i));
                } catch (JSONException e) {
                    // do nothing
                }
            }
        }

        // With no configured labels, the label branch is counted as finished at once. For example,
        // the counter starts at 1, and the live reply alone brings it to 2 and shows the list.
        if (labelNames == null || labelNames.isEmpty()) {
            pendingResponses++;
        } else {
            // All names are joined with spaces into one label search, whose reply reaches
            // handleLabels.
            labelSearchRequestId = SkyContentApi
                    .getLabels(LocalizedText.join(labelNames, " "), this);
        }

        getView().showLoading(true);

        // Midnight of the current local day: at 15:30 this becomes 00:00:00.000 of the same day,
        // so events that ended earlier today still pass the end-time filter.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        String localityCode = GigyaProfileManager.getLocalityCode();
        assetStartTimes.clear();

        // Selects assets whose live end time lies after today's midnight and whose allowed
        // countries include the profile's locality code.
        String queryString = "metadata.live-end-time:{" + DateUtils.formatDate(now.getTime()) + " TO *} AND metadata.allowed-countries:" + localityCode;
        // On devices that are not televisions, assets carrying the resolution custom key with the
        // 4k value are excluded.
        if (!AppUtils.isTelevision()) {
            queryString += " AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)";
        }

        // Requests match and placeholder assets ordered by live-start-time; liveAssetsRequestId
        // lets onSuccess route the reply to handleLiveAssets.
        this.liveAssetsRequestId = SkyContentApi.getAssetsByType("match,placeholder", "all", queryString, "live-start-time", 10000, this);
    }

    /**
     * Adds the live branch's assets to the shared map and counts the branch done. A null reply or
     * null asset list instead shows a null list and stops loading at once, without touching the
     * counter.
     */
    public void handleLiveAssets(ResponseAsset responseAsset) {
        if (!isViewAttached()) {
            return;
        }
        if (responseAsset != null && responseAsset.getAssets() != null) {
            for (Asset asset : responseAsset.getAssets()) {
                // Assets whose start time does not parse are dropped, so the comparator below
                // never meets a missing date.
                Date startDate = DateUtils.parseDate(asset.getMetadata().getLiveStartTime());
                if (startDate != null) {
                    assetStartTimes.put(asset, startDate);
                }
            }

            pendingResponses++;

            // Whichever branch finishes second shows the list, which is why this block appears in
            // both asset handlers. For example, a label reply first makes the counter 1, and this
            // reply makes it 2 and triggers the sort.
            if (pendingResponses == 2) {
                ArrayList<Asset> assets = new ArrayList<>(assetStartTimes.keySet());
                // Sorts ascending by start time, so the earliest event comes first.
                Collections.sort(assets, new Comparator<Asset>() {
                    @Override
                    public int compare(Asset o1, Asset o2) {
                        return assetStartTimes.get(o1).compareTo(assetStartTimes.get(o2));
                    }
                });
                getView().showLiveChannels(assets);
                getView().showLoading(false);
            }
        } else {
            getView().showLiveChannels(null);
            getView().showLoading(false);
        }
    }

    /**
     * Adds the label query's assets to the same map. Unlike handleLiveAssets, a null reply neither
     * counts the branch nor shows anything.
     */
    public final void handleLabelAssets(ResponseAsset responseAsset) {
        if (!isViewAttached()) {
            return;
        }
        if (responseAsset != null && responseAsset.getAssets() != null) {
            for (Asset asset : responseAsset.getAssets()) {
                Date startDate = DateUtils.parseDate(asset.getMetadata().getLiveStartTime());
                if (startDate != null) {
                    assetStartTimes.put(asset, startDate);
                    // The first label whose name is not a configured name becomes the asset's
                    // sport. For example, with configured names {A} and labels [A, B, C], the
                    // sport becomes B.
                    if (asset.getLabels() != null) {
                        for (Label label : asset.getLabels()) {
                            if (!labelNames.contains(label.getName())) {
                                asset.getMetadata().setSport(label.getName());
                                break;
                            }
                        }
                    }
                }
            }

            // Counts this branch done; the display step matches the one in handleLiveAssets.
            pendingResponses++;

            if (pendingResponses == 2) {
                ArrayList<Asset> assets = new ArrayList<>(assetStartTimes.keySet());
                Collections.sort(assets, new Comparator<Asset>() {
                    @Override
                    public int compare(Asset o1, Asset o2) {
                        return assetStartTimes.get(o1).compareTo(assetStartTimes.get(o2));
                    }
                });
                getView().showLiveChannels(assets);
                getView().showLoading(false);
            }
        }
    }

    /**
     * Turns the label search reply into ids, keeping only labels whose names are in labelNames. If
     * any match, it sends a second asset query by those ids; if none match, it counts the label
     * branch done. A null reply leaves the counter unchanged.
     */
    public final void handleLabels(ResponseLabel responseLabel) {
        if (!isViewAttached()) {
            return;
        }
        if (responseLabel != null && responseLabel.getLabels() != null) {
            ArrayList<String> labelIds = new ArrayList<>();
            for (Label label : responseLabel.getLabels()) {
                if (labelNames.contains(label.getName())) {
                    labelIds.add(label.getId());
                }
            }

            if (!labelIds.isEmpty()) {
                // Uses the same midnight, locality and non-television 4k filter as
                // loadLiveChannels, so both branches select from the same window.
                Calendar now = Calendar.getInstance();
                now.set(Calendar.HOUR_OF_DAY, 0);
                now.set(Calendar.MINUTE, 0);
                now.set(Calendar.SECOND, 0);
                now.set(Calendar.MILLISECOND, 0);

                String localityCode = GigyaProfileManager.getLocalityCode();

                String queryString = "metadata.live-end-time:{" + DateUtils.formatDate(now.getTime()) + " TO *} AND metadata.allowed-countries:" + localityCode;
                if (!AppUtils.isTelevision()) {
                    queryString += " AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)";
                }

                // Ids are joined with commas; labelAssetsRequestId lets onSuccess route the reply
                // to handleLabelAssets.
                labelAssetsRequestId = SkyContentApi
                        .getAssetsByLabel(LocalizedText.join(labelIds, ","), "all", queryString, "live-start-time", 10000, this);
            } else {
                pendingResponses++;
            }
        }
    }

    /**
     * Returns the presenter's own map, not a copy, so callers see and can change the shared state.
     */
    public static HashMap getAssetStartTimes(LiveChannelsPresenter presenter) {
        return presenter.assetStartTimes;
    }

    /**
     * Each favorites call passes the current profile's id. Replies come back through onSuccess as
     * favorites lists or add/delete responses.
     */
    public void addFavorite(Asset assetData) {
        SkyContentApi.addFavorite(assetData, GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void removeFavorite(String assetId) {
        SkyContentApi.removeFavorite(assetId, GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void loadFavorites() {
        SkyContentApi.getFavorites(GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    /**
     * Caches the returned favorite assets in local storage under a fixed key before notifying the
     * view, so the stored list is already updated when the view reacts.
     */
    public void handleFavorites(ResponseFavoritesOoyala responseFavoritesOoyala) {
        if (!isViewAttached()) {
            return;
        }
        if (responseFavoritesOoyala != null) {
            LocalStorage.put("FAVOURITES_OOYALA",
                    responseFavoritesOoyala.getAssets(), true);
            getView().showFavoritesLoaded();
        }
    }

    /**
     * Only notifies the view; the favorites list is not reloaded here.
     */
    public void handleFavoriteChanged(ResponseAddDeleteFavoriteOoyala responseAddDeleteFavoriteOoyala) {
        if (!isViewAttached()) {
            return;
        }
        if (responseAddDeleteFavoriteOoyala != null) {
            getView().showFavoriteChanged();
        }
    }


    /**
     * Shows loading and asks for the content URL of the given media path. handleUrl hides loading
     * on either outcome.
     */
    public void loadSearchQuery(String tx_media_path) {
        getView().showLoading(true);
        ToolboxApi.getContentUrl(tx_media_path, this);
    }

    public void handleUrl(ResponseUrlToolbox response) {
        if (!isViewAttached()) {
            return;
        }

        if (response != null) {
            getView().showLoading(false);
            getView().showUrl(response);
        } else {
            getView().showLoading(false);
            getView().showUrlError();
        }
    }


    /**
     * Routes each reply by its runtime type. Both asset queries return ResponseAsset, so the
     * request id decides which handler runs, and an asset reply matching neither id is ignored.
     */
    @Override
    public void onSuccess(Object response, long requestId) {
        if (response instanceof ResponseAsset) {
            if (requestId == liveAssetsRequestId) {
                handleLiveAssets((ResponseAsset) response);
            } else if (requestId == labelAssetsRequestId) {
                handleLabelAssets((ResponseAsset) response);
            }
        } else if (response instanceof ResponseFavoritesOoyala) {
            handleFavorites((ResponseFavoritesOoyala) response);
        } else if (response instanceof ResponseAddDeleteFavoriteOoyala) {
            handleFavoriteChanged((ResponseAddDeleteFavoriteOoyala) response);
        } else if (response instanceof ResponseUrlToolbox) {
            handleUrl((ResponseUrlToolbox) response);
        } else if (response instanceof ResponseLabel) {
            handleLabels((ResponseLabel) response);
        }
    }

    /**
     * A failed label search counts the label branch done, so the live branch can still bring the
     * counter to 2. The count happens before the view check, so it is kept even while no view is
     * attached. A null throwable is replaced with one carrying a fixed message.
     */
    @Override
    public void onFailure(Object response, Throwable t, long requestId) {
        if (requestId == labelSearchRequestId) {
            pendingResponses++;
        }
        if (!isViewAttached()) {
            return;
        }
        if (t != null) {
            getView().showLoading(false);
            getView().showError(t);
        } else {
            getView().showLoading(false);
            getView().showError(new Throwable("No hay información para mostrar"));
        }
    }

    /**
     * Counts a failed label search the same way as onFailure. When the throwable is null, nothing
     * is shown and loading is left as it is.
     */
    @Override
    public void onAuthError(Object response, Throwable t, long requestId) {
        if (requestId == labelSearchRequestId) {
            pendingResponses++;
        }
        if (!isViewAttached()) {
            return;
        }
        if (t != null) {
            getView().showLoading(false);
            getView().showError(t);
        }
    }

    /**
     * Removes assets whose display name equals either of two fixed titles, ignoring case. Matches
     * are collected first and removed afterwards, because removing while indexing forward would
     * skip the element after each removal. Display names must be non-null.
     */
    public static void removeTodayShow(List<Asset> assets) {
        List<Asset> assetsToRemove = new ArrayList<>();

        for (int i = 0; i < assets.size(); i++) {
            Asset asset = assets.get(i);
            if (asset.getDisplayName().equalsIgnoreCase("today")
                    || asset.getDisplayName().equalsIgnoreCase("the tonight show starring jimmy fallon")) {
                assetsToRemove.add(asset);
            }
        }
        for (Asset assetToRemove : assetsToRemove) {
            assets.remove(assetToRemove);
        }
    }
}
