/*
 * Presenter that loads the signed-in user's profiles and saves profile deletions, reporting to an
 * attached ProfilesView. Each service call returns a request id that is kept in a field, and the
 * shared callbacks route a response by comparing its id with those fields. Loaded users and saved
 * profile lists are written to LocalStorage before the view is told. Every view call is guarded by
 * isViewAttached.
 */
package unnamed;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.data.model.Gigya.UpdateProfilesRequesBody;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Gigya.UserProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileUpdater extends BasePresenter<ProfileUpdater.ProfilesView> implements BaseRequest.ResponseCallback {

    public long loadRequestId = 0;
    public long updateRequestId = 0;
    public long gigyaRequestId = 0;
    public List<String> profiles = null;

    public void loadUser() {
        if(this.isViewAttached())
            this.getView().showLoading();
        // Television builds fetch the user directly when one is already held. Other builds log in
        // again with the stored credentials. If the needed data is missing, either path logs out.
        if(AppUtils.isTelevision()) {
            if(GigyaProfileManager.getGigyaUser() == null) {
                AppUtils.logout(BTGApp.getInstance());
                return;
            }
            this.loadRequestId = ParentalControlService.fetchUser(this);
        } else {
            final String email = LocalStorage.get(String.class, "GIGYA_USER", null);
            final String password = LocalStorage.get(String.class, "GIGYA_PASS", null);
            if(email == null || password == null) {
                AppUtils.logout(BTGApp.getInstance());
                return;
            }
            this.gigyaRequestId = ParentalControlService.login(email, password, this);
        }
    }

    @Override
    public void onSuccess(final Object response, final long requestId) {
        // Load and login responses both carry a user and take the same delivery path.
        if(requestId == loadRequestId)
            deliverUser((UserGigya) response);
        else if(requestId == updateRequestId)
            handleSaveResult(null);
        if(requestId == gigyaRequestId)
            deliverUser((UserGigya) response);
    }

    @Override
    public void onFailure(final Object arg, final Throwable throwable,
                          final long requestId) {
        // Failures with any other id, such as the login request, only hide loading and show the
        // error, and only when a throwable is present.
        if(requestId == loadRequestId)
        {
            this.deliverUser(null);
        }
        else if(requestId == updateRequestId)
        {
            // A non-null throwable tells handleSaveResult the save failed, so a plain Exception is
            // passed when none was supplied.
            this.handleSaveResult(throwable != null ? throwable : new Exception());
        }
        else if(throwable != null && this.isViewAttached())
        {
            this.getView().hideLoading();
            this.getView().showError(throwable);
        }
    }

    @Override
    public void onAuthError(final Object arg, final Throwable throwable,
                            final long requestId) {
        // Routed exactly like onFailure.
        if(requestId == loadRequestId)
            this.deliverUser(null);
        else if(requestId == updateRequestId)
            this.handleSaveResult(throwable != null ? throwable : new Exception());
        else if(throwable != null && this.isViewAttached())
        {
            this.getView().hideLoading();
            this.getView().showError(throwable);
        }
    }

    public final void deliverUser(UserGigya userGigya) {
        if(!this.isViewAttached())
            return;

        this.getView().hideLoading();
        // A null user, as after a failed load, skips the store, and the view is still given the
        // current profile list.
        if(userGigya != null)
        {
            LocalStorage.put("GIGYA", userGigya, true);
        }
        this.getView().showProfiles(GigyaProfileManager.getUserProfiles());
    }

    public final void handleSaveResult(final Throwable throwable) {
        if(!this.isViewAttached()) return;
        if(throwable == null)
        {
            // profiles holds the JSON strings sent by deleteProfile; they replace the stored
            // user's profiles before the user is persisted.
            if(this.profiles != null)
            {
                UserProfile currProf = GigyaProfileManager.getCurrentProfile();
                UserGigya userGigya = GigyaProfileManager.getGigyaUser();
                userGigya.getData().setProfiles(new ArrayList<>(this.profiles));
                LocalStorage.put("GIGYA", userGigya, true);
                List<UserProfile> upList = GigyaProfileManager.getUserProfiles();
                // The current-profile entry is cleared and written again only if a profile with
                // the same id remains, so deleting the active profile leaves it unset.
                LocalStorage.remove("GIGYA_PROFILE");
                if(currProf != null && !upList.isEmpty()) {
                    // Store the entry that matches the current profile's id again
                    for(final UserProfile up : upList) {
                        if(currProf.getId().equals(up.getId())) {
                            LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(up), true);
                            break;
                        }
                    }
                }
            }

            this.getView().onProfilesSaved();
        }
        else
        {
            this.getView().showError(throwable);
        }

        this.getView().hideLoading();
    }

    public void deleteProfile(final UserProfile profileToDelete) {
        if(this.isViewAttached())
            this.getView().showLoading();
        final List<UserProfile> upList = GigyaProfileManager.getUserProfiles();
        final UpdateProfilesRequesBody upRb = new UpdateProfilesRequesBody();
        upRb.setUID(GigyaProfileManager.getGigyaUser().getUID());
        // Capacity is one less than the current count because one profile is removed.
        upRb.setProfiles(new ArrayList<>(upList.size() - 1));
        try {
            for (final UserProfile up : upList) {
                // Every profile except the one with the matching id is serialised with these six
                // keys.
                if (!up.getId().equals(profileToDelete.getId())) {
                    final JSONObject profJson = new JSONObject();
                    profJson.put("avatar", up.getAvatar());
                    profJson.put("id", up.getId());
                    profJson.put("isRoot", up.isRoot());
                    profJson.put("name", up.getName());
                    profJson.put("toolboxId", up.getToolboxId());
                    profJson.put("birthYear", up.getBirthYear());
                    upRb.getProfiles().add(profJson.toString());
                }
            }
            // Kept so handleSaveResult can store the same list locally once the service confirms
            // the update.
            this.profiles = upRb.getProfiles();
            this.updateRequestId = ParentalControlService.updateProfiles(upRb, this);
        } catch(JSONException e) {
            if(this.isViewAttached())
                this.getView().hideLoading();
        }
    }

    /**
     * showLoading and hideLoading bracket each request, and showProfiles, onProfilesSaved or
     * showError reports the outcome.
     */
    public interface ProfilesView extends MvpView {

        void showProfiles(List<UserProfile> profiles);

        void onProfilesSaved();

        void showLoading();

        void hideLoading();

        void showError(final Throwable th);
    }
}
