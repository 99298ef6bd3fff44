/*
 * Presenter that starts network requests for assets, tokens, watermarks and version checks, then
 * turns the replies into view calls. Each request helper returns a tag, which is kept in a
 * matching id field. Replies arriving through onSuccess, onFailure and onAuthError are routed by
 * comparing their tag with those fields, and for some requests by the type of the reply data.
 * Handlers return early when no view is attached. hasAuthRequest and hasPlaybackRequest treat an
 * id of zero as no pending request.
 */
package unnamed;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Akamai.ShortTokenResponse;
import com.sky.skyplus.data.model.Brightcove.SignedTokenResponse;
import com.sky.skyplus.data.model.Btg.ValidateVersionStatus;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ole.ResponseOleAssetById;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Ooyala.watermark.ResponseWatermark;
import com.sky.skyplus.data.model.Ooyala.xdr.SendXDR;

import java.util.Date;
import java.util.List;

public class PlayerPresenter<T extends PlayerPresenter.PlayerView> extends BasePresenter<T> implements BaseRequest.ResponseCallback {

    public interface PlayerView extends ViewContract {
        void showWatermark(ResponseWatermark response);
        void showError(String error);
        void onSignedTokenLoaded(String jwt, String adConfigId);
        void showAsset(Asset asset);
        void showAssets(List<Asset> data);
        void showUrlToken(String videoUrl);
        void showAssetById(Asset data);
        void setWatermarkMode(String authorized);
        void showVersionAccepted(boolean authorized);
        void showSingleAsset(Asset asset);
        void showOleAsset(OleAsset asset);
        void onTokenDateReceived();
        void showLoading(boolean show);
    }

    /**
     * Tags returned by the API helpers; each is 0 until its request is made.
     */
    public long watermarkRequestId;
    public long authRequestId;
    public long validateVersionRequestId;
    public long assetsRequestId;
    public long assetSearchRequestId;
    public long playbackRequestId;
    public long singleAssetRequestId;
    public long shortTokenRequestId;
    public long liveStartAssetsRequestId;


    /**
     * No tag is kept, so on success the reply is recognized by its ResponseOleAssetById type, and
     * on failure by the data type.
     */
    public void requestOleAsset(String id) {
        OleAssetApi.fetchAssetByCustomId(id, this);
    }


    public final void onOleAssetLoaded(ResponseOleAssetById response) {
        if (!isViewAttached()) return;

        if (response  == null) {
            getView().showOleAsset(null);
        }
        else {
            getView().showOleAsset(response.getResponseObject());
        }
    }

    /**
     * The reply is routed to onAssetByIdLoaded through assetSearchRequestId before any type check.
     */
    public void requestAssetById(String assetId) {
        assetSearchRequestId = SkyContentApi.getChannelById(assetId, this);
    }

    public void requestShortToken(String tokenId) {
        shortTokenRequestId = AkamaiApi.requestShortToken(tokenId, this);
    }

    /**
     * Shows loading before the call; onAssetLoaded hides it on both success and failure.
     */
    public void requestAssets(String mediaId) {
        getView().showLoading(true);
        assetsRequestId = SkyContentApi.getAssetsByIdAll(mediaId, "all", this);
    }

    /**
     * Asks for one asset; onSingleAssetLoaded hides loading and shows the first asset or null.
     */
    public void requestSingleAsset(String mediaId) {
        getView().showLoading(true);
        singleAssetRequestId = SkyContentApi.searchAssetsByIds(mediaId, 1, this);
    }

    /**
     * Passes 100 and a window from startDate to DateUtils.offsetDate(startDate, 360), with both
     * ends formatted by DateUtils.format; replies reach onAssetsLoaded through
     * liveStartAssetsRequestId.
     */
    public void requestLiveStartAssets(String mediaId, Date startDate) {
        String from = DateUtils.format(startDate);
        Date to = DateUtils.offsetDate(startDate, 360);
        liveStartAssetsRequestId = SkyContentApi.getChannelAssets(mediaId, "live-start-time", 100, from, DateUtils.format(to), this);
    }

