/*
 * Presenter that sends parental-control settings (pin, max rating, status) for the current user.
 * updateParentalData stores the values in fields and sends them with an inner callback. On
 * success, onSuccess copies the fields into the cached user profile and saves it under "GIGYA".
 * Every outcome clears the three fields. When a view is attached, each outcome also reports
 * success or error and hides the loading indicator that updateParentalData showed.
 */
package unnamed;

import com.sky.skyplus.data.model.Gigya.UpdateParentalDataRequestBody;
import com.sky.skyplus.data.model.Gigya.UserGigya;

public class ParentalControlUpdater extends BasePresenter<ParentalControlUpdater.ParentalControlView> implements BaseRequest.ResponseCallback {

    public String pin = null;
    public String maxRating = null;
    public Integer savingStatus = null;

    @Override
    public void onSuccess(Object data, long id) {
        // local update
        UserGigya userGigya = GigyaProfileManager.getGigyaUser();
        // This writes into the profile object returned by getGigyaUser before it is stored.
        userGigya.getData().setMaxRating(maxRating);
        userGigya.getData().setPcPin(pin);
        userGigya.getData().setPcStatus(savingStatus);
        LocalStorage.put("GIGYA", userGigya, true);
        new StringBuilder().append(" nip = ").append(pin).append(", maxRating = ").append(maxRating).append(", savingStatus = ")
                .append(savingStatus);
        // clear
        pin = null;
        maxRating = null;
        savingStatus = null;
        if (isViewAttached()) {
            getView().onUpdateSuccess();
            getView().hideLoading();
        }
    }

    @Override
    public void onAuthError(Object o, Throwable throwable, long l) {
        pin = null;
        maxRating = null;
        savingStatus = null;
        if (isViewAttached()) {
            getView().onUpdateError();
            getView().hideLoading();
        }
    }

    @Override
    public void onFailure(Object o, Throwable throwable, long l) {
        pin = null;
        maxRating = null;
        savingStatus = null;
        if (isViewAttached()) {
            getView().onUpdateError();
            getView().hideLoading();
        }
    }

    public void updateParentalData(String pin, String maxRating, int savingStatus) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        this.maxRating = maxRating;
        this.pin = pin;
        // The int is boxed into the Integer field, while the request gets its string form; for
        // example, 1 becomes "1".
        this.savingStatus = savingStatus;
        UserGigya userGigya = GigyaProfileManager.getGigyaUser();
        UpdateParentalDataRequestBody request = new UpdateParentalDataRequestBody();
        request.setUid(userGigya.getUID());
        request.setMaxRating(maxRating);
        request.setPcStatus(String.valueOf(savingStatus));
        request.setPcPin(pin);
        // These values are captured per call, so the inner onSuccess can restore them if the
        // fields were cleared or overwritten, for example by another request failing first.
        final String sentPin = pin;
        final String sentMaxRating = maxRating;
        final Integer sentSavingStatus = savingStatus;
        ParentalControlService.updateParentalControl(request, new BaseRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object data, long id) {
                ParentalControlUpdater.this.pin = sentPin;
                ParentalControlUpdater.this.maxRating = sentMaxRating;
                ParentalControlUpdater.this.savingStatus = sentSavingStatus;
                ParentalControlUpdater.this.onSuccess(data, id);
            }

            @Override
            public void onAuthError(Object o, Throwable throwable, long l) {
                ParentalControlUpdater.this.onAuthError(o, throwable, l);
            }

            @Override
            public void onFailure(Object o, Throwable throwable, long l) {
                ParentalControlUpdater.this.onFailure(o, throwable, l);
            }
        });
    }

    public interface ParentalControlView extends ViewContract {
        public void showLoading();
        public void hideLoading();
        public void onUpdateError();
        public void onUpdateSuccess();
    }
}
