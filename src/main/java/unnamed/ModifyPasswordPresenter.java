/*
 * Drives the password recovery screen. changePassword shows the loading state and starts a reset
 * request through ParentalControlService, with this presenter as its callback. The callbacks pass
 * success, or the throwable of a failure, to the view only while one is attached. Auth errors take
 * the same path as failures.
 */
package unnamed;

import com.sky.skyplus.data.model.Btg.AppConfigurationResult;
import com.sky.skyplus.data.model.CloudDVR.ChannelsLockResponse;
import com.sky.skyplus.data.model.Gigya.GigyaErrorResponse;
import com.sky.skyplus.data.model.Gigya.UserGigya;

/**
 * Sets a new password for an account's e-mail (password recovery).
 */
public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordPresenter.ModifyPasswordView> implements BaseRequest.ResponseCallback {

    public void changePassword(String email, String newPassword) {
        if (isViewAttached()) {
            getView().showLoading(true);
        }
        // The request starts even with no view attached; its result is then dropped by the
        // callbacks.
        ParentalControlService.resetPassword(email, newPassword, this);
    }

    @Override
    public void onSuccess(Object response, long taskId) {
        if (isViewAttached()) {
            getView().showLoading(false);
            getView().onPasswordRecoverySuccess();
        }
    }

    @Override
    public void onFailure(Object response, Throwable e, long taskId) {
        if (isViewAttached()) {
            // Only the throwable reaches the view; the response object of the failure is not
            // looked at.
            getView().onError(e);
        }
    }

    @Override
    public void onAuthError(Object response, Throwable e, long taskId) {
        onFailure(response, e, taskId);
    }

    public interface ModifyPasswordView extends MvpView {
        void showErrorSnackbar(String message);

        void showLoading(boolean show);

        void onNoContent();

        void onUserGigya(UserGigya userGigya);

        void onGigyaError(GigyaErrorResponse nativeResponse);

        void onError(Throwable error);

        void onPasswordRecoverySuccess();

        void onChannelsLock(ChannelsLockResponse channelsLockResponse);

        void onAppConfiguration(AppConfigurationResult response);
    }
}
