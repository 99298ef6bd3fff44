/*
 * Verifies a user's current password by signing in with it, then changes the password through
 * ParentalControlService; both kinds of request report to this one callback. The task id returned
 * by the sign-in is stored in verifyRequestId, and each answer is routed by comparing its task id
 * with it. Answers that arrive while no view is attached are dropped.
 */
package unnamed;

import com.sky.skyplus.data.model.Gigya.GigyaErrorResponse;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Password.PasswordErrorResponse;
import com.sky.skyplus.data.model.Password.PasswordSuccessResponse;

/**
 * Checks the current password by signing in with it, then asks the account service to change it.
 */
public class ChangePasswordPresenter extends BasePresenter<ChangePasswordPresenter.ChangePasswordView> implements BaseRequest.ResponseCallback {

    /**
     * Overwritten by each verifyPassword call, so only the latest sign-in is treated as a
     * verification; answers to any other task id take the change branch.
     */
    public long verifyRequestId = 0;

    public void verifyPassword(String email, String currentPassword) {
        verifyRequestId = ParentalControlService.login(email, currentPassword, this);
    }

    public void changePassword(String email, String currentPassword, String newPassword, String recaptchaToken) {
        ParentalControlService.changePassword(email, currentPassword, newPassword, recaptchaToken, this);
    }

    @Override
    public void onSuccess(Object response, long taskId) {
        if (!isViewAttached()) {
            return;
        }
        if (taskId == verifyRequestId) {
            getView().onUserLoaded((UserGigya) response);
        } else {
            // The change branch ignores the response body and passes a new, empty success object.
            getView().onPasswordChanged(new PasswordSuccessResponse());
        }
    }

    /**
     * A refused current password reads as a sign-in error; a refused change gives the service's
     * error code (500 when it answered nothing readable).
     */
    @Override
    public void onFailure(Object response, Throwable e, long taskId) {
        if (!isViewAttached()) {
            return;
        }
        if (taskId == verifyRequestId) {
            getView().onGigyaError(response instanceof GigyaErrorResponse ? (GigyaErrorResponse) response : new GigyaErrorResponse());
            return;
        }
        PasswordErrorResponse error = new PasswordErrorResponse();
        // The service's own code is used when the body parsed as GigyaErrorResponse and carries
        // one. For example, a code of 403 is passed on as 403, while a String body or a null code
        // gives 500.
        error.setErrorCode(response instanceof GigyaErrorResponse && ((GigyaErrorResponse) response).getErrorCode() != null
                ? ((GigyaErrorResponse) response).getErrorCode() : 500);
        getView().showPasswordError(error);
    }

    @Override
    public void onAuthError(Object response, Throwable e, long taskId) {
        // Auth errors take the failure path, so a refused current password also reaches
        // onGigyaError.
        onFailure(response, e, taskId);
    }

    public interface ChangePasswordView extends MvpView {
        void onUserLoaded(UserGigya currentUser);

        void onPasswordChanged(PasswordSuccessResponse passwordSuccessResponse);

        void showPasswordError(PasswordErrorResponse passwordErrorResponse);

        void onGigyaError(GigyaErrorResponse gigyaErrorResponse);
    }
}
