package unnamed;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.CloudDVR.RecordingListResponse;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;

/**
 * What detail screens do with looked-up assets and recording answers that they do not show
 * themselves.
 */
public final class AssetErrorHandler {

    private AssetErrorHandler() {
    }

    /**
     * A looked-up asset is played; a missing one shows the invalid-file error, or the request's own
     * error when there is one.
     */
    public static void handleAssetError(BaseAssetFragment fragment, Asset asset, Throwable error) {
        if (asset != null) {
            fragment.playContent(asset);
        } else if (error != null && error.getMessage() != null) {
            fragment.showErrorMessage(error.getMessage());
        } else {
            fragment.showErrorDialog(R.string.error_player_invalid_file);
        }
    }

    public static void handleAssetResponse(BaseAssetFragment fragment, ResponseAsset response) {
        Asset asset = response != null && response.getAssets() != null && !response.getAssets().isEmpty()
                ? response.getAssets().get(0) : null;
        handleAssetError(fragment, asset, null);
    }

    /**
     * Answer to a new recording: a failure shows its error dialog.
     */
    public static void handleLoadError(BaseAssetFragment fragment, Object result, Exception error) {
        if (result == null && fragment.isAdded()) {
            ErrorDialogFragment dialog = error != null ? new ErrorDialogFragment(error)
                    : new ErrorDialogFragment("Ocurrió un problema al grabar este contenido.");
            dialog.show(fragment.getParentFragmentManager(), null);
        }
    }

    /**
     * Answer to a deleted recording: a failure is told with a snackbar.
     */
    public static void handleObjectReceived(BaseAssetFragment fragment, Object result) {
        if (result == null) {
            fragment.showSnackbarError("Ocurrió un problema al eliminar la grabación.");
        }
    }

    /**
     * Screens without a record button keep no recording state, so the list only ends the loading.
     */
    public static void handleRecordings(BaseAssetFragment fragment, RecordingListResponse response) {
        fragment.dismissProgressIndicator();
    }
}
