/*
 * Reloads the account by logging in again with the user name and password kept in LocalStorage.
 * The presenter itself is the callback, so all three outcomes come back here.
 */
package unnamed;

import com.sky.skyplus.data.model.Gigya.UserGigya;

/**
 * Loads the signed-in account again, with the stored credentials, for the account area.
 */
public class AdminAccountPresenter extends BasePresenter<AdminAccountPresenter.AccountView> implements BaseRequest.ResponseCallback {

    public void loadUser() {
        if (isViewAttached()) {
            getView().showProgress();
        }
        ParentalControlService.login(LocalStorage.get(String.class, "GIGYA_USER", null),
                LocalStorage.get(String.class, "GIGYA_PASS", null), this);
    }

    /**
     * The account is stored as the current one and counts as freshly loaded.
     */
    @Override
    public void onSuccess(Object response, long taskId) {
        // Storing the account and the login timestamp happen even with no view attached; only the
        // view updates wait for one.
        LocalStorage.put("GIGYA", response, true);
        GigyaProfileManager.setLastLoginTimestamp(System.currentTimeMillis());
        if (isViewAttached()) {
            getView().hideProgress();
            // The response is cast to UserGigya, so the login call must answer with that type.
            getView().onUserLoaded((UserGigya) response);
        }
    }

    @Override
    public void onFailure(Object response, Throwable e, long taskId) {
        if (isViewAttached()) {
            getView().hideProgress();
            getView().onError(e);
        }
    }

    @Override
    public void onAuthError(Object response, Throwable e, long taskId) {
        // An auth error reaches the view the same way as any other failure.
        onFailure(response, e, taskId);
    }

    public interface AccountView extends MvpView {
        void onUserLoaded(UserGigya gigya);

        void onError(Throwable t);

        void showProgress();

        void hideProgress();
    }
}
