package unnamed;

import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.data.model.Toolbox.profile.ProfileToolbox;

/**
 * Handles one toolbox create request per profile. The request id returned by createProfile is the
 * key into pendingProfiles.
 */
public class ToolboxCreateCallback implements BaseRequest.ResponseCallback {
    public final ProfileSyncTask outer;

    public ToolboxCreateCallback(ProfileSyncTask outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object result, long requestId) {
        UserProfile profile = outer.pendingProfiles.get(requestId);
        ProfileToolbox toolboxProfile = (ProfileToolbox) result;
        // This edits the same UserProfile instance held in outer.profiles, so saveProfiles writes
        // the new id.
        profile.setToolboxId(toolboxProfile.getId());
        outer.toolboxProfiles.add(toolboxProfile);
        new StringBuilder().append("Created TBX Profile for ").append(profile);

        // Persist mapping created for profile.
        LocalStorage.put("TOOLBOX_PROFILES", outer.toolboxProfiles, true);

        outer.pendingProfiles.remove(requestId);

        // Tell current profile execution that we're done creating its toolbox counterpart so it
        // doesn't have to wait for all profiles to finish.
        if (null != outer.currentProfile && profile.getId().equals(outer.currentProfile.getId())) {
            LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(profile), true);
            if (outer.callback != null) {
                outer.callback.onSyncComplete();
                outer.callbackSent = true;
            }
        }
        // The success and failure paths save to the server. The auth error path just releases the
        // callback once the last request ends.
        if (outer.pendingProfiles.isEmpty()) {
            // Tell execution that we're done, if needed.
            if (!outer.callbackSent && outer.callback != null) {
                outer.callback.onSyncComplete();
            }
            // Save all profiles to Gigya-land
            outer.saveProfiles();
        }
    }

    @Override
    public void onFailure(Object result, Throwable t, long requestId) {
        outer.pendingProfiles.remove(requestId);
        // Fires when this was the last pending request, unless the callback was already sent.
        if (outer.pendingProfiles.isEmpty()) {
            if (!outer.callbackSent && outer.callback != null) {
                outer.callback.onSyncComplete();
            }
            // Save toolbox ids set by earlier successful requests.
            outer.saveProfiles();
        }
    }

    @Override
    public void onAuthError(Object result, Throwable t, long requestId) {
        outer.pendingProfiles.remove(requestId);
        if (outer.pendingProfiles.isEmpty() && !outer.callbackSent && outer.callback != null) {
            outer.callback.onSyncComplete();
        }
    }
}