    public void requestSignedToken(String deviceId, String boxId, String token) {
        // Uses its own callback rather than this presenter, so these replies bypass the tag
        // routing in onSuccess and onFailure.
        authRequestId = PlaybackApi.requestSignedToken(deviceId, boxId, token, new BaseRequest.DatedCallback() {
            @Override
            public void onDatedSuccess(Date responseTime, Object data, long tag) {
                authRequestId = 0;
                if (!isViewAttached()) return;
                getView().showLoading(false);
                getView().onTokenDateReceived();
            }

            @Override
            public void onFailure(Object errorData, Throwable t, long tag) {
                if (!isViewAttached()) return;
                authRequestId = 0;
                // A String error naming a user that does not exist always becomes the localized
                // authorization message. Otherwise t is used, then the String itself, and if
                // neither exists a generic localized message.
                Throwable cause = t;
                if (errorData instanceof String) {
                    String error = (String) errorData;
                    if (error.contains("The user ") && error.contains("does not exist")){
                        cause = new Exception(BTGApp.getInstance().getString(R.string.error_player_authorization_failed_bc));
                    }
                }

                if (cause == null && errorData instanceof String) {
                    cause = new Exception((String) errorData);
                }

                if (cause == null) {
                    cause = new Exception(BTGApp.getInstance().getString(R.string.common_unexpected_error));
                }
                showError(cause);
                getView().showLoading(false);
            }

            @Override
            public void onSuccess(Object data, long tag) {
                authRequestId = 0;
                onSignedToken((SignedTokenResponse) data);
            }

            @Override
            public void onAuthError(Object responseData, Throwable throwable, long tag) {
                onFailure(responseData, throwable, tag);
            }
        });
    }

    /**
     * Keeps watermarkRequestId, which only the failure paths compare; a successful reply is
     * recognized by its ResponseWatermark type.
     */
    public void requestWatermark(String title, String tokenId) {
        watermarkRequestId = PlatformApi.requestWatermark(title, tokenId, this);
    }

    /**
     * Sends the same watermark request with the current time as the second argument, and does
     * nothing while a playback request is pending. The reply reaches onPlaybackWatermark because
     * every callback checks the playback tag first.
     */
    public void requestPlayback(String title) {
        if (hasPlaybackRequest()) {
            return;
        }
        playbackRequestId = PlatformApi.requestWatermark(title, String.valueOf(System.currentTimeMillis()), this);
    }

    /**
     * The id is reset only when cancelCallsByTag reports success, so a failed cancel leaves
     * hasAuthRequest true.
     */
    public void clearAuthRequest() {
        if (BaseRequest.cancelCallsByTag(authRequestId)) {
            authRequestId = 0;
        }
    }

    public void clearAssetSearchRequest() {
        if (BaseRequest.cancelCallsByTag(assetSearchRequestId)) {
            assetSearchRequestId = 0;
        }
    }

    public void clearShortTokenRequest() {
        if (BaseRequest.cancelCallsByTag(shortTokenRequestId)) {
            shortTokenRequestId = 0;
        }
    }

    public void clearPlaybackRequest() {
        if (BaseRequest.cancelCallsByTag(playbackRequestId)) {
            playbackRequestId = 0;
        }
    }

    public void clearSingleAssetRequest() {
        if (BaseRequest.cancelCallsByTag(singleAssetRequestId)) {
            singleAssetRequestId = 0;
        }
    }

    /**
     * Sends nothing without a view and keeps no tag; the reply falls through to the type checks in
     * onSuccess.
     */
    public void sendXdr(SendXDR query) {
        if (!isViewAttached()) return;
        PlaybackApi.sendXdr(query, this);
    }

    /**
     * Loading is hidden by onVersionValidated, which handles both success and failure.
     */
    public void requestValidateVersion(String version, String country) {
        getView().showLoading(true);
        validateVersionRequestId = PlatformApi.validateVersion(version, country, this);
    }

    public boolean hasAuthRequest() {
        return authRequestId != 0;
    }

    public boolean hasPlaybackRequest() {
        return playbackRequestId != 0;
    }

    /**
     * data must be a Throwable or null; anything else throws ClassCastException.
     */
    public void showError(Object data) {
        if (!isViewAttached()) return;
        String newError = data != null ? ((Throwable) data).getMessage() : null;
        getView().showError(newError);
    }

    @Override
    public void onSuccess(Object data, long tag) {
        if (tag == playbackRequestId) {
            playbackRequestId = 0;
            onPlaybackWatermark((ResponseWatermark) data);
        } else if (tag == assetSearchRequestId) {
            onAssetByIdLoaded((ResponseAsset) data);
        } else if (tag == singleAssetRequestId) {
            onSingleAssetLoaded((ResponseAsset) data);
        } else if (tag == liveStartAssetsRequestId) {
            onAssetsLoaded((ResponseAsset) data);
        } else {
            if (data instanceof ValidateVersionStatus) {
                onVersionValidated((ValidateVersionStatus) data);
            } else if (data instanceof ResponseWatermark) {
                onWatermarkLoaded((ResponseWatermark) data);
            } else if (data instanceof ResponseAsset) {
                if (tag == assetsRequestId)
                    onAssetLoaded((ResponseAsset) data);
            } else if (data instanceof ResponseOleAssetById) {
                onOleAssetLoaded((ResponseOleAssetById) data);
            } else if (tag == shortTokenRequestId) {
                onShortToken((ShortTokenResponse) data);
            }
        }
    }

    public void onShortToken(ShortTokenResponse response) {
        if (!isViewAttached()) return;
        // A null response and a blank token both send null to the view.
        if (response == null || response.getUrlToken() == null || response.getUrlToken().trim().isEmpty())
            getView().showUrlToken(null);
        else
            getView().showUrlToken(response.getUrlToken());
    }

