/*
 * Builds requests to the account service at one base address and hands each one to startTask with
 * the caller's callback. It returns the id that startTask gives. Sign-in and account reads send
 * form fields and read the answer as the user model. Profile and parental updates send a JSON
 * body, and the password calls send form fields; all of these read a success model. Every request
 * names the service's error model as the shape of an error answer.
 */
package unnamed;

import com.sky.skyplus.data.model.Gigya.GigyaErrorResponse;
import com.sky.skyplus.data.model.Gigya.GigyaSuccessResponse;
import com.sky.skyplus.data.model.Gigya.UpdateParentalDataRequestBody;
import com.sky.skyplus.data.model.Gigya.UpdateProfilesRequesBody;
import com.sky.skyplus.data.model.Gigya.UserGigya;

/**
 * The account service: signs the user in and stores the account's profiles and parental
 * settings. Each call starts a request and returns its id; a call that cannot start reports
 * onFailure with id 0.
 */
public class ParentalControlService extends BaseRequest {

    /**
     * Base address that each method appends its service method name to, e.g. accounts.login.
     */
    public static final String ACCOUNTS = "https://accounts.gigya.com/";

    public static long login(String user, String password, ResponseCallback callback) {
        // Sends the credentials as the form fields loginID and password.
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("POST", ACCOUNTS + "accounts.login")
                .setFormBody(true)
                .addFormParam("loginID", user)
                .addFormParam("password", password)
                .setResponseClass(UserGigya.class)
                .setErrorClass(GigyaErrorResponse.class), callback);
    }

    /**
     * The signed-in account as the service has it now.
     */
    public static long fetchUser(ResponseCallback callback) {
        // Read at call time, so the UID sent is that of the user GigyaProfileManager holds when
        // the request is built. With no user held, null is passed as the UID value.
        UserGigya user = GigyaProfileManager.getGigyaUser();
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("POST", ACCOUNTS + "accounts.getAccountInfo")
                .setFormBody(true)
                .addFormParam("UID", user != null ? user.getUID() : null)
                .setResponseClass(UserGigya.class)
                .setErrorClass(GigyaErrorResponse.class), callback);
    }

    public static long updateProfiles(UpdateProfilesRequesBody body, ResponseCallback callback) {
        // Same service method and body handling as updateParentalControl; only the body type
        // differs, so the body decides which account fields change.
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("POST", ACCOUNTS + "accounts.setAccountInfo")
                .setJsonBody(body)
                .setResponseClass(GigyaSuccessResponse.class)
                .setErrorClass(GigyaErrorResponse.class), callback);
    }

    public static long updateParentalControl(UpdateParentalDataRequestBody body, ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("POST", ACCOUNTS + "accounts.setAccountInfo")
                .setJsonBody(body)
                .setResponseClass(GigyaSuccessResponse.class)
                .setErrorClass(GigyaErrorResponse.class), callback);
    }
    /**
     * Changes the signed-in account's password; the service checks the current one.
     */
    public static long changePassword(String email, String password, String newPassword, String captchaToken, ResponseCallback callback) {
        UserGigya user = GigyaProfileManager.getGigyaUser();
        // The UID, current password, new password and captcha token go together in one form
        // request to the same setAccountInfo method the update calls use.
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("POST", ACCOUNTS + "accounts.setAccountInfo")
                .setFormBody(true)
                .addFormParam("UID", user != null ? user.getUID() : null)
                .addFormParam("loginID", email)
                .addFormParam("password", password)
                .addFormParam("newPassword", newPassword)
                .addFormParam("captchaToken", captchaToken)
                .setResponseClass(GigyaSuccessResponse.class)
                .setErrorClass(GigyaErrorResponse.class), callback);
    }

    /**
     * Sets a new password for the account of the e-mail (password recovery).
     */
    public static long resetPassword(String email, String newPassword, ResponseCallback callback) {
        // Unlike changePassword, this sends no UID and no current password; the account is named
        // only by the e-mail given.
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("POST", ACCOUNTS + "accounts.resetPassword")
                .setFormBody(true)
                .addFormParam("loginID", email)
                .addFormParam("newPassword", newPassword)
                .setResponseClass(GigyaSuccessResponse.class)
                .setErrorClass(GigyaErrorResponse.class), callback);
    }
}
