/*
 * Static entry points that each build one RequestTask against the remote content API, start it and
 * return its id, or 0 when no task was built. Each task gets a method and URL, response and error
 * classes for parsing, and a callback. Every call except login also gets ToolboxAuthProvider to
 * supply the Authorization header. Most calls first ask the profile manager whether profiles need
 * resyncing and, if so, hand task.start() to the sync to run later. The auth provider reuses the
 * stored login token while its expiry check passes; otherwise it logs in synchronously with a new
 * JWT, stores the result and builds the header from it.
 */
package unnamed;

import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;

import com.sky.skyplus.data.model.ThinkAnalytics.ParametersLEARN;
import com.sky.skyplus.data.model.ThinkAnalytics.RequestParametersLEARN;
import com.sky.skyplus.data.model.Toolbox.ResponseErrorToolbox;
import com.sky.skyplus.data.model.Toolbox.ResponseLoginToolbox;
import com.sky.skyplus.data.model.Toolbox.ResponseStatus;
import com.sky.skyplus.data.model.Toolbox.Token;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.ResponseContent;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseAddFavoriteToolbox;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseDeleteFavoriteToolbox;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseGetFavoritesToolbox;
import com.sky.skyplus.data.model.Toolbox.profile.ProfileToolbox;
import com.sky.skyplus.data.model.Toolbox.profile.ProfileToolboxItem;
import com.sky.skyplus.data.model.Toolbox.profile.ResponseProfile;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.data.model.Toolbox.webapi.ResponseSection;
import com.sky.skyplus.data.model.Toolbox.webapi.ResponseSinglePage;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ToolboxApi extends BaseRequest {

    /**
     * Wraps a callback and records whether the profile request succeeded.
     */
    public static class SessionCallback implements ResponseCallback {
        /**
         * Receives every result after the profiles-available flag is set; it is called without a
         * null check, so it must not be null.
         */
        public ResponseCallback delegate;
        public SessionCallback(ResponseCallback delegate) {
            this.delegate = delegate;
        }

        /**
         * Marks profiles unavailable before passing the failure on, so the delegate already sees
         * the updated flag.
         */
        @Override
        public void onFailure(Object value, Throwable throwable, long id) {
            ToolboxUtils.setProfilesAvailable(false);
            delegate.onFailure(value, throwable, id);
        }

        /**
         * A successful profile fetch is the only path in this class that marks profiles available.
         */
        @Override
        public void onSuccess(Object value, long id) {
            ToolboxUtils.setProfilesAvailable(true);
            delegate.onSuccess(value, id);
        }

        /**
         * Auth errors count as unavailable, the same as ordinary failures.
         */
        @Override
        public void onAuthError(Object value, Throwable throwable, long id) {
            ToolboxUtils.setProfilesAvailable(false);
            delegate.onAuthError(value, throwable, id);
        }
    }

    /**
     * Exchanges a token for a login response, sending it as a form field; no header provider is
     * attached, so this request carries no Authorization header from the auth provider.
     */
    public static long loginWithToken(String token, ResponseCallback callback) {
        // Declared before the try so that the return below can tell a built task from a failed
        // build.
        RequestTask task = null;
        try {
            // Success bodies parse into ResponseLoginToolbox and error bodies into
            // ResponseErrorToolbox.
            task = new RequestTask.Builder()
                    .setMethodAndUrl("POST", "https://unity.tbxapis.com/v0/auth/login")
                    .addFormParam("token", token)
                    .setFormBody(true)
                    .setResponseClass(ResponseLoginToolbox.class)
                    .setErrorClass(ResponseErrorToolbox.class)
                    .addCallback(callback)
                    .build();
            // Started at once, with no profile resync check, unlike most calls in this class.
            task.start();
        } catch (Exception e) {
            // A build or start failure reaches the callback with id 0, because no task id is known
            // at that point.
            if (callback != null) callback.onFailure(null, e, 0);
        }

        // Returns the task id, or 0 when the builder threw before a task existed.
        return task != null ? task.getId() : 0;
    }

    /**
     * Posts a JSON tracking payload with an explicit JSON content type; response and error bodies
     * are kept as raw strings.
     */
    public static long postTrackingEvents(JSONObject jsonObject, ResponseCallback callback) {
        // Built before the try and never reassigned, because the lambda below needs an effectively
        // final variable; a build failure therefore propagates to the caller instead of reaching
        // the callback.
        RequestTask task = new RequestTask.Builder()
                .setMethodAndUrl("POST", "https://unity.tbxapis.com/v0/tracking/events")
                .addHeader("Content-Type", "application/json")
                .setJsonBody(jsonObject)
                .setResponseClass(String.class)
                .setErrorClass(String.class)
                .setHeaderProvider(new ToolboxAuthProvider())
                .addCallback(callback)
                .build();

        try {
            // When profiles need resyncing, the start is handed to the sync as a lambda, so the
            // request may begin later while its id is returned now.
            if (GigyaProfileManager.needsToolboxResync()){
                GigyaProfileManager.syncToolboxProfiles(() -> task.start());
            } else {
                task.start();
            }
        } catch (Exception e) {
            // Unlike the other methods, this passes the real task id to onFailure rather than 0.
            if (callback != null)
                callback.onFailure(null, e, task == null ? 0 : task.getId());
        }

        return task != null ? task.getId() : 0;
    }

    /**
     * Replaces the profile at the given id with the JSON-serialized item, parsing the result as
     * ProfileToolbox.
     */
    public static long updateProfile(String idProfile, ProfileToolboxItem profile, ResponseCallback callback) {
        RequestTask task = null;
        try {
            // The profile id becomes the last path segment as given.
            String url = "https://unity.tbxapis.com/v0/profiles/" + idProfile;
            task = new RequestTask.Builder()
                    .setMethodAndUrl("PUT", url)
                    .setJsonBody(profile)
                    .setResponseClass(ProfileToolbox.class)
                    .setErrorClass(ResponseErrorToolbox.class)
                    .setHeaderProvider(new ToolboxAuthProvider())
                    .addCallback(callback)
                    .build();
            // Starts with no resync check.
            task.start();
        } catch (Exception e) {
            if (callback != null) callback.onFailure(null, e, 0);
        }

        return task != null ? task.getId() : 0;
    }

    /**
     * Adds a content to a profile's favorites list by a PUT with no body, then sends a LEARN event
     * for non-series content.
     */
    public static long addFavorite(String idProfile, Content content, ResponseCallback callback) {

        // content must not be null, since getId() is called here before any try.
        String url = "https://unity.tbxapis.com/v0/profiles/" + idProfile + "/lists/favorites/contents/" + content.getId();
        // Built outside the try for the same effectively-final reason as in postTrackingEvents.
        RequestTask task = new RequestTask.Builder()
                .setMethodAndUrl("PUT", url)
                .setResponseClass(ResponseAddFavoriteToolbox.class)
                .setErrorClass(ResponseErrorToolbox.class)
                .setHeaderProvider(new ToolboxAuthProvider())
                .addCallback(callback)
                .build();

        try {
            if (GigyaProfileManager.needsToolboxResync()){
                GigyaProfileManager.syncToolboxProfiles(() -> task.start());
            } else {
                task.start();
            }
            // Content typed Serie or Series, in any letter case, sends no LEARN event; everything
            // else sends one right after the request starts or is deferred, not after its
            // response.
            if(!"Serie".equalsIgnoreCase(content.getContentType())
                    && !"Series".equalsIgnoreCase(content.getContentType()))
            {
                ParametersLEARN parametersLEARN;
                // The content id fills two slots; the time is in whole seconds, so 12345678 ms
                // becomes 12345; the device code is 5 on television, else 3 on tablet, else 4.
                parametersLEARN = new ParametersLEARN(TimeZone.getDefault().getID(), 2,
                        content.getId(), content.getId(),
                        System.currentTimeMillis()/1000,
                        AppUtils.isTelevision() ? 5 : AppUtils.isTablet() ? 3 : 4,
                        Locale.getDefault().getCountry(),
                        null,
                        null,
                        null,
                        content.getThinkAnalyticsUseCaseId());

                RequestParametersLEARN requestParametersLearn = new RequestParametersLEARN(parametersLEARN);
                // Sent with a null callback, so its outcome is not observed here.
                RecommendationApi.sendLearn(requestParametersLearn, null);
            }
        } catch (Exception e) {
            // An exception from either the start or the LEARN step lands here and reports id 0.
            if (callback != null) callback.onFailure(null, e, 0);
        }

        return task != null ? task.getId() : 0;
    }

    /**
     * Creates a profile by POSTing the JSON item; like updateProfile, it starts without a resync
     * check.
     */
    public static long createProfile(ProfileToolboxItem profile, ResponseCallback callback) {
        RequestTask task = null;
        try {
            task = new RequestTask.Builder()
                    .setMethodAndUrl("POST", "https://unity.tbxapis.com/v0/profiles")
                    .setJsonBody(profile)
                    .setResponseClass(ProfileToolbox.class)
                    .setErrorClass(ResponseErrorToolbox.class)
                    .setHeaderProvider(new ToolboxAuthProvider())
                    .addCallback(callback)
                    .build();
            task.start();
        } catch (Exception e) {
            if (callback != null) callback.onFailure(null, e, 0);
        }

        return task != null ? task.getId() : 0;
    }

    /**
     * Removes a content from favorites by DELETE, taking raw ids rather than a Content object; no
     * LEARN event is sent.
     */
    public static long removeFavorite(String idProfile, String idContent, ResponseCallback callback) {

        String url = "https://unity.tbxapis.com/v0/profiles/" + idProfile + "/lists/favorites/contents/" + idContent;
        RequestTask task = new RequestTask.Builder()
                .setMethodAndUrl("DELETE", url)
                .setResponseClass(ResponseDeleteFavoriteToolbox.class)
                .setErrorClass(ResponseErrorToolbox.class)
                .setHeaderProvider(new ToolboxAuthProvider())
                .addCallback(callback)
                .build();
        // Deferred behind the profile sync when a resync is needed, as in addFavorite.
        try {
            if (GigyaProfileManager.needsToolboxResync()){
                GigyaProfileManager.syncToolboxProfiles(() -> task.start());
            } else {
                task.start();
            }
        } catch (Exception e) {
            if (callback != null) callback.onFailure(null, e, 0);
        }

        return task != null ? task.getId() : 0;
    }

    /**
     * Deletes the whole profile; the result parses into ResponseStatus.
     */
    public static long deleteProfile(String idProfile, ResponseCallback callback) {
        RequestTask task = null;
        try {
            // The profile id becomes the last path segment as given.
            String url = "https://unity.tbxapis.com/v0/profiles/" + idProfile;
            task = new RequestTask.Builder()
                    .setMethodAndUrl("DELETE", url)
                    .setResponseClass(ResponseStatus.class)
                    .setErrorClass(ResponseErrorToolbox.class)
                    .setHeaderProvider(new ToolboxAuthProvider())
                    .addCallback(callback)
                    .build();
            task.start();
        } catch (Exception e) {
            if (callback != null) callback.onFailure(null, e, 0);
        }

        return task != null ? task.getId() : 0;
    }

    /**
     * Fetches contents filtered by a content id and a series id and capped by pageSize; results
     * pass through CallbackAdapter.
     */
    public static long getContentsByIdAndSeries(String id, String seriesId, int limit, ResponseCallback callback) {
        // For example, id a1, seriesId s9 and limit 10 give the query
        // contents=a1&series=s9&pageSize=10.
        String url = "https://unity.tbxapis.com/v0/contents?contents=" + id + "&series=" + seriesId + "&pageSize=" + limit;
        RequestTask task  = new RequestTask.Builder()
                .setMethodAndUrl("GET", url)
                .setResponseClass(ResponseContent.class)
                .setErrorClass(ResponseErrorToolbox.class)
                .setHeaderProvider(new ToolboxAuthProvider())
                .addCallback(new CallbackAdapter(callback))
                .build();

        try {
                    if (GigyaProfileManager.needsToolboxResync()){
                        GigyaProfileManager.syncToolboxProfiles(() -> task.start());
                    } else {
                        task.start();
                    }
        } catch (Exception e) {
            if (callback != null) callback.onFailure(null, e, 0);
        }

        // Returns task.getId() directly, with no zero fallback, because task was assigned above.
        return task.getId();
    }

    /**
     * Fetches several contents in one request by joining their ids into a single contents
     * parameter.
     */
    public static long getContentsByIds(List<String> ids, ResponseCallback callback) {

        // Left empty for a null or empty list, which sends an empty contents value.
        StringBuilder contents = new StringBuilder();
        if (ids != null) {
            for (String id:
                 ids) {
                // The comma goes before every id but the first, so the list a, b, c becomes a,b,c.
                if (contents.length() > 0) {
                    contents.append(",");
                }
                contents.append(id);
            }
        }

        String url = "https://unity.tbxapis.com/v0/contents?contents=" + contents.toString();
        RequestTask task  = new RequestTask.Builder()
                .setMethodAndUrl("GET", url)
                .setResponseClass(ResponseContent.class)
                .setErrorClass(ResponseErrorToolbox.class)
                .setHeaderProvider(new ToolboxAuthProvider())
                .addCallback(new CallbackAdapter(callback))
                .build();

        // Starts immediately, without the resync check used by the other content queries.
        try {
            task.start();
        } catch (Exception e) {
        }

        return task.getId();
    }

    /**
     * Lists the episodes of one content; the result parses as ResponseContent, as other content
     * lists do.
     */
    public static long getEpisodes(String idContent, ResponseCallback callback) {
        String url = "https://unity.tbxapis.com/v0/contents/" + idContent + "/episodes";
        RequestTask task = new RequestTask.Builder()
                .setMethodAndUrl("GET", url)
                .setResponseClass(ResponseContent.class)
                .setErrorClass(ResponseErrorToolbox.class)
                .setHeaderProvider(new ToolboxAuthProvider())
                .addCallback(new CallbackAdapter(callback))
                .build();
        try {
                    if (GigyaProfileManager.needsToolboxResync()){
                        GigyaProfileManager.syncToolboxProfiles(() -> task.start());
                    } else {
                        task.start();
                    }
        } catch (Exception e) {
            if (callback != null) callback.onFailure(null, e, 0);
        }

        return task != null ? task.getId() : 0;
    }

    /**
     * Gets a profile's favorites; the callback is passed as is, not wrapped in CallbackAdapter.
     */
    public static long getFavorites(String idProfile, ResponseCallback callback) {
        String url = "https://unity.tbxapis.com/v0/profiles/" + idProfile + "/lists/favorites/contents/";
        RequestTask task = new RequestTask.Builder()
                .setMethodAndUrl("GET", url)
                .setResponseClass(ResponseGetFavoritesToolbox.class)
                .setErrorClass(ResponseErrorToolbox.class)
                .setHeaderProvider(new ToolboxAuthProvider())
                .addCallback(callback)
                .build();
        try {
                    if (GigyaProfileManager.needsToolboxResync()){
                        GigyaProfileManager.syncToolboxProfiles(() -> task.start());
                    } else {
                        task.start();
                    }
        } catch (Exception e) {
            if (callback != null) callback.onFailure(null, e, 0);
        }

        return task != null ? task.getId() : 0;
    }

    /**
     * Fetches the profiles list; SessionCallback records success or failure in the shared
     * profiles-available flag before the caller's callback runs.
     */
    public static long getProfiles(ResponseCallback callback) {
        String url = "https://unity.tbxapis.com/v0/profiles";
        RequestTask task = new RequestTask.Builder()
                .setMethodAndUrl("GET", url)
                .setResponseClass(ResponseProfile.class)
                .setErrorClass(ResponseErrorToolbox.class)
                .setHeaderProvider(new ToolboxAuthProvider())
                .addCallback(new SessionCallback(callback))
                .build();
        // Starts without a resync check, so this request is never deferred behind the profile
        // sync.
        try {
            task.start();
        } catch (Exception e) {
            if (callback != null) callback.onFailure(null, e, 0);
        }

        return task != null ? task.getId() : 0;
    }

    /**
     * Fetches contents related to one content, with the callback wrapped in CallbackAdapter.
     */
    public static long getRelatedContents(String idContent, ResponseCallback callback) {
        String url = "https://unity.tbxapis.com/v0/contents/" + idContent + "/related";
        RequestTask task = new RequestTask.Builder()
                .setMethodAndUrl("GET", url)
                .setResponseClass(ResponseContent.class)
                .setErrorClass(ResponseErrorToolbox.class)
                .setHeaderProvider(new ToolboxAuthProvider())
                .addCallback(new CallbackAdapter(callback))
                .build();
        try {
                    if (GigyaProfileManager.needsToolboxResync()){
                        GigyaProfileManager.syncToolboxProfiles(() -> task.start());
                    } else {
                        task.start();
                    }
        } catch (Exception e) {
            if (callback != null) callback.onFailure(null, e, 0);
        }

        return task != null ? task.getId() : 0;
    }

    /**
     * Text search with the order type and result count appended as given; for example, text cat,
     * order Title and 5 results give text=cat&orderType=Title&pageSize=5.
     */
    public static long searchContents(String text, String orderType, int numberResults, ResponseCallback callback) {
        String url = "https://unity.tbxapis.com/v0/contents?text=" + text + "&orderType=" + orderType + "&pageSize=" + numberResults;
        RequestTask task = new RequestTask.Builder()
                .setMethodAndUrl("GET", url)
                .setResponseClass(ResponseContent.class)
                .setErrorClass(ResponseErrorToolbox.class)
                .setHeaderProvider(new ToolboxAuthProvider())
                .addCallback(new CallbackAdapter(callback))
                .build();
        try {
                    if (GigyaProfileManager.needsToolboxResync()){
                        GigyaProfileManager.syncToolboxProfiles(() -> task.start());
                    } else {
                        task.start();
                    }
        } catch (Exception e) {
            if (callback != null) callback.onFailure(null, e, 0);
        }

        return task != null ? task.getId() : 0;
    }

    /**
     * Pages through a section component's items, always ordered by title; page 2 with pageSize 20
     * gives page=2&pageSize=20&orderType=Title.
     */
    public static long getSectionComponentItems(String idSection, String idComponent, int page, int pageSize, ResponseCallback callback) {
        String url = "https://unity.tbxapis.com/v0/sections/" + idSection + "/components/" + idComponent + "/items?page=" + page + "&pageSize=" + pageSize + "&orderType=Title";
        RequestTask task = new RequestTask.Builder()
                .setMethodAndUrl("GET", url)
                .setResponseClass(ResponseSection.class)
                .setErrorClass(ResponseErrorToolbox.class)
                .setHeaderProvider(new ToolboxAuthProvider())
                .addCallback(new CallbackAdapter(callback))
                .build();
        try {
                    if (GigyaProfileManager.needsToolboxResync()){
                        GigyaProfileManager.syncToolboxProfiles(() -> task.start());
                    } else {
                        task.start();
                    }
        } catch (Exception e) {
            if (callback != null) callback.onFailure(null, e, 0);
        }

        return task != null ? task.getId() : 0;
    }

    /**
     * Loads a single page, sending the path as the path query value; the result parses as
     * ResponseSinglePage.
     */
    public static long getSinglePage(String path, ResponseCallback callback) {
        String url = "https://unity.tbxapis.com/v0/webapi/singlepage?path=" + path;
        RequestTask task = new RequestTask.Builder()
                .setMethodAndUrl("GET", url)
                .setResponseClass(ResponseSinglePage.class)
                .setErrorClass(ResponseErrorToolbox.class)
                .setHeaderProvider(new ToolboxAuthProvider())
                .addCallback(new CallbackAdapter(callback))
                .build();
        try {
                    if (GigyaProfileManager.needsToolboxResync()){
                        GigyaProfileManager.syncToolboxProfiles(() -> task.start());
                    } else {
                        task.start();
                    }
        } catch (Exception e) {
            if (callback != null) callback.onFailure(null, e, 0);
        }

        return task != null ? task.getId() : 0;
    }

    /**
     * Resolves a content's URL into ResponseUrlToolbox; the callback is passed unwrapped.
     */
    public static long getContentUrl(String idContent, ResponseCallback callback) {
        String url = "https://unity.tbxapis.com/v0/contents/" + idContent + "/url";
        RequestTask task = new RequestTask.Builder()
                .setMethodAndUrl("GET", url)
                .setResponseClass(ResponseUrlToolbox.class)
                .setErrorClass(ResponseErrorToolbox.class)
                .setHeaderProvider(new ToolboxAuthProvider())
                .addCallback(callback)
                .build();
        try {
                    if (GigyaProfileManager.needsToolboxResync()){
                        GigyaProfileManager.syncToolboxProfiles(() -> task.start());
                    } else {
                        task.start();
                    }
        } catch (Exception e) {
            if (callback != null) callback.onFailure(null, e, 0);
        }

        return task != null ? task.getId() : 0;
    }

    /**
     * Provider for OAuth2.0 token authorization
     */
    public static class ToolboxAuthProvider implements HeaderProvider {
        /**
         * The same header name is returned for every URL, whatever the argument.
         */
        @Override
        public String getHeaderName(String forUrl) {
            return "Authorization";
        }

        /**
         * May block the calling thread on a synchronous login request; returns null when no header
         * value can be produced.
         */
        @Override
        public String getHeaderValue(String header) {
            // Tries the stored login response first; only a token whose expiry string is present
            // and parses can be reused.
            ResponseLoginToolbox oauth = ToolboxUtils.getLoginToolbox();
            Token token = ((oauth != null && oauth.getToken() != null) ? oauth.getToken() : null );
            if (token != null) {
                try {
                    String expirationString = oauth.getToken().getExpiresIn();
                    if (expirationString != null) {
                        Date expirationTime = DateUtils.parseDate(expirationString);
                        // A token that passes this expiry check is reused through the stored auth
                        // header with no network call; any parse error falls through to a fresh
                        // login.
                        if (expirationTime != null && expirationTime.getTime() > System.currentTimeMillis() - 1000 * 60) {
                            return ToolboxUtils.getAuthHeader();
                        }
                    }
                } catch (Exception ignore) {
                }
            }

            // Fresh login: a new JWT goes out as the token form field, as in loginWithToken, but
            // synchronously on a new OkHttpClient.
            try {
                OkHttpClient client = new OkHttpClient();
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("token", ToolboxUtils.createJwtToken());
                RequestBody body = builder.build();
                Request request = new Request.Builder()
                        .url(BaseRequest.route("https://unity.tbxapis.com/v0/auth/login"))
                        .method("POST", body)
                        .build();
                // execute() waits on this thread until the response arrives or the call throws.
                Response response = client.newCall(request).execute();
                if(response.isSuccessful()) {
                    // The body is read once as a string and parsed; a null result or a missing
                    // token falls through to return null.
                    oauth = AppUtils.fromJson(response.body().string(), ResponseLoginToolbox.class);

                    if (oauth != null && oauth.getToken() != null) {
                        // The new login response is saved under the TOOLBOX key before the header
                        // is returned.
                        LocalStorage.put("TOOLBOX", oauth, true);

                        // The header is the token's auth type, a space, then the access token; for
                        // example, Bearer and abc give Bearer abc.
                        return oauth.getToken().getAuthType() + " " + oauth.getToken().getAccessToken();
                    }
                } else {
                    new StringBuilder().append("Error generating OAuth2.0 token authorization - response code =")
                            .append(response.code());
                }


            } catch (Exception ignore) {
            }
            // Reached on a non-success response, a missing token or any exception during the
            // login.
            return null;
        }
    }


}