    public void onPlaybackWatermark(ResponseWatermark response) {
        if (!isViewAttached()) return;
        // A null reply, which is how failures arrive, switches the view to Playback mode; any real
        // reply selects Normal.
        getView().setWatermarkMode(response == null ? "Playback" : "Normal");
    }


    public void onAssetByIdLoaded(ResponseAsset data) {
        if (!isViewAttached()) return;
        // Null data, which the failure paths pass, shows a fixed error message instead of clearing
        // the asset.
        if (data == null) {
            showError( new Throwable("Ha ocurrido un error inesperado, intenta nuevamente"));
            return;
        }
        if (data.getAssets() == null || data.getAssets().isEmpty()) {
            getView().showAssetById( null);
        } else {
            getView().showAssetById( data.getAssets().get(0));
        }
    }

    public void onAssetLoaded(ResponseAsset data) {
        if (!isViewAttached()) return;
        // Loading is hidden on both paths; only the first asset is shown.
        if (data == null || data.getAssets() == null || data.getAssets().size() <= 0){
            getView().showLoading(false);
            getView().showAsset(null);
        }  else {
            getView().showLoading(false);
            getView().showAsset(data.getAssets().get(0));
        }
    }

    public void onAssetsLoaded(ResponseAsset data) {
        if (!isViewAttached()) return;
        // An empty list is passed on unchanged; only missing data becomes null.
        if (data == null || data.getAssets() == null) {
            getView().showAssets(null);
            return;
        }
        getView().showAssets(data.getAssets());
    }

    public void onSingleAssetLoaded(ResponseAsset data) {
        if (!isViewAttached()) return;
        getView().showLoading(false);
        Asset response = null;
        if (data != null && data.getAssets() != null && !data.getAssets().isEmpty())
            response = data.getAssets().get(0);

        getView().showSingleAsset(response);
    }

    public void onWatermarkLoaded(ResponseWatermark data) {
        if (!isViewAttached()) return;
        // A failure arrives as null and is dropped without telling the view.
        if (data == null) {
            return;
        }
        getView().showWatermark(data);
    }

    public void onVersionValidated(ValidateVersionStatus data) {
        if (!isViewAttached()) return;
        // A failed check arrives as null and is treated as accepted.
        if (data == null) {
            getView().showLoading(false);
            getView().showVersionAccepted(true);
        } else{
            getView().showLoading(false);
            getView().showVersionAccepted( data.getAccepted());}

    }

    public void onSignedToken(SignedTokenResponse data) {
        if (!isViewAttached()) return;
        if (data == null) {
            return;
        } else {
            getView().onSignedTokenLoaded(data.getJwt(), data.getAdConfigId());
        }
    }

    @Override
    public void onAuthError(Object data, Throwable t, long tag) {
        if (!isViewAttached()) return;
        if (tag == playbackRequestId) {
            playbackRequestId = 0;
            onPlaybackWatermark(null);
        } else if (tag == watermarkRequestId) {
            onWatermarkLoaded(null);
        } else if (tag == validateVersionRequestId) {
            onVersionValidated(null);
        } else if (tag == singleAssetRequestId) {
            onSingleAssetLoaded(null);
        } else if (tag == assetsRequestId) {
            onAssetLoaded(null);
        } else if (tag == assetSearchRequestId) {
            onAssetByIdLoaded(null);
        } else if (tag == shortTokenRequestId) {
            onShortToken(null);
        } else {
            if (data instanceof ResponseOleAssetById) {
                onOleAssetLoaded(null);
            } else if (tag == liveStartAssetsRequestId) {
                onAssetsLoaded(null);
            } else {
                getView().showLoading(false);
                getView().showError(t);
            }
        }
    }

    @Override
    public void onFailure(Object data, Throwable t, long tag) {
        if (!isViewAttached()) return;
        if (tag == playbackRequestId) {
            playbackRequestId = 0;
            onPlaybackWatermark(null);
        } else if (tag == watermarkRequestId) {
            onWatermarkLoaded(null);
        } else if (tag == validateVersionRequestId) {
            onVersionValidated(null);
        } else if (tag == singleAssetRequestId) {
            onSingleAssetLoaded(null);
        } else if (tag == assetsRequestId) {
            onAssetLoaded(null);
        } else if (tag == assetSearchRequestId) {
            onAssetByIdLoaded(null);
        } else if (tag == shortTokenRequestId) {
            onShortToken(null);
        } else {
            if (data instanceof ResponseOleAssetById) {
                onOleAssetLoaded(null);
            } else  if (tag == liveStartAssetsRequestId){
                onAssetsLoaded(null);
            } else{
                getView().showLoading(false);
                getView().showError(t);} }
    }
}
