/*
 * Presenter that sends content, favorites and cloud recording requests and routes their
 * asynchronous replies to the view. Each load method stores the id its API call returns in a
 * field. onSuccess, onFailure and onAuthError compare the long they receive against those fields
 * to choose a handler. Recording works in two steps: checkRecording or toggleRecording parks an
 * asset and fetches the recording list. The reply then decides whether that asset is recorded and,
 * for a toggle, posts or deletes a recording. Every handler first checks that a view is attached,
 * and both recording handlers clear their pending asset on every path.
 */
package unnamed;

import com.sky.skyplus.data.model.CloudDVR.BodyDeleteRecordings;
import com.sky.skyplus.data.model.CloudDVR.BodyPostRecording;
import com.sky.skyplus.data.model.CloudDVR.CloudDVRAsset;
import com.sky.skyplus.data.model.CloudDVR.PostRecordingErrorResponse;
import com.sky.skyplus.data.model.CloudDVR.RecordingListResponse;
import com.sky.skyplus.data.model.Favorites.ResponseAddDeleteFavoriteOoyala;
import com.sky.skyplus.data.model.Favorites.ResponseFavoritesOoyala;
import com.sky.skyplus.data.model.Ole.ResponseOleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseAddFavoriteToolbox;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseDeleteFavoriteToolbox;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseGetFavoritesToolbox;
import com.sky.skyplus.presentation.exceptions.CloudDvrException;

import java.util.ArrayList;
import java.util.Date;

public class RecordingFavoritePresenter<T extends RecordingFavoritePresenter.RecordingFavoriteView> extends PlayerPresenter<T> {

    /**
     * Shared by checkRecording and toggleRecording, so a later call replaces the id; the reply
     * that matches it then answers both pending assets, and the earlier reply goes unmatched.
     */
    public long listRequestId;
    /**
     * Id of the last post or delete recording call, whose reply goes to notifyRecordingResult.
     */
    public long recordingRequestId;
    /**
     * Id of the favorites list load; a failure or auth error on it ends in showFavoritesError.
     */
    public long favoritesRequestId;
    /**
     * Id of the latest add or remove favorite call.
     */
    public long favoriteRequestId;
    public long epgRequestId;
    public long assetRequestId;
    /**
     * Asset waiting for the recording list to decide between posting and deleting a recording;
     * null when no toggle is pending.
     */
    public Asset pendingRecordAsset = null;
    /**
     * Asset waiting for the recording list to report whether it is recorded; null when no check is
     * pending.
     */
    public Asset pendingCheckAsset = null;


    @Override
    public void onFailure(final Object requestId, final Throwable exception, final long requestDateTime) {
        if (!isViewAttached()) return;

        // The branches of this chain exclude each other. If a list reply arrives while both
        // pending assets are set, the check is answered and then the toggle.
        if (requestDateTime == epgRequestId) {
            if (getView() != null)
                getView().showEpgAsset(null);
        } else if (requestDateTime == assetRequestId) {
            if (getView() != null)
                getView().showAsset(null);
        } else if (requestDateTime == listRequestId && pendingCheckAsset != null) {
            // Both handlers receive a null list: the check reports not recorded and the toggle
            // reports failure through showRecordingStatus(false, null).
            checkRecordingExists(null);
            if (pendingRecordAsset != null)
                recordAsset(null);
        } else if (requestDateTime == listRequestId && pendingRecordAsset != null) {
            recordAsset(null);
        } else if (requestDateTime == recordingRequestId) {
            // A CloudDvrException is built only if the passed object is an error response;
            // otherwise the view gets false with a null exception.
            notifyRecordingResult(false, requestId, exception);
        }

        // Checked outside the chain above, so a favorites failure never reaches the parent, while
        // every other id does.
        if (requestDateTime == favoritesRequestId) {
            onFavoritesToolboxLoaded(null);
        } else {
            super.onFailure(requestId, exception, requestDateTime);
        }
    }

