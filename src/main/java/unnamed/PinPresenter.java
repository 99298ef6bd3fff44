package unnamed;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.GigyaErrorResponse;
import com.sky.skyplus.data.model.Gigya.UserGigya;

/**
 * Presenter of the parental NIP screen: loads the account as the service has it now and checks a
 * NIP against the account's parental NIP.
 */
public class PinPresenter extends BasePresenter<PinPresenter.PinView> implements BaseRequest.ResponseCallback {

    public interface PinView extends MvpView {
        void onUserLoaded(UserGigya user);

        void onGigyaError(GigyaErrorResponse error);

        void onError(Throwable error);

        void setLoading(boolean isLoading);

        /**
         * The NIP given is the account's.
         */
        void onCompleted();
    }

    public UserGigya user;

    public void loadUser() {
        getView().setLoading(true);
        ParentalControlService.fetchUser(this);
    }

    /**
     * A NIP other than the account's is refused with an error.
     */
    public void checkPin(String nip) {
        if (user != null && user.getData() != null && nip.equals(user.getData().getPcPin())) {
            getView().onCompleted();
        } else {
            getView().onError(new Exception(BTGApp.getContext().getString(R.string.parental_wrong_nip)));
        }
    }

    @Override
    public void onSuccess(Object data, long tag) {
        if (!isViewAttached()) return;
        user = (UserGigya) data;
        getView().setLoading(false);
        getView().onUserLoaded(user);
    }

    @Override
    public void onFailure(Object data, Throwable t, long tag) {
        if (!isViewAttached()) return;
        getView().setLoading(false);
        if (data instanceof GigyaErrorResponse) {
            getView().onGigyaError((GigyaErrorResponse) data);
        } else {
            getView().onError(t != null ? t : new Exception(BTGApp.getContext().getString(R.string.common_unexpected_error)));
        }
    }

    @Override
    public void onAuthError(Object data, Throwable t, long tag) {
        onFailure(data, t, tag);
    }
}
