/*
 * Reads and updates the signed-in account and its viewing profiles kept in LocalStorage, and keeps
 * them in step with the content-service profiles reported by ToolboxUtils. Profiles are stored as
 * JSON strings inside the account data under the "GIGYA" key, and getUserProfiles parses them
 * again on every call. The selected profile and its expiry time sit under their own keys, and
 * isProfileExpired and isCurrentProfileListed read them. syncToolboxProfiles starts
 * ProfileSyncTask only when needsToolboxResync finds a mismatch. saveProfilesAndNavigate drops
 * unmatched profiles, sends the list to ParentalControlService and restarts the profile screens.
 */
package unnamed;

import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;

import android.content.Intent;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.Data;
import com.sky.skyplus.data.model.Gigya.GigyaErrorResponse;
import com.sky.skyplus.data.model.Gigya.UpdateProfilesRequesBody;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.data.model.Toolbox.profile.ProfileToolbox;
import com.sky.skyplus.presentation.ui.activity.CreateEditProfileActivity;
import com.sky.skyplus.presentation.ui.activity.ProfilesActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class GigyaProfileManager {
    /**
     * Every locality code the app accepts, as returned by getSupportedLocalities and checked by
     * isSupportedLocality.
     */
    public static final HashSet<String> allLocalityCodes = new HashSet<>();
    /**
     * Subset of allLocalityCodes used by isSharedLocality; "MX" is in the full set but not in this
     * one.
     */
    public static final HashSet<String> sharedLocalityCodes = new HashSet<>();

    static {
        allLocalityCodes.add("MX");
        allLocalityCodes.add("NI");
        sharedLocalityCodes.add("NI");
        allLocalityCodes.add("DO");
        sharedLocalityCodes.add("DO");
        allLocalityCodes.add("SV");
        sharedLocalityCodes.add("SV");
        allLocalityCodes.add("PA");
        sharedLocalityCodes.add("PA");
        allLocalityCodes.add("HN");
        sharedLocalityCodes.add("HN");
        allLocalityCodes.add("CR");
        sharedLocalityCodes.add("CR");
        allLocalityCodes.add("GT");
        sharedLocalityCodes.add("GT");
    }

    /**
     * Built lazily by getIconResourceMap and cleared by reset, so it is rebuilt on the next call.
     */
    public static HashMap<Integer, Integer> iconResourceMap;

    /**
     * Scans a freshly parsed profile list, skipping null profiles and null or empty toolbox ids. A
     * null tboxProfileId therefore never matches, because equals(null) is false.
     */
    public static boolean hasProfileWithToolboxId(String tboxProfileId) {
        List<UserProfile> profiles = getUserProfiles();
        for (int i = 0; i < profiles.size(); i++) {
            UserProfile profile = profiles.get(i);
            if (profile != null && profile.getToolboxId() != null &&
                    !profile.getToolboxId().isEmpty()) {
                if (profile.getToolboxId().equals(tboxProfileId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires a stored account with data, since the sky account id is dereferenced. The id is the
     * account id plus the current epoch milliseconds; for example, account 42 at 1000 ms gives
     * "42-1000". The toolbox id is the four-character string "null", not a null reference.
     */
    public static UserProfile createDefaultProfile() {
        UserGigya gigyaUser = getGigyaUser();
        UserProfile createdDefaultProfile = new UserProfile();
        Calendar calendar = Calendar.getInstance();
        String profileId = gigyaUser.getData().getSkyAccountId() + "-" + calendar.getTimeInMillis();
        createdDefaultProfile.setId(profileId);
        createdDefaultProfile.setName(BTGApp.getInstance().getString(R.string.select_perfil_name));
        createdDefaultProfile.setEdit(true);
        createdDefaultProfile.setToolboxId("null");
        createdDefaultProfile.setBirthYear(0);
        return createdDefaultProfile;
    }

    /**
     * Returns an empty list when there is no account, no data or no profile list. An entry is
     * dropped when AppUtils.fromJson returns null for it.
     */
    public static List<UserProfile> getUserProfiles() {
        UserGigya user = getGigyaUser();
        List<UserProfile> profiles = new ArrayList<>();
        if (user != null && user.getData() != null && user.getData().getProfiles() != null) {
            for (String userProfile : user.getData().getProfiles()) {
                UserProfile userProfile1 = AppUtils.fromJson(userProfile, UserProfile.class);
                if (userProfile1 != null) {
                    profiles.add(userProfile1);
                }
            }
        }

        return profiles;
    }

    /**
     * Falls back to 0 when no profile id matches. Requires a stored current profile, because its
     * id is dereferenced before the loop.
     */
    public static int indexOfCurrentProfile() {
        int indexCurrentProfile = 0;
        UserProfile currentProfile = getCurrentProfile();
        List<UserProfile> profiles = getUserProfiles();
        for (int position = 0; position < profiles.size(); position++) {
            UserProfile profile = profiles.get(position);
            if (currentProfile.getId().equals(profile.getId())) {
                indexCurrentProfile = position;
                break;
            }
        }
        return indexCurrentProfile;
    }

    public static boolean hasProfiles() {
        return !new ArrayList<>(GigyaProfileManager.getUserProfiles()).isEmpty();
    }

    /**
     * Requires a stored account with data; neither the account nor its data is null-checked here.
     */
    public static String getLocalityCode() {
        return getGigyaUser().getData().getLocalityCode();
    }

    public static UserProfile getCurrentProfile() {
        String profileString = LocalStorage.get(String.class,
                "GIGYA_PROFILE", null);
        return AppUtils.fromJson(profileString, UserProfile.class);
    }

    /**
     * With no stored expiry, the default -1 marks the profile expired. For example, an expiry of
     * 5000 ms read at 6000 ms gives 5000 - 6000 <= 0, so it is expired. An expiry still in the
     * future counts as expired when the selected profile is no longer in the stored list.
     */
    public static boolean isProfileExpired() {
        long expireTime = LocalStorage.get(Long.class,
                "GIGYA_PROFILE_TIME_EXPIRE", -1L);
        boolean isExpired = expireTime == -1 || expireTime - Calendar.getInstance().getTimeInMillis() <= 0;
        return !isExpired ? !isCurrentProfileListed() : true;
    }

    /**
     * Called once a sync has nothing left to wait for in the current profile's case.
     */
    public interface ProfileSyncCallback {
        public void onSyncComplete();
    }

    /**
     * When no resync is needed, the callback runs at once on the caller's thread. Otherwise
     * ProfileSyncTask does the work on a new thread and calls back later.
     */
    public static void syncToolboxProfiles(ProfileSyncCallback callback) {
        if (!needsToolboxResync()) {
            if (callback != null) {
                callback.onSyncComplete();
            }
            return;
        }
        new Thread(new ProfileSyncTask(callback)).start();
    }

    /**
     * Appends without checking for an existing entry, so the same id can be stored twice. The
     * whole list is then written back under the same key.
     */
    public static void addFavourite(String idVideo) {
        String[] favourites = LocalStorage.get(String[].class,
                "FAVOURITES_OOYALA", null);
        List<String> favouritesArray = favourites != null
                ? new ArrayList<>(Arrays.asList(favourites)) : new ArrayList<>();
        favouritesArray.add(idVideo);
        LocalStorage.put("FAVOURITES_OOYALA", favouritesArray, true);
    }

    /**
     * List.remove(Object) drops only the first matching entry. If a duplicate exists, a later
     * isFavourite still returns true.
     */
    public static void removeFavourite(String idVideo) {
        String[] favourites = LocalStorage.get(String[].class,
                "FAVOURITES_OOYALA", null);
        List<String> favouritesArray = favourites != null
                ? new ArrayList<>(Arrays.asList(favourites)) : new ArrayList<>();
        favouritesArray.remove(idVideo);
        LocalStorage.put("FAVOURITES_OOYALA", favouritesArray, true);
    }

    public static boolean isFavourite(String idVideo) {
        boolean res = false;
        String[] favourites = LocalStorage.get(String[].class,
                "FAVOURITES_OOYALA", null);
        if (favourites != null) {
            for (int i = 0; i < favourites.length; i++) {
                if (favourites[i].equals(idVideo)) {
                    return true;
                }
            }
        }
        return res;
    }

    /**
     * Keeps only profiles whose toolbox id ToolboxUtils.hasProfile accepts, so the local list
     * matches the server request built from the same profiles.
     */
    public static void saveProfilesAndNavigate() {
        UserGigya gigyaUser = getGigyaUser();
        ArrayList<String> profilesId = new ArrayList<>();
        List<UserProfile> betaProfiles = new ArrayList<>();
        for (UserProfile profile : getUserProfiles()) {
            if (ToolboxUtils.hasProfile(profile.getToolboxId())) {
                profilesId.add(AppUtils.toJson(profile));
                betaProfiles.add(profile);
            }
        }
        // With no profile kept, the server list is emptied through resetGigyaProfiles; otherwise
        // buildUpdateProfilesBody marks the first kept profile as root.
        if (profilesId.size() == 0) {
            GigyaProfileManager.resetGigyaProfiles();
        } else {
            UpdateProfilesRequesBody updateProfilesRequesBody = buildUpdateProfilesBody(betaProfiles);
            ParentalControlService.updateProfiles(updateProfilesRequesBody, new BaseRequest.ResponseCallback() {
                @Override
                public void onSuccess(Object result, long requestId) {

                }

                @Override
                public void onFailure(Object result, Throwable t, long requestId) {

                }

                @Override
                public void onAuthError(Object result, Throwable t, long requestId) {

                }
            });
        }
        // These local steps run straight away and do not wait for the server request's outcome.
        Data data = gigyaUser.getData();
        data.setProfiles(profilesId);
        gigyaUser.setData(data);
        LocalStorage.put("GIGYA", gigyaUser, true);
        // Removing the selected profile and its expiry makes isProfileExpired return true, so a
        // profile has to be picked again.
        LocalStorage.remove("GIGYA_PROFILE_TIME_EXPIRE");
        LocalStorage.remove("GIGYA_PROFILE");
        Intent i = new Intent();
        // Opens the profile list when any profile survived, otherwise the create screen. NEW_TASK
        // is needed to start an activity from the application context, and CLEAR_TASK drops the
        // existing back stack.
        i.setClass(BTGApp.getInstance(), getUserProfiles().size() > 0 ? ProfilesActivity.class : CreateEditProfileActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BTGApp.getInstance().startActivity(i);
    }

    /**
     * Requires a stored account, because its UID is read without a null check.
     */
    public static void resetGigyaProfiles() {
        UserGigya gigyaUser = getGigyaUser();
        UpdateProfilesRequesBody updateProfilesRequesBody = new UpdateProfilesRequesBody();
        updateProfilesRequesBody.setUID(gigyaUser.getUID());
        updateProfilesRequesBody.setProfiles(new ArrayList<>());
        ParentalControlService.updateProfiles(updateProfilesRequesBody, new BaseRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object result, long requestId) {

            }

            @Override
            public void onFailure(Object result, Throwable t, long requestId) {

            }

            @Override
            public void onAuthError(Object result, Throwable t, long requestId) {

            }
        });
    }

    /**
     * Only the first profile that serializes gets isRoot true. A null profile, or one whose put
     * throws JSONException, is skipped and leaves firstProfile unchanged. For example, [null, A,
     * B] makes A the root.
     */
    public static UpdateProfilesRequesBody buildUpdateProfilesBody(List<UserProfile> profiles) {
        UserGigya user = GigyaProfileManager.getGigyaUser();
        UpdateProfilesRequesBody updateProfilesRequesBody = new UpdateProfilesRequesBody();
        updateProfilesRequesBody.setUID(user.getUID());
        updateProfilesRequesBody.setProfiles(new ArrayList<>());
        boolean firstProfile = true;
        for (UserProfile profile : profiles) {
            if (profile != null) {
                try {
                    JSONObject profileJSON = new JSONObject();
                    profileJSON.put("id", profile.getId());
                    profileJSON.put("toolboxId", profile.getToolboxId());
                    profileJSON.put("avatar", profile.getAvatar());
                    profileJSON.put("name", profile.getName());
                    profileJSON.put("isRoot", firstProfile);
                    profileJSON.put("birthYear", profile.getBirthYear());
                    updateProfilesRequesBody.getProfiles().add(profileJSON.toString());
                    firstProfile = false;
                } catch (JSONException e) {
                }
            }
        }
        return updateProfilesRequesBody;
    }

    /**
     * Ids are compared ignoring case. With no selected profile, the result is false.
     */
    public static boolean isCurrentProfileListed() {
        UserProfile selectedProfile = GigyaProfileManager.getCurrentProfile();
        if (selectedProfile != null) {
            for (UserProfile profile : GigyaProfileManager.getUserProfiles()) {
                if (selectedProfile.getId().equalsIgnoreCase(profile.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null is rejected before the set lookup.
     */
    public static boolean isSupportedLocality(String localityCodeBTGApp) {
        if (localityCodeBTGApp == null) {
            return false;
        }
        return getSupportedLocalities().contains(localityCodeBTGApp);
    }

    public static void setLastLoginTimestamp(Long lastLoginTimestamp) {
        LocalStorage.put("LAST_LOGIN_TIMESTAMP", lastLoginTimestamp, true);
    }

    /**
     * Zero makes isCachedUserStillValid fail, because the time elapsed since epoch 0 far exceeds
     * the limit.
     */
    public static void clearLastLogin() {
        setLastLoginTimestamp(0L);
    }

    /**
     * Any read failure is treated as never logged in.
     */
    public static long getLastLoginTimestamp() {
        try {
            return LocalStorage.get(Long.class, "LAST_LOGIN_TIMESTAMP", 0L);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Both cognition tokens must be present and non-blank before the login age is even checked.
     */
    public static boolean isCachedUserStillValid() {
        UserGigya currentUser = getGigyaUser();
        boolean valid = false;
        long lastLoginTimestamp = 0;

        if (currentUser != null &&
                currentUser.getCognCreds() != null &&
                currentUser.getCognCreds().getAccessToken() != null &&
                currentUser.getCognCreds().getConfigToken() != null &&
                !StringUtils.isBlank(currentUser.getCognCreds().getConfigToken()) &&
                !StringUtils.isBlank(currentUser.getCognCreds().getAccessToken())) {

            lastLoginTimestamp = getLastLoginTimestamp();
            // The limit is 360 × 60000 = 21,600,000 ms. For example, a login 21,000,000 ms ago is
            // still valid, while one 22,000,000 ms ago is not.
            valid = System.currentTimeMillis() - lastLoginTimestamp < (360 * 60000); // 6 horas en tiempo de milisegundos
        }

        new StringBuilder().append("isCachedUserStillValid() = ").append(valid)
                .append(", lastLogin = ").append(new Date(lastLoginTimestamp));

        return valid;
    }

    /**
     * When the feature flag is off, or the content service is unavailable, this never requests a
     * resync. A null list of content-service profiles does.
     */
    public static boolean needsToolboxResync() {
        if (FeatureFlags.toolboxAvailabilityChangedEnabled) {
            List<ProfileToolbox> tbProfiles = ToolboxUtils.getProfiles();
            if (!ToolboxUtils.isToolboxAvailable()) {
                return false;
            } else if (tbProfiles == null) {
                return true;
            }
            List<UserProfile> userProfiles = GigyaProfileManager.getUserProfiles();
            if (userProfiles.size() != tbProfiles.size()) {
                return true;
            }

            // Same number of user profiles and TBX profiles: re-sync if their ids don't match one to one.
            HashSet<String> ids = new HashSet<>(tbProfiles.size());
            // Profiles are paired by position, and both ids go into one set. For example, user ids
            // {A,B} with service ids {A,B} give a set of size 2, which equals 2, so no resync.
            // Service ids {A,C} give a set of size 3, which triggers a resync.
            for (int i = 0; i < tbProfiles.size(); ++i) {
                ProfileToolbox tbProfile = tbProfiles.get(i);
                UserProfile userProfile = userProfiles.get(i);
                ids.add(tbProfile.getId());
                ids.add(userProfile.getToolboxId());
            }

            if (ids.size() != userProfiles.size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each of these account-type checks compares skyUuid ignoring case and returns false when the
     * account or its data is missing.
     */
    public static boolean isBtgveUser() {
        UserGigya gigyaUser = getGigyaUser();
        return (gigyaUser != null && gigyaUser.getData() != null) && "btgve".equalsIgnoreCase(gigyaUser.getData().getSkyUuid());
    }

    public static boolean isBtgpUser() {
        UserGigya gigyaUser = getGigyaUser();
        return (gigyaUser != null && gigyaUser.getData() != null) && "btgp".equalsIgnoreCase(gigyaUser.getData().getSkyUuid());
    }

    /**
     * A null locality code is simply not contained in the HashSet.
     */
    public static boolean isSharedLocality() {
        return sharedLocalityCodes.contains(getLocalityCode());
    }

    public static boolean isBtgsUser() {
        UserGigya gigyaUser = getGigyaUser();
        return (gigyaUser != null && gigyaUser.getData() != null) && "btgs".equalsIgnoreCase(gigyaUser.getData().getSkyUuid());
    }

    public static boolean isSkyAtvUser() {
        UserGigya gigyaUser = getGigyaUser();
        return (gigyaUser != null && gigyaUser.getData() != null) && "skyatv".equalsIgnoreCase(gigyaUser.getData().getSkyUuid());
    }

    /**
     * Matches "skyatv", "btgve" and "btgs" but not "btgp"; a null skyUuid gives false.
     */
    public static boolean isSkyOrBtgUuid(String skyUuid) {
        return "skyatv".equalsIgnoreCase(skyUuid) ||
                "btgve".equalsIgnoreCase(skyUuid) ||
                "btgs".equalsIgnoreCase(skyUuid);
    }

    /**
     * Returns the live static set itself, not a copy.
     */
    public static Set<String> getSupportedLocalities() {
        return allLocalityCodes;
    }

    public static UserGigya getGigyaUser() {
        return LocalStorage.get(UserGigya.class, "GIGYA", null);
    }

    /**
     * Branch order matters: once the getErrorCode() == null branches are passed, every later
     * branch has a non-null code, so unboxing it is safe.
     */
    public static Throwable mapErrorResponse(GigyaErrorResponse error) {
        String message = null;
        if (error == null) {
            message = BTGApp.getInstance().getString(R.string.error_network);
        } else if (error.getErrorCode() != null &&
                error.getErrorCode() == 403001) {
            message = BTGApp.getInstance().getString(R.string.error_invalid_device_id);
        } else if (error.getErrorCode() == null &&
                error.getAdditionalProperties() != null &&
                error.getAdditionalProperties().containsKey("message") &&
                "Forbidden".equalsIgnoreCase((String) error.getAdditionalProperties().get("message"))) {
            message = BTGApp.getInstance().getString(R.string.error_vpn_error);
        } else if (error.getErrorCode() == null) {
            message = error.getErrorDetails();
        } else if (error.getErrorCode() == 500026 ||
                error.getErrorCode() == 500000) {
            message = BTGApp.getInstance().getString(R.string.error_network);
            return new IOException(message);
        } else if (error.getErrorCode() == 403048) {
            message = BTGApp.getInstance().getString(R.string.common_unexpected_error);
        } else if (error.getErrorCode() >= 400020 && error.getErrorCode() < 400030) {
            message = BTGApp.getInstance().getString(R.string.error_user_or_pass_incorrect);
        } else if ((error.getErrorCode() == 403041) ||
                (error.getErrorCode() == 401030) ||
                (error.getErrorCode() == 403007) ||
                (error.getErrorCode() == 403005) ||
                (error.getErrorCode() == 403042) ||
                (error.getErrorCode() == 403120)) {
            message = BTGApp.getInstance().getString(R.string.error_user_or_pass_incorrect);
        } else {
            message = error.getErrorDetails();
        }
        return new Throwable(message);
    }

    /**
     * Built on first use with a single entry, key 1.
     */
    public static HashMap<Integer, Integer> getIconResourceMap() {
        if (iconResourceMap == null) {
            iconResourceMap = new HashMap<>(30);
            iconResourceMap.put(1, R.drawable.avatar_profile_0);
        }
        return iconResourceMap;
    }

    /**
     * A null verification flag counts as not verified.
     */
    public static boolean isUserVerified() {
        UserGigya user = getGigyaUser();
        return user != null && Boolean.TRUE.equals(user.getIsVerified());
    }

    /**
     * An account whose e-mail is not verified may not use the app: it is signed out.
     */
    public static void handleUnverifiedUser() {
        AppUtils.logout(BTGApp.getInstance());
    }

    /**
     * Syncs the content service's profiles with the account's now, needed or not.
     */
    public static void refreshProfile(ProfileSyncCallback callback) {
        new Thread(new ProfileSyncTask(callback)).start();
    }

    /**
     * Drops what is cached here, so the next reads start from the stored account.
     */
    public static void reset() {
        iconResourceMap = null;
    }
}