    @Override
    public void onSuccess(final Object object, final long requestDateTime) {
        // The parent presenter sees every reply before it is routed here.
        super.onSuccess(object, requestDateTime);

        // Type checks come before the list-id checks, so a ResponseAsset never takes the
        // recording-list path; one matching neither the EPG nor the asset id is dropped.
        if (object instanceof ResponseAsset) {
            if (requestDateTime == epgRequestId)
                this.onEpgAssetLoaded((ResponseAsset) object);
            else if (requestDateTime == assetRequestId)
                this.onRequestedAssetLoaded((ResponseAsset) object);

        } else if (object instanceof ResponseOleAsset) {
            // Ole assets are not handled here
        } else if (requestDateTime == listRequestId && pendingCheckAsset != null) {
            checkRecordingExists((RecordingListResponse) object);
            if (pendingRecordAsset != null)
                recordAsset((RecordingListResponse) object);
        } else if (requestDateTime == listRequestId && pendingRecordAsset != null) {
            recordAsset((RecordingListResponse) object);
        } else if (requestDateTime == recordingRequestId) {
            // A success reply may still be an error body, and notifyRecordingResult then passes
            // true together with a CloudDvrException.
            notifyRecordingResult(true, object, null);
        } else if (object instanceof ResponseFavoritesOoyala) {
            this.onFavoritesOoyalaLoaded((ResponseFavoritesOoyala) object);
        } else if (object instanceof ResponseGetFavoritesToolbox) {
            this.onFavoritesToolboxLoaded((ResponseGetFavoritesToolbox) object);
        } else if (requestDateTime == favoriteRequestId && object instanceof ResponseAddDeleteFavoriteOoyala) {
            this.onFavoriteOoyalaUpdated((ResponseAddDeleteFavoriteOoyala) object);
        } else if (object instanceof ResponseAddFavoriteToolbox) {
            this.onAddFavoriteToolbox((ResponseAddFavoriteToolbox) object);
        } else if (object instanceof ResponseDeleteFavoriteToolbox) {
            this.onDeleteFavoriteToolbox((ResponseDeleteFavoriteToolbox) object);
        }
    }

    public void onFavoriteOoyalaUpdated(final ResponseAddDeleteFavoriteOoyala response) {
        if (!isViewAttached()) return;

        if (response != null)
            getView().onFavoritesUpdated();
    }

    /**
     * Add and delete both write the returned contents under FAVORITES_TOOLBOX before telling the
     * view; a missing body leaves both untouched.
     */
    public void onAddFavoriteToolbox(final ResponseAddFavoriteToolbox response) {
        if (!isViewAttached()) return;

        if (response != null && response.getFavoriteToolbox() != null) {
            LocalStorage.put("FAVORITES_TOOLBOX", response.getFavoriteToolbox().getContents(), true);
            getView().onFavoritesUpdated();
        }
    }

    public void onDeleteFavoriteToolbox(final ResponseDeleteFavoriteToolbox response) {
        if (!isViewAttached()) return;

        if (response != null && response.getContents() != null) {
            LocalStorage.put("FAVORITES_TOOLBOX", response.getContents(), true);
            getView().onFavoritesUpdated();
        }
    }

    /**
     * Shows only the first asset; an empty list shows null, while a null reply or null list leaves
     * the view unchanged.
     */
    public void onRequestedAssetLoaded(final ResponseAsset response) {
        if (!isViewAttached()) return;

        if (response != null && response.getAssets() != null) {
            if (response.getAssets().size() > 0)
                getView().showAsset(response.getAssets().get(0));
            else
                getView().showAsset(null);
        }
    }

    public void onFavoritesOoyalaLoaded(final ResponseFavoritesOoyala response) {
        if (!isViewAttached()) return;

        if (response != null) {
            LocalStorage.put("FAVOURITES_OOYALA", response.getAssets(), true);
            getView().showFavorites();
        }
    }

    /**
     * Unlike the other loaders, a null reply or null result shows an error, which is how failures
     * and auth errors of the favorites request surface.
     */
    public void onFavoritesToolboxLoaded(final ResponseGetFavoritesToolbox response) {
        if (!isViewAttached()) return;

        if (response != null && response.getResult() != null) {
            LocalStorage.put("FAVORITES_TOOLBOX", response.getResult(), true);
            getView().showFavorites();
        } else
            getView().showFavoritesError();
    }

