/*
 * Presenter that saves the account's profile list to the account service and keeps local storage
 * in step. saveProfile may first create a toolbox profile; addProfile and updateProfile then edit
 * the profile list and hand it to syncProfiles. syncProfiles serializes each profile, sends the
 * update, and records the request id and the sent strings. The response callbacks pass only the
 * matching response to handleUpdateResponse, which persists the data, optionally resyncs toolbox
 * profiles, informs the view and resets the shared state.
 */
package unnamed;

import com.sky.skyplus.data.model.Gigya.GigyaErrorResponse;
import com.sky.skyplus.data.model.Gigya.GigyaSuccessResponse;
import com.sky.skyplus.data.model.Gigya.UpdateProfilesRequesBody;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.data.model.Toolbox.profile.ProfileToolbox;
import com.sky.skyplus.data.model.Toolbox.profile.ProfileToolboxItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSyncPresenter extends BasePresenter<ProfileSyncPresenter.ProfileSyncView> implements BaseRequest.ResponseCallback {

  /**
   * Set when toolbox data may be stale. handleUpdateResponse then resyncs toolbox profiles before
   * notifying the view, and afterwards clears the flag.
   */
  public boolean refreshPending = false;
  /**
   * Id of the latest update request; the callbacks compare incoming ids against it to tell the
   * current response from older ones.
   */
  public long requestId = 0L;
  /**
   * JSON strings of the profiles from the last syncProfiles call. A successful response writes
   * them into the stored user.
   */
  public List<String> pendingProfileIds = null;

  public final void addProfile(final UserProfile profile) {
    List<UserProfile> profiles = GigyaProfileManager.getUserProfiles();
    // The first profile of an account becomes its root profile.
    if (profiles.isEmpty() && profile != null) {
      profile.setRoot(true);
    }

    // The new profile is appended to the fetched list, and the whole list is then sent.
    profiles.add(profile);
    this.syncProfiles(profiles);
  }

  public void saveProfile(final UserProfile userProfile) {
    if (this.isViewAttached()) {
      this.getView().setLoading(true);
    }

    // With toolbox profiles on, the toolbox profile is created first so its id can travel in the
    // account update. Every callback still calls addProfile, so a toolbox failure does not block
    // the save.
    if (FeatureFlags.toolboxProfilesEnabled) {
      ToolboxApi.createProfile(new ProfileToolboxItem(userProfile.getName(), "4"),
          new BaseRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response, long requestId) {
              if (response instanceof ProfileToolbox) {
                ProfileToolbox toolboxProfile = (ProfileToolbox) response;
                userProfile.setToolboxId(toolboxProfile.getId());
              } else {
                // No toolbox profile came back, so a resync is requested for after the update.
                refreshPending = true;
              }

              addProfile(userProfile);
            }

            @Override
            public void onFailure(Object response, Throwable error, long requestId) {
              addProfile(userProfile);
              refreshPending = true;
            }

            @Override
            public void onAuthError(Object response, Throwable error, long requestId) {
              addProfile(userProfile);
              refreshPending = true;
            }
          });
    } else {
      this.addProfile(userProfile);
    }
  }

  private void notifyUpdateFinished() {
    if (this.isViewAttached()) {
      this.getView().onProfilesUpdated();
    }
  }

  @Override
  public void onSuccess(Object response, long requestId) {
    // Only the response to the latest syncProfiles request is handled; older successes are dropped
    // silently.
    if (requestId == this.requestId) {
      this.handleUpdateResponse(response, null);
    }
  }

  @Override
  public void onFailure(Object response, Throwable error, long requestId) {
    // Without a view, stale failures are dropped. With a view, a stale failure that carries an
    // error still stops the loading indicator and shows the error.
    if (!this.isViewAttached()) {
      if (requestId == this.requestId) {
        this.handleUpdateResponse(response, error);
      }
      return;
    }
    if (requestId == this.requestId) {
      this.handleUpdateResponse(response, error);
    } else if (error != null) {
      this.getView().setLoading(false);
      this.getView().showError(error);
    }
  }

  @Override
  public void onAuthError(Object response, Throwable error, long requestId) {
    // Same routing as onFailure.
    if (!this.isViewAttached()) {
      if (requestId == this.requestId) {
        this.handleUpdateResponse(response, error);
      }
      return;
    }
    if (requestId == this.requestId) {
      this.handleUpdateResponse(response, error);
    } else if (error != null) {
      this.getView().setLoading(false);
      this.getView().showError(error);
    }
  }

  public final void handleUpdateResponse(Object response, Throwable error) {
    if (this.isViewAttached()) {
      this.getView().setLoading(false);
    }

    if (response instanceof GigyaSuccessResponse) {
      if (this.pendingProfileIds != null) {
        // The current profile is fetched before the stored user changes. It is then matched by id
        // against the rebuilt list, so its saved copy picks up edits such as a new name.
        UserProfile currentProfile = GigyaProfileManager.getCurrentProfile();
        UserGigya gigyaUser = GigyaProfileManager.getGigyaUser();
        gigyaUser.getData().setProfiles(new ArrayList(this.pendingProfileIds));
        LocalStorage.put("GIGYA", gigyaUser, true);
        List<UserProfile> profiles = GigyaProfileManager.getUserProfiles();
        if (currentProfile != null && !profiles.isEmpty()) {
          Iterator profileIterator = profiles.iterator();

          while (profileIterator.hasNext()) {
            UserProfile profile = (UserProfile) profileIterator.next();
            if (currentProfile.getId().equals(profile.getId())) {
              LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(profile), true);
              break;
            }
          }
        }
      }

      // When a resync was requested, the view is notified only after the toolbox sync completes.
      if (this.refreshPending) {
        GigyaProfileManager.syncToolboxProfiles(new GigyaProfileManager.ProfileSyncCallback() {
          @Override
          public void onSyncComplete() {
            notifyUpdateFinished();
          }
        });
      } else if (this.isViewAttached()) {
        this.getView().onProfilesUpdated();
      }
    } else if (response instanceof GigyaErrorResponse) {
      if (this.isViewAttached()) {
        this.getView().showError(GigyaProfileManager.mapErrorResponse((GigyaErrorResponse) response));
      }
    } else if (error != null) {
      if (this.isViewAttached()) {
        this.getView().showError(error);
      }
    } else if (this.isViewAttached()) {
      this.getView().showError(new Exception("Ocurrió un error inesperado"));
    }

    // State is cleared on every outcome, even before an asynchronous resync finishes; that
    // resync's callback reads none of these fields.
    this.refreshPending = false;
    this.pendingProfileIds = null;
  }

  /**
   * Builds the request from the user's UID and one JSON string per profile, in list order.
   */
  public final void syncProfiles(List<UserProfile> profiles) {
    UpdateProfilesRequesBody body = new UpdateProfilesRequesBody();
    body.setUID(GigyaProfileManager.getGigyaUser().getUID());
    body.setProfiles(new ArrayList());
    Iterator profileIterator = profiles.iterator();

    while (profileIterator.hasNext()) {
      UserProfile p = (UserProfile) profileIterator.next();
      JSONObject jsonProfile = new JSONObject();

      // A profile whose JSON building fails is left out of the request instead of aborting the
      // whole update.
      try {
        jsonProfile.put("avatar", p.getAvatar());
        jsonProfile.put("id", p.getId());
        jsonProfile.put("isRoot", p.isRoot());
        jsonProfile.put("name", p.getName());
        jsonProfile.put("toolboxId", p.getToolboxId());
        jsonProfile.put("birthYear", p.getBirthYear());
        body.getProfiles().add(jsonProfile.toString());
      } catch (JSONException e) {
      }
    }

    this.pendingProfileIds = body.getProfiles();
    // Storing the returned id lets the callbacks recognise this request's response.
    this.requestId = ParentalControlService.updateProfiles(body, this);
  }

  public void updateProfile(UserProfile profile) {
    if (this.isViewAttached()) {
      this.getView().setLoading(true);
    }

    // With toolbox profiles enabled, every edit triggers a toolbox resync after the update
    // succeeds.
    this.refreshPending = FeatureFlags.toolboxProfilesEnabled;
    List<UserProfile> profiles = GigyaProfileManager.getUserProfiles();
    int foundIndex = -1;

    // Ids are matched ignoring case. For example, profile id abc replaces a stored ABC at the same
    // position, which keeps the list order; an unmatched profile is appended instead.
    for (int i = 0; i < profiles.size(); ++i) {
      if (((UserProfile) profiles.get(i)).getId().equalsIgnoreCase(profile.getId())) {
        foundIndex = i;
        break;
      }
    }

    if (foundIndex >= 0) {
      profiles.remove(foundIndex);
      profiles.add(foundIndex, profile);
      this.syncProfiles(profiles);
    } else {
      profiles.add(profile);
      this.syncProfiles(profiles);
    }
  }

  /**
   * View hooks the presenter drives: a loading toggle, and a notice once profiles are saved.
   */
  public interface ProfileSyncView extends ViewContract {
    void onProfilesUpdated();

    void setLoading(boolean loading);
  }
}
