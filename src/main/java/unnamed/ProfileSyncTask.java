/*
 * Brings the content-service profiles in line with the account's stored profiles on a background
 * thread. First it deletes service profiles that no stored profile refers to, keeping the admin
 * one. Then it requests a service profile for each stored profile that lacks one, recording each
 * request id in pendingProfiles. ToolboxCreateCallback reads and updates these public fields as
 * replies arrive. The sync callback fires once the current profile has its counterpart, and
 * callbackSent keeps it from firing again at the end. When nothing is pending, saveProfiles writes
 * everything locally and to the server.
 */
package unnamed;

import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;

import android.os.Handler;
import android.os.Looper;

import com.sky.skyplus.data.model.Gigya.UpdateProfilesRequesBody;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.data.model.Toolbox.profile.ProfileToolbox;
import com.sky.skyplus.data.model.Toolbox.profile.ProfileToolboxItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSyncTask implements Runnable {
    public final GigyaProfileManager.ProfileSyncCallback callback;
    public String adminToolboxId;
    /**
     * Set once the sync callback has been delivered, so the final completion step does not deliver
     * it again.
     */
    public boolean callbackSent;
    public List<ProfileToolbox> toolboxProfiles;
    public List<UserProfile> profiles;
    /**
     * Maps each create request id returned by ToolboxApi.createProfile to its profile; the last
     * reply to empty this map triggers the save.
     */
    public HashMap<Long, UserProfile> pendingProfiles;
    public UserProfile currentProfile;

    public ProfileSyncTask(GigyaProfileManager.ProfileSyncCallback callback) {
        this.callback = callback;
        adminToolboxId = null;
        callbackSent = false;
    }

    @Override
    public void run() {
        // Delete stale TBX Profiles
        toolboxProfiles = ToolboxUtils.getProfiles();
        profiles = GigyaProfileManager.getUserProfiles();
        // Removals go to a copy because removing from toolboxProfiles while iterating over it
        // would throw ConcurrentModificationException; the copy is written back afterwards.
        List<ProfileToolbox> votedTbxProfiles = new ArrayList<>(toolboxProfiles);
        for (ProfileToolbox tbProfile : toolboxProfiles) {
            if (tbProfile.getProps() != null && Boolean.TRUE.equals(tbProfile.getProps().getIsAdmin())) {
                // If several admin profiles exist, the last one seen wins.
                adminToolboxId = tbProfile.getId();
                continue;
            }
            if (!GigyaProfileManager.hasProfileWithToolboxId(tbProfile.getId())) {
                new StringBuilder().append("deleting toolbox profile + ").append(tbProfile);
                ToolboxApi.deleteProfile(tbProfile.getId(), null);
                votedTbxProfiles.remove(tbProfile);
            }
        }
        toolboxProfiles.clear();
        toolboxProfiles.addAll(votedTbxProfiles);

        // Add new TBX Profiles
        currentProfile = GigyaProfileManager.getCurrentProfile();
        pendingProfiles = new HashMap<>();
        for (UserProfile profile : profiles) {
            // Assign Root/Admin Toolbox Id if needed
            if (profile.isRoot() && adminToolboxId != null) {
                profile.setToolboxId(adminToolboxId);
                continue;
            }
            if (!ToolboxUtils.hasProfile(profile.getToolboxId())) {
                ProfileToolboxItem tProfile = new ProfileToolboxItem(profile.getName(), "4");
                // A blank name falls back to the profile id.
                if (tProfile.getName() == null || tProfile.getName().trim().isEmpty()) {
                    tProfile.setName(profile.getId());
                }
                new StringBuilder().append("Creating TBX Profile for ").append(profile);
                long rid = ToolboxApi.createProfile(tProfile, new ToolboxCreateCallback(this));
                // ToolboxCreateCallback looks up the profile by this request id when the reply
                // arrives.
                pendingProfiles.put(rid, profile);
            } else if (null != currentProfile && profile.getId().equals(currentProfile.getId())) {
                // Tell execution that we're done creating its toolbox counterpart so
                // it doesn't have to wait for all profiles to finish.
                if (callback != null) {
                    // Posted so the callback runs on the main thread.
                    new Handler(Looper.getMainLooper()).post(callback::onSyncComplete);
                }
                callbackSent = true;
            }
        }

        // If nothing was sent to be filled, save all profiles
        if (pendingProfiles.isEmpty()) {
            if (!callbackSent && callback != null) {
                new Handler(Looper.getMainLooper()).post(callback::onSyncComplete);
            }
            saveProfiles();
        }
    }

    /**
     * Unlike buildUpdateProfilesBody, each profile keeps its own isRoot value. A profile whose put
     * throws is left out of both the request and the stored list.
     */
    public void saveProfiles() {
        UserGigya gigyaUser = GigyaProfileManager.getGigyaUser();
        if (gigyaUser == null) {
            return; // no user -- no save
        }
        UpdateProfilesRequesBody updateProfilesRequesBody = new UpdateProfilesRequesBody();
        updateProfilesRequesBody.setUID(GigyaProfileManager.getGigyaUser().getUID());
        updateProfilesRequesBody.setProfiles(new ArrayList<>());
        ArrayList<String> profilesString = new ArrayList<>();
        for (UserProfile profile : profiles) {
            JSONObject profileJSON = new JSONObject();
            try {
                profileJSON.put("avatar", profile.getAvatar());
                profileJSON.put("id", profile.getId());
                profileJSON.put("isRoot", profile.isRoot());
                profileJSON.put("name", profile.getName());
                profileJSON.put("toolboxId", profile.getToolboxId());
                profileJSON.put("birthYear", profile.getBirthYear());
                updateProfilesRequesBody.getProfiles().add(profileJSON.toString());
                profilesString.add(profileJSON.toString());
            } catch (JSONException e) {
            }
        }
        gigyaUser.getData().setProfiles(profilesString);
        LocalStorage.put("GIGYA", gigyaUser, true);
        LocalStorage.put("TOOLBOX_PROFILES", toolboxProfiles, true);
        ParentalControlService.updateProfiles(updateProfilesRequesBody, null);
    }
}