    /**
     * Same first-asset rule as onRequestedAssetLoaded, applied to the EPG slot.
     */
    public void onEpgAssetLoaded(final ResponseAsset response) {
        if (!isViewAttached()) return;

        if (response != null && response.getAssets() != null) {
            if (response.getAssets().size() > 0)
                getView().showEpgAsset(response.getAssets().get(0));
            else
                getView().showEpgAsset(null);
        }
    }


    public final void recordAsset(final RecordingListResponse response) {
        // Without a view the pending asset is still cleared, so it cannot be acted on by a later
        // reply.
        if (!isViewAttached()) {
            pendingRecordAsset = null;
            return;
        }

        if (response == null || pendingRecordAsset == null) {
            pendingRecordAsset = null;
            getView().showRecordingStatus(false, null);
            return;
        }

        boolean recorded = false;

        GigyaProfileManager.getGigyaUser();

        // The asset counts as recorded when any recording id equals its id, ignoring case; a null
        // or empty list means not recorded, so a new recording is posted.
        if (response.getAssets() != null && !response.getAssets().isEmpty())
            for (final CloudDVRAsset recording : response.getAssets())
                if (recording.getId().equalsIgnoreCase(pendingRecordAsset.getId())) {
                    recorded = true;
                    break;
                }

        // An existing recording is deleted, otherwise a new one is scheduled
        if (recorded) {
            final BodyDeleteRecordings recording = new BodyDeleteRecordings();
            recording.setAssets(new ArrayList<>());
            recording.getAssets().add(pendingRecordAsset.getId());

            recordingRequestId = CloudDvrApi.deleteRecordings(recording, this);
        } else {
            final BodyPostRecording recording = new BodyPostRecording();
            recording.setAssetId(pendingRecordAsset.getId());

            // Only the first channel is used; without channels the channel id stays unset.
            if (pendingRecordAsset.getChannels() != null && !pendingRecordAsset.getChannels().isEmpty())
                recording.setCanalId(pendingRecordAsset.getChannels().get(0).getId());

            recording.setContentId(pendingRecordAsset.getMetadata().getContentId());
            // Duration is sent in seconds: a 90-minute slot gives durationMillis 5,400,000,
            // divided by 1000 to 5400.
            recording.setDuration(DateUtils.durationMillis(pendingRecordAsset.getMetadata().getLiveStartTime(), pendingRecordAsset.getMetadata().getLiveEndTime()) / 1000);
            recording.setGigyaProfile(GigyaProfileManager.getCurrentProfile().getId());
            recording.setSkyId(pendingRecordAsset.getName());
            recording.setStartTime(pendingRecordAsset.getMetadata().getLiveStartTime());

            // Storing the id routes the post reply, success or failure, to notifyRecordingResult.
            recordingRequestId = CloudDvrApi.postRecording(recording, this);

            RecommendationPresenter.sendLearnAnalytics(pendingRecordAsset);
        }

        // Cleared after either request is sent, so a later list reply cannot resend the same
        // asset.
        pendingRecordAsset = null;
    }

    /**
     * Answers checkRecording through showRecordedState; a null list, as passed on failures and
     * auth errors, reports not recorded.
     */
    public final void checkRecordingExists(final RecordingListResponse response) {
        if (!isViewAttached() || pendingCheckAsset == null) {
            pendingCheckAsset = null;
            return;
        }

        if (response == null) {
            pendingCheckAsset = null;
            getView().showRecordedState(false);
            return;
        }

        boolean recorded = false;

        // Matching uses the same case-insensitive id rule as recordAsset.
        if (response.getAssets() != null && !response.getAssets().isEmpty()) {
            for (final CloudDVRAsset recording : response.getAssets()) {
                if (recording.getId().equalsIgnoreCase(pendingCheckAsset.getId())) {
                    recorded = true;
                    break;
                }
            }
        }

        pendingCheckAsset = null;
        getView().showRecordedState(recorded);
    }

