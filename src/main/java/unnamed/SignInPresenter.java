/*
 * Runs sign-in in three steps that the view calls in order. login reports the account.
 * requestAppConfiguration fetches and stores the configuration. completeLogin stamps the login
 * time and loads the channel locks before onLoginSuccess. Each step has its own callback and
 * checks that the view is still attached before calling it.
 */
package unnamed;

import com.sky.skyplus.data.model.Btg.AppConfigurationResult;
import com.sky.skyplus.data.model.CloudDVR.ChannelsLockResponse;
import com.sky.skyplus.data.model.Gigya.GigyaErrorResponse;
import com.sky.skyplus.data.model.Gigya.UserGigya;

/**
 * Sign-in: logs the user in, then loads the app configuration and the channel locks before the
 * view moves on.
 */
public class SignInPresenter extends BasePresenter<SignInPresenter.SignInView> {

    public interface SignInView extends MvpView, ChannelsLockLoader.Listener {
        void setLoading(boolean loading);

        void showError(Throwable throwable);

        void showMessage(String message);

        void onGigyaError(GigyaErrorResponse error);

        void onUserReceived(UserGigya user);

        void onAppConfigurationReceived(AppConfigurationResult configuration);

        void onRecoverPasswordSuccess();

        void onLoginSuccess();

        @Override
        default void onChannelsLockReceived(ChannelsLockResponse response) {
            // A default, so every sign-in view applies the locks the same way through
            // ChannelsLockHandler.
            ChannelsLockHandler.applyChannelsLock(this, response);
        }
    }

    public static final String APP_CONFIGURATION_URL = "https://misc.streaming.example/api/app-configuration";

    /**
     * The view gets the account, or the service's error; a request that fails without an answer
     * shows as an error.
     */
    public void login(String user, String password) {
        if (isViewAttached()) {
            // Only the failure path turns loading off again; a successful login leaves it on for
            // the next steps.
            getView().setLoading(true);
        }
        ParentalControlService.login(user, password, new BaseRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response, long taskId) {
                if (isViewAttached()) {
                    // A reply of any other type reaches the view as a null user.
                    getView().onUserReceived(response instanceof UserGigya ? (UserGigya) response : null);
                }
            }

            @Override
            public void onFailure(Object response, Throwable e, long taskId) {
                if (!isViewAttached()) {
                    return;
                }
                getView().setLoading(false);
                // A service error body, or a failure with no throwable, goes to onGigyaError, with
                // null when there is no such body. Only a failure with a throwable and no service
                // body goes to showError.
                if (response instanceof GigyaErrorResponse || e == null) {
                    getView().onGigyaError(response instanceof GigyaErrorResponse ? (GigyaErrorResponse) response : null);
                } else {
                    getView().showError(e);
                }
            }

            @Override
            public void onAuthError(Object response, Throwable e, long taskId) {
                // The throwable is dropped here, so every auth error ends in onGigyaError.
                onFailure(response, null, taskId);
            }
        });
    }

    /**
     * Stores the configuration and applies its switches; without one the defaults stay.
     */
    public void requestAppConfiguration() {
        BaseRequest.ResponseCallback callback = new BaseRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response, long taskId) {
                AppConfigurationResult configuration = response instanceof AppConfigurationResult ? (AppConfigurationResult) response : null;
                if (configuration != null) {
                    // Storing and applying the flags happen even when no view is attached; only
                    // the view call is guarded.
                    LocalStorage.put("APP_CONFIGURATION", configuration, true);
                    FeatureFlags.applyFlags();
                }
                if (isViewAttached()) {
                    getView().onAppConfigurationReceived(configuration);
                }
            }

            @Override
            public void onFailure(Object response, Throwable e, long taskId) {
                // Failures and auth errors reuse onSuccess with null, so the view always gets
                // onAppConfigurationReceived, and null means the defaults stay.
                onSuccess(null, taskId);
            }

            @Override
            public void onAuthError(Object response, Throwable e, long taskId) {
                onSuccess(null, taskId);
            }
        };
        BaseRequest.startTask(new BaseRequest.RequestTask.Builder()
                .setMethodAndUrl("GET", APP_CONFIGURATION_URL)
                .setResponseClass(AppConfigurationResult.class)
                .setErrorClass(String.class), callback);
    }

    /**
     * Records the login, loads the channel locks and lets the view go on.
     */
    public void completeLogin() {
        // The timestamp is recorded before the lock load starts, so it is set even if the view
        // detaches.
        GigyaProfileManager.setLastLoginTimestamp(System.currentTimeMillis());
        ChannelsLockLoader.load(response -> {
            if (isViewAttached()) {
                // The locks are applied before onLoginSuccess so they are in place when the view
                // moves on.
                getView().onChannelsLockReceived(response);
                getView().onLoginSuccess();
            }
        });
    }
}
