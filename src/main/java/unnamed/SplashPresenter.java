package unnamed;

import com.sky.skyplus.data.model.Btg.ValidateVersionStatus;
import com.sky.skyplus.data.model.Gigya.UserProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Start-up: checks the app's version and loads the channel locks; with a stored login it goes on
 * to the account's profiles. Without one the view's splash timer decides.
 */
public class SplashPresenter extends BasePresenter<SplashPresenter.SplashView> {

    public interface SplashView extends MvpView, ChannelsLockLoader.Listener {
        void onVersionChecked(boolean success);

        void navigateAfterSplash();

        void loadUserProfiles();

        void setCreateNewAccountPermission(Boolean value);

        void onFinishSplash(Throwable error);

        void onProfilesLoaded(ArrayList<UserProfile> profiles);
    }

    /**
     * True while the start-up waits for the stored login.
     */
    public boolean loading;

    /**
     * The start-up runs once, however often start is called.
     */
    public boolean started;

    /**
     * An answer that does not accept the version reports it as invalid; a failed check lets the
     * app go on.
     */
    public void checkVersion(String platform, String version) {
        SkyContentApi.validateAppVersion(platform, version, new BaseRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response, long taskId) {
                boolean accepted = !(response instanceof ValidateVersionStatus)
                        || ((ValidateVersionStatus) response).getAccepted();
                if (isViewAttached()) {
                    getView().onVersionChecked(accepted);
                }
            }

            @Override
            public void onFailure(Object response, Throwable e, long taskId) {
                if (isViewAttached()) {
                    getView().onVersionChecked(true);
                }
            }

            @Override
            public void onAuthError(Object response, Throwable e, long taskId) {
                onFailure(response, e, taskId);
            }
        });
    }

    @Override
    public void start() {
        if (started) {
            return;
        }
        started = true;
        ChannelsLockLoader.load(response -> {
            if (!isViewAttached()) {
                return;
            }
            getView().onChannelsLockReceived(response);
            if (LocalStorage.get(Boolean.class, "LOGIN", Boolean.FALSE)) {
                getView().loadUserProfiles();
            }
        });
    }

    /**
     * With profiles and a selected one, the view stores the profiles; otherwise the splash ends
     * and the next screen depends on the profiles.
     */
    public void loadProfiles(List<UserProfile> profiles) {
        if (!isViewAttached()) {
            return;
        }
        if (profiles == null || profiles.isEmpty() || GigyaProfileManager.getCurrentProfile() == null) {
            getView().onFinishSplash(null);
        } else {
            getView().onProfilesLoaded(new ArrayList<>(profiles));
        }
    }

    public void hideProgress() {
        loading = false;
    }

    public void showLoading() {
        loading = true;
    }
}