    /**
     * Builds a CloudDvrException only from a PostRecordingErrorResponse, using its code and
     * message, the add operation tag and the given cause; any other object gives the view a null
     * exception.
     */
    public final void notifyRecordingResult(final boolean success, final Object responseObject, final Throwable exception) {
        if (!isViewAttached()) return;

        CloudDvrException ex = null;
        if (responseObject instanceof PostRecordingErrorResponse)
            ex = new CloudDvrException(((PostRecordingErrorResponse) responseObject).getErrorCode(), ((PostRecordingErrorResponse) responseObject).getErrorMessage(), CloudDvrException.OPERATION_ADD, exception);
        getView().showRecordingStatus(success, ex);
    }

    /**
     * Mirrors onFailure branch for branch, so auth errors resolve pending checks and toggles with
     * null and end a favorites load in showFavoritesError.
     */
    @Override
    public void onAuthError(final Object request, Throwable throwable, long requestId) {
        if (!isViewAttached()) return;

        if (requestId == epgRequestId) {
            if (getView() != null)
                getView().showEpgAsset(null);
        } else if (requestId == assetRequestId) {
            if (getView() != null)
                getView().showAsset(null);
        } else if (requestId == listRequestId && pendingCheckAsset != null) {
            checkRecordingExists(null);
            if (pendingRecordAsset != null)
                recordAsset(null);
        } else if (requestId == listRequestId && pendingRecordAsset != null) {
            recordAsset(null);
        } else if (requestId == recordingRequestId) {
            notifyRecordingResult(false, request, throwable);
        }

        if (requestId == favoritesRequestId) {
            onFavoritesToolboxLoaded(null);
        } else {
            super.onAuthError(request, throwable, requestId);
        }
    }

    /**
     * Callbacks the presenter drives; a null asset in showEpgAsset or showAsset means nothing was
     * found or the request failed.
     */
    public interface RecordingFavoriteView extends PlayerView {
        void showRecordingStatus(boolean returnedState, CloudDvrException exception);

        void showRecordedState(boolean returnedState);

        void showFavorites();

        void showFavoritesError();

        void showEpgAsset(Asset asset);

        void showAsset(Asset asset);

        void onFavoritesUpdated();
    }

    public void loadEpgByDate(final String channelId, final Date date) {
        // Calling again before the reply arrives replaces the id, so the earlier ResponseAsset
        // matches nothing and is dropped.
        epgRequestId = SkyContentApi.getLiveAssetsAt(date, channelId, this);
    }

    public void loadAsset(final String assetId) {
        assetRequestId = SkyContentApi.getAssetsByName(assetId, this);
    }

    /**
     * The profile's My List; the answer reaches showFavorites (or showFavoritesError).
     */
    public void loadFavorites() {
        // The current profile's id selects the list, so a profile must be active.
        favoritesRequestId = SkyContentApi.getFavorites(GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void addFavorite(final Asset asset) {
        // Add and remove share favoriteRequestId, so of two overlapping calls only the newer reply
        // passes the id check in onSuccess.
        favoriteRequestId = SkyContentApi.addFavorite(asset, GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    public void removeFavorite(final String assetId) {
        favoriteRequestId = SkyContentApi.removeFavorite(assetId, GigyaProfileManager.getCurrentProfile().getId(), this);
    }

    /**
     * Asks for the recordings to tell whether the asset is recorded (checkRecordingExists).
     */
    public void checkRecording(final Asset asset) {
        // Set before the request, so the asset is already in place when the reply is routed.
        pendingCheckAsset = asset;
        listRequestId = CloudDvrApi.getRecordings(this);
    }

    /**
     * Asks for the recordings to record the asset, or delete its recording (recordAsset).
     */
    public void toggleRecording(final Asset asset) {
        // If a check is also pending, the same list reply answers the check first and then this
        // toggle.
        pendingRecordAsset = asset;
        listRequestId = CloudDvrApi.getRecordings(this);
    }
}
