/*
 * Builds query URLs for a remote video catalogue and several account services, then hands each URL
 * to a RequestTask along with the classes its response and error bodies are decoded into. Many
 * catalogue queries combine a field filter, the user's locality code and, when not on television,
 * an exclusion of 4k assets. They then pass through appendFilter, which can narrow the results to
 * the user's SKU. queryAssets is the shared builder behind the search and wrapper methods. Results
 * arrive asynchronously through the ResponseCallback, and the returned long is the task's id.
 */
package unnamed;

import com.sky.skyplus.data.model.Btg.ValidateVersionStatus;
import com.sky.skyplus.data.model.Favorites.ResponseAddDeleteFavoriteOoyala;
import com.sky.skyplus.data.model.Favorites.ResponseFavoritesOoyala;
import com.sky.skyplus.data.model.Ooyala.ResponseErrorOoyala;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseLabel;
import com.sky.skyplus.data.model.Ooyala.collection.ResponseCollection;
import com.sky.skyplus.data.model.Ooyala.parental.RecoveryNIP;
import com.sky.skyplus.data.model.ThinkAnalytics.ParametersLEARN;
import com.sky.skyplus.data.model.ThinkAnalytics.RequestParametersLEARN;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;

/**
 * Each method builds a URL, starts a RequestTask and returns its id. If anything throws first, the
 * callback gets onFailure and 0, or a fresh call's id, is returned.
 */
public class SkyContentApi extends BaseRequest {

    /**
     * Matches assets whose name starts with cons3skyln and whose live window contains the current
     * time, limited to the user's locality. The start bound is inclusive up to now, and the end
     * bound is exclusive from now (the { bracket). Results come newest start first, up to 500.
     */
    public static long getLiveAssets(ResponseCallback callback) {
        RequestTask apiCall = null;
        try {
            String localityCode = GigyaProfileManager.getLocalityCode();
            String currentTime = DateUtils.formatDate(new Date());

            String liveAssetsRegexPart1 = "name:cons3skyln* AND metadata.live-start-time:[* TO " + currentTime + "]";
            String liveAssetsRegexPart2 = " AND metadata.live-end-time:{" + currentTime + " TO *]" + " AND metadata.allowed-countries:" + localityCode;
            String regex = liveAssetsRegexPart1 + liveAssetsRegexPart2;
            // When not on television, the query also drops assets tagged with custom key
            // resolution and value 4k. Many methods below append this same clause.
            if (!AppUtils.isTelevision()){
                String regex2 = " AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)";
                regex = regex+regex2;
            }
            String url = "https://player.pm.brightcove.com/opm/v1/assets?pcode=YOUR_PCODE&details=all&orderby=live-start-time DESC&page_size=500";
            url = appendFilter(url,regex);

            apiCall = new RequestTask.Builder()
                    .setMethodAndUrl("GET", url)
                    .setResponseClass(ResponseAsset.class)
                    .setErrorClass(ResponseErrorOoyala.class)
                    .addCallback(callback)
                    .build();

            apiCall.start();

        } catch (Exception ex) {
            // If building the task failed, an empty task is built only to get an id for onFailure
            // and the return value. If start threw, the already built task's id is used instead.
            if (apiCall == null) {
                apiCall = new RequestTask.Builder().build();
            }

            if (callback != null) {
                callback.onFailure(null, ex, apiCall.getId());
            }
        }

        return apiCall.getId();
    }


    /**
     * Fetches the favorites of the profile named by token. Auth headers come from TokenManager's
     * header provider, and no error class is set.
     */
    public static long getFavorites(String token, ResponseCallback callback) {
        try {
            String url = "https://favorites.streaming.example/api/favorite?profile=" + token;

            RequestTask apiCall = new RequestTask.Builder()
                    .setMethodAndUrl("GET", url)
                    .setHeaderProvider(TokenManager.getHeaderProvider())
                    .setResponseClass(ResponseFavoritesOoyala.class)
                    .addCallback(callback)
                    .build();

            apiCall.start();

            return apiCall.getId();
        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(null, ex, 0L);
            }
        }

        return 0;
    }

    /**
     * Lists labels, filtered by name only when search is non-empty. This query skips appendFilter,
     * so neither the locality nor the SKU restriction applies.
     */
    public static long getLabels(String search, ResponseCallback callback) {
        RequestTask apiCall = null;

        try {
            String url = "https://player.pm.brightcove.com/opm/v1/labels?pcode=YOUR_PCODE";
            if (search != null && !search.isEmpty()) {
                url += "&q=name:" + search;
            }
            url += "&page_size=" + 1000;

            apiCall = new RequestTask.Builder()
                    .setMethodAndUrl("GET", url)
                    .setResponseClass(ResponseLabel.class)
                    .setErrorClass(ResponseErrorOoyala.class)
                    .addCallback(callback)
                    .build();

            apiCall.start();

        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(null, ex, 0L);
            }
        }

        // apiCall is null only when the URL or builder step threw. If start threw, the built
        // task's id is still returned, even though onFailure was given 0.
        return apiCall != null ? apiCall.getId() : 0;
    }

    /**
     * Runs the same live-window query as getLiveAssets, but at the given time and optionally
     * limited to one channel.
     */
    public static long getLiveAssetsAt(Date currentTime, String channelName, ResponseCallback callback) {
        RequestTask apiCall = null;

        try {
            String localityCode = GigyaProfileManager.getLocalityCode();
            String dateRequested = DateUtils.formatDate(currentTime);

            String liveAssetsRegexPart1 = "name:cons3skyln* AND metadata.live-start-time:[*" + " TO " + dateRequested + "]";
            String liveAssetsRegexPart2 = " AND metadata.live-end-time:{" + dateRequested + " TO *]" + " AND metadata.allowed-countries:" + localityCode;
            String regex = liveAssetsRegexPart1 + liveAssetsRegexPart2;
            if (!AppUtils.isTelevision()){
                String regex2 = " AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)";
                regex = regex+regex2;
            }
            String url = "https://player.pm.brightcove.com/opm/v1/assets?pcode=YOUR_PCODE";

            // A blank or whitespace-only channel name adds no channels parameter. A non-blank name
            // is appended untrimmed.
            if ((channelName != null && !channelName.trim().isEmpty())) {
                url = url + "&channels=" + channelName;
            }
            url += "&details=all";
            url += "&orderby=live-start-time DESC";
            url += "&page_size=" + 500;

            url = appendFilter(url,regex);

            apiCall = new RequestTask.Builder()
                    .setMethodAndUrl("GET", url)
                    .setResponseClass(ResponseAsset.class)
                    .setErrorClass(ResponseErrorOoyala.class)
                    .addCallback(callback)
                    .build();

            apiCall.start();

        } catch (Exception ex) {
            if (apiCall == null) {
                apiCall = new RequestTask.Builder().build();
            }

            if (callback != null) {
                callback.onFailure(null, ex, apiCall.getId());
            }
        }

        return apiCall.getId();
    }

    /**
     * Selects assets whose live interval overlaps dateFrom to dateTo: each must end at or after
     * dateFrom and start at or before dateTo. For example, a show running 10 to 12 matches the
     * window 11 to 13 but not the window 12.5 to 13.
     */
    public static long getChannelAssets(String channelId, String sort, int pageSize, String dateFrom, String dateTo, ResponseCallback callback) {
        RequestTask apiCall = null;

        try {
            String regex = "metadata.live-end-time:[" + dateFrom + " TO *]";
            regex += " AND metadata.live-start-time:[* TO " + dateTo + "]";
            if (!AppUtils.isTelevision()){
                regex += " AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)";
            }

            String url = "https://player.pm.brightcove.com/opm/v1/assets?pcode=YOUR_PCODE&channels=" + channelId;
            url += "&details=all";
            url += "&orderby=" + sort;
            url += "&page_size=" + pageSize;

            // regex is never null here, so q is always added. Unlike queryAssets, this method
            // bypasses appendFilter and adds no locality clause.
            if (regex != null) {
                url += "&q=" + regex;
            }

            apiCall = new RequestTask.Builder()
                    .setMethodAndUrl("GET", url)
                    .setResponseClass(ResponseAsset.class)
                    .setErrorClass(ResponseErrorOoyala.class)
                    .addCallback(callback)
                    .build();

            apiCall.start();

        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(null, ex, 0L);
            }
        }

        return apiCall != null ? apiCall.getId() : 0;
    }

    /**
     * Posts the recovery payload as a JSON body, with okhttp's raw ResponseBody as the response
     * class.
     */
    public static long recoverNip(RecoveryNIP recoveryNIP, ResponseCallback callback) {
        try {
            String url = "https://services.profiles.example/profile/nip_recovery";

            RequestTask apiCall = new RequestTask.Builder()
                    .setMethodAndUrl("POST", url)
                    .setJsonBody(recoveryNIP)
                    .setResponseClass(ResponseBody.class)
                    .setErrorClass(ResponseErrorOoyala.class)
                    .addCallback(callback)
                    .build();

            apiCall.start();

            return apiCall.getId();
        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(null, ex, 0L);
            }
        }

        return 0;
    }

    /**
     * Looks up assets by video id within the user's locality. page_size is sent only for a
     * positive size, so a size of 0 leaves it unset.
     */
    public static long getAssetByVideoId(String videoId, int size, ResponseCallback callback) {
        RequestTask apiCall = null;
        try {
            String regex = "metadata.allowed-countries:" + GigyaProfileManager.getLocalityCode();

            if (!AppUtils.isTelevision()){
                String regex2 = " AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)";
                regex = regex+regex2;
            }
            String url = "https://player.pm.brightcove.com/opm/v1/assets?pcode=YOUR_PCODE";

            url += "&video_id=" + videoId;

            url += "&details=all";

            if (size > 0) {
                url += "&page_size=" + size;
            }

            url = appendFilter(url,regex);

            apiCall = new RequestTask.Builder()
                    .setMethodAndUrl("GET", url)
                    .setResponseClass(ResponseAsset.class)
                    .setErrorClass(ResponseErrorOoyala.class)
                    .addCallback(callback)
                    .build();

            apiCall.start();

        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(null, ex, 0L);
            }
        }

        return apiCall != null ? apiCall.getId() : 0;
    }

    // Appends the query, restricted to the user's SKU when that filter is enabled and a user id is known
    public static String appendFilter(String url,String regex){
        String clean_regex= regex;
        String lastHop = "&q="+clean_regex;
        // With the SKU filter off, a null regex adds no q parameter, while an empty regex still
        // adds a bare &q=.
        if (!FeatureFlags.skuFilterEnabled) {
            if (regex != null) {
                url += lastHop;
            }
            return url;
        }
        String btgId = null;
        // The SKU id is read from the signed-in user's data. getGigyaUser is called again for each
        // check, and getData is dereferenced without a null check.
        if (GigyaProfileManager.getGigyaUser() != null && GigyaProfileManager.getGigyaUser().getData().getSkyUuid() != null) {
            btgId = GigyaProfileManager.getGigyaUser().getData().getSkyUuid();
        }
        if(btgId!=null){
            // A blank regex yields only the SKU clause; otherwise the regex is parenthesised so
            // its own AND and OR terms stay grouped. For example, regex a:1 OR b:2 with id X gives
            // &q=(a:1 OR b:2) AND (metadata.custom-metadata.custom-key:btg-sku AND
            // metadata.custom-metadata.custom-value:X).
            if(regex==null||regex.trim().isEmpty()){
                clean_regex = "(metadata.custom-metadata.custom-key:" + "btg-sku" + " " +
                        "AND metadata.custom-metadata.custom-value:"+btgId+")";
            }else{
                clean_regex = "(" + regex + ") " + "AND (metadata.custom-metadata.custom-key:" + "btg-sku" + " " +
                        "AND metadata.custom-metadata.custom-value:"+btgId+")";
            }
            lastHop = "&q="+clean_regex;
            url += lastHop;
            return url;
        }else{
            // When no SKU id is known, this behaves exactly as it does with the filter off.
            if (regex != null) {
                url += lastHop;
            }
            return url;
        }

    }

    /**
     * Checks the app version for a platform, decoding errors as a plain String. The int 0 passed
     * to onFailure widens to the long id.
     */
    public static long validateAppVersion(String platform, String version, ResponseCallback callback) {
        try {
            String url = "https://misc.streaming.example/api/app-version?platform=" + platform + "&version=" + version;

            RequestTask apiCall = new RequestTask.Builder()
                    .setMethodAndUrl("GET", url)
                    .setResponseClass(ValidateVersionStatus.class)
                    .setErrorClass(String.class)
                    .addCallback(callback)
                    .build();

            apiCall.start();

            return apiCall.getId();
        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(null, ex, 0);
            }
        }

        return 0;
    }

    /**
     * Adds an asset to the profile's favorites, then reports it to RecommendationApi unless the
     * asset type is Serie or Series, compared ignoring case.
     */
    public static long addFavorite(Asset asset, String token, ResponseCallback callback) {
        try {
            String url = "https://favorites.streaming.example/api/favorite?asset=" + asset.getId() + "&profile=" + token;

            RequestTask apiCall = new RequestTask.Builder()
                    .setMethodAndUrl("POST", url)
                    .setHeaderProvider(TokenManager.getHeaderProvider())
                    .setResponseClass(ResponseAddDeleteFavoriteOoyala.class)
                    .addCallback(callback)
                    .build();

            apiCall.start();
            // The learn event is built after the favorite request has started. If building it or
            // sendLearn throws, onFailure fires and 0 is returned even though the favorite request
            // is already running.
            if (!("Serie").equalsIgnoreCase(asset.getType()) && !("Series").equalsIgnoreCase(asset.getType())) {
                // The timestamp is in whole seconds. The device value is 5 on television, 3 on
                // tablet and 4 otherwise. sendLearn gets no callback.
                ParametersLEARN parametersLEARN = new ParametersLEARN(TimeZone.getDefault().getID(), 2, asset.getName(), asset.getName(), System.currentTimeMillis() / 1000L, AppUtils.isTelevision() ? 5 : AppUtils.isTablet() ? 3 : 4, Locale.getDefault().getCountry(), null, null, null, asset.getThinkAnalyticsUseCaseId());
                RecommendationApi.sendLearn(new RequestParametersLEARN(parametersLEARN), null);
            }
            return apiCall.getId();
        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(null, ex, 0L);
            }
        }

        return 0;
    }

    /**
     * Deletes the favorite for an asset id and profile token, using the same header provider as
     * addFavorite. Unlike addFavorite, it takes the id string rather than an Asset.
     */
    public static long removeFavorite(String asset, String token, ResponseCallback callback) {
        try {
            String url = "https://favorites.streaming.example/api/favorite?asset=" + asset + "&profile=" + token;

            RequestTask apiCall = new RequestTask.Builder()
                    .setMethodAndUrl("DELETE", url)
                    .setHeaderProvider(TokenManager.getHeaderProvider())
                    .setResponseClass(ResponseAddDeleteFavoriteOoyala.class)
                    .addCallback(callback)
                    .build();

            apiCall.start();

            return apiCall.getId();
        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(null, ex, 0L);
            }
        }

        return 0;
    }

    /**
     * Builds a name query of quoted, space-separated names: A and B give name: ("A" "B") AND
     * metadata.allowed-countries: followed by the code. A null list gives name: (). This method
     * runs outside any try, so an exception from getLocalityCode reaches the caller instead of
     * onFailure.
     */
    public static long searchAssetsByNames(List<String> names, int maxSize, ResponseCallback callback) {
        StringBuilder namesRegex = new StringBuilder();

        if (names != null) {
            for (String name : names) {
                if (namesRegex.length() != 0) {
                    namesRegex.append(" ");
                }
                namesRegex.append("\"").append(name).append("\"");
            }
        }
        String region = GigyaProfileManager.getLocalityCode();
        String regex = "name: (" + namesRegex.toString() + ") AND metadata.allowed-countries:" + region;

        if (!AppUtils.isTelevision()){
            String regex2 = " AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)";
            regex = regex+regex2;
        }

        return queryAssets(regex, "all", null, null, "name", maxSize, callback);
    }

    public static long searchAssetsByIds(String id, int maxSize, ResponseCallback callback) {
        // Commas become spaces, then one pass collapses double spaces: "1, 2" becomes "1  2" and
        // then "1 2". A run of three spaces only shrinks to two. A null id stays null and is
        // concatenated as the text null.
        String normalizedIds = id != null ? id.replaceAll(",", " ").replaceAll("  ", " ") : id;
        String region = GigyaProfileManager.getLocalityCode();
        String regex = "_id: (" + normalizedIds + ") AND metadata.allowed-countries:" + region;

        if (!AppUtils.isTelevision()){
            String regex2 = " AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)";
            regex = regex+regex2;
        }

        return queryAssets(regex, "all", null, null, "name", maxSize, callback);
    }

    /**
     * Lists channels in the user's region. The region is matched through the custom-metadata key
     * allowed-countries, not the metadata.allowed-countries field that the asset queries use.
     */
    public static long getChannels(ResponseCallback callback) {
        try {
            String region = GigyaProfileManager.getLocalityCode();
            String regex = "metadata.custom-metadata.custom-key:allowed-countries AND metadata.custom-metadata.custom-value:" + region+" AND name:cons3skyln*";

            if (!AppUtils.isTelevision()){
                String regex2 = " AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)";
                regex = regex+regex2;
            }

            String url = "https://player.pm.brightcove.com/opm/v1/channels?pcode=YOUR_PCODE";
            url += "&details=all";
            url += "&page_size=" + 1000;
            url = appendFilter(url,regex);

            RequestTask apiCall = new RequestTask.Builder()
                    .setMethodAndUrl("GET", url)
                    .setResponseClass(ResponseAsset.class)
                    .setErrorClass(ResponseErrorOoyala.class)
                    .addCallback(callback)
                    .build();

            apiCall.start();

            return apiCall.getId();
        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(null, ex, 0L);
            }
        }

        return 0;
    }

    /**
     * Fetches one channel by id with the same region and 4k rules as getChannels, but sends no
     * page size.
     */
    public static long getChannelById(String id, ResponseCallback callback) {
        try {
            String region = GigyaProfileManager.getLocalityCode();
            String regex = "_id: (" + id + ") "+ "AND (metadata.custom-metadata.custom-key:allowed-countries AND metadata.custom-metadata.custom-value:" + region +")" ;

            if (!AppUtils.isTelevision()){
                String regex2 = " AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)";
                regex = regex+regex2;
            }

            String url = "https://player.pm.brightcove.com/opm/v1/channels?pcode=YOUR_PCODE";
            url += "&details=all";
            url = appendFilter(url,regex);

            RequestTask apiCall = new RequestTask.Builder()
                    .setMethodAndUrl("GET", url)
                    .setResponseClass(ResponseAsset.class)
                    .setErrorClass(ResponseErrorOoyala.class)
                    .addCallback(callback)
                    .build();

            apiCall.start();

            return apiCall.getId();
        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(null, ex, 0L);
            }
        }

        return 0;
    }

    /**
     * The region argument is passed to appendFilter as the entire q filter, so whatever text it
     * holds becomes the query. A null region adds no q unless the SKU filter applies.
     */
    public static long getCollections(String region, String sort, String details, ResponseCallback callback) {

        try {
            String url = "https://player.pm.brightcove.com/opm/v1/collections?pcode=YOUR_PCODE";
            url += "&orderby=" + sort;
            url += "&page_size=" + 1000;
            url += "&details=" + details;
            url = appendFilter(url,region);

            RequestTask apiCall = new RequestTask.Builder()
                    .setMethodAndUrl("GET", url)
                    .setResponseClass(ResponseCollection.class)
                    .setErrorClass(ResponseErrorOoyala.class)
                    .addCallback(callback)
                    .build();

            apiCall.start();

            return apiCall.getId();
        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(null, ex, 0L);
            }
        }

        return 0;
    }

    /**
     * These are thin wrappers over queryAssets, and each fixes which of label, type and sort are
     * used. They pass the caller's regex through unchanged, adding no locality or 4k clause.
     */
    public static long getAssetsByType(String type, String details, String regex, String sort, int size, ResponseCallback callback) {
        return queryAssets(regex, details, null, type, sort, size, callback);
    }

    public static long getAssetsByLabel(String label, String details, String regex, String sort, int size, ResponseCallback callback) {
        return queryAssets(regex, details, label, null, sort, size, callback);
    }

    /**
     * Returns -1 with no request or callback when name is null, though the locality code is read
     * first either way. A name starting with cons3skyln that splits into exactly three underscore
     * parts is matched by prefix plus an exact start time: cons3skyln_abc_123 gives
     * name:cons3skyln_abc_* AND metadata.live-start-time:[123 TO 123]. Any other name is matched
     * exactly.
     */
    public static long getAssetsByName(String name, ResponseCallback callback) {
        String regex;
        String region = GigyaProfileManager.getLocalityCode();
        if(name==null){
            return -1;
        }else{
            if(name.startsWith("cons3skyln")){
                String[] list = name.split("_");
                if (list!=null && list.length==3){
                    String startName = list[0];
                    String channelName = list[1];
                    String startTime = list[2];
                    String id = startName+"_"+channelName+"_";
                    regex = "name:" + id + "* AND metadata.live-start-time:[" + startTime + " TO " + startTime + "] AND metadata.allowed-countries:" + region;
                }else{
                    regex = "name:" + name + " AND metadata.allowed-countries:" + region;
                }

            }else{
                regex = "name:" + name + " AND metadata.allowed-countries:" + region;
            }
        }

        if (!AppUtils.isTelevision()){
            String regex2 = " AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)";
            regex = regex+regex2;
        }

        // A size of 0 means no page_size parameter is sent.
        return getAssetsByQuery(regex, "all", 0, callback);
    }

    public static long getAssetsByTypeOrdered(String regex, String details, String sort, int size, String type, ResponseCallback callback) {
        return queryAssets(regex, details, null, type, sort, size, callback);
    }

    /**
     * details is ignored, so this is the same call as searchAssetsByIds.
     */
    public static long getAssetsById(String id, String details, int size, ResponseCallback callback) {
        return searchAssetsByIds(id, size, callback);
    }

    public static long getAssetsByQuery(String query, String details, int size, ResponseCallback callback) {
        return queryAssets(query, details, null, null, null, size, callback);
    }

    public static long getAssetsOrdered(String regex, String details, String sort, int size, ResponseCallback callback) {
        return queryAssets(regex, details, null, null, sort, size, callback);
    }

    /**
     * Shared asset query. Each optional parameter is appended only when non-null and non-empty,
     * and page_size only when size is positive; the regex then goes through appendFilter. For
     * example, type video, sort name and size 0 add &type=video&orderby=name and no page size.
     */
    public static long queryAssets(String regex, String details, String label, String type, String sort, int size, ResponseCallback callback) {
        RequestTask apiCall = null;

        try {
            String url = "https://player.pm.brightcove.com/opm/v1/assets?pcode=YOUR_PCODE";

            if (type != null && !type.isEmpty()) {
                url += "&type=" + type;
            }

            if (details != null && !details.isEmpty()) {
                url += "&details=" + details;
            }

            if (label != null && !label.isEmpty()) {
                url += "&labels=" + label;
            }

            if (sort != null && !sort.isEmpty()) {
                url += "&orderby=" + sort;
            }

            if (size > 0) {
                url += "&page_size=" + size;
            }

            url = appendFilter(url,regex);

            apiCall = new RequestTask.Builder()
                    .setMethodAndUrl("GET", url)
                    .setResponseClass(ResponseAsset.class)
                    .setErrorClass(ResponseErrorOoyala.class)
                    .addCallback(callback)
                    .build();

            apiCall.start();

        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(null, ex, 0L);
            }
        }

        return apiCall != null ? apiCall.getId() : 0;
    }

    /**
     * details is ignored, and a size of 0 omits page_size.
     */
    public static long getAssetsByIdAll(String id, String details, ResponseCallback callback) {
        return searchAssetsByIds(id, 0, callback);
    }

    /**
     * Runs the same id query as searchAssetsByIds, but the URL and task are built outside the try,
     * so failures before start propagate to the caller. It also skips appendFilter, and page_size
     * is sent even when size is 0 or negative.
     */
    public static long getAssetsByIdsPaged(String id, int size, ResponseCallback callback) {
        String normalizedIds = id != null ? id.replaceAll(",", " ").replaceAll("  ", " ") : id;
        String region = GigyaProfileManager.getLocalityCode();
        String regex = "_id: (" + normalizedIds + ") AND metadata.allowed-countries:" + region;

        if (!AppUtils.isTelevision()){
            String regex2 = " AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)";
            regex = regex+regex2;
        }
        String url = "https://player.pm.brightcove.com/opm/v1/assets?pcode=YOUR_PCODE";

        url += "&details=all";
        url += "&orderby=name";
        url += "&page_size=" + size;
        url += "&q=" + regex;

        RequestTask apiCall = new RequestTask.Builder()
                .setMethodAndUrl("GET", url)
                .setResponseClass(ResponseAsset.class)
                .setErrorClass(ResponseErrorOoyala.class)
                .addCallback(callback)
                .build();

        try {
            apiCall.start();
        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(null, ex, 0L);
            }
        }

        return apiCall != null ? apiCall.getId() : 0;
    }

    /**
     * Lists assets in a collection within the user's locality. details, sort and size are appended
     * unconditionally, so a null string is sent as the text null.
     */
    public static long getCollectionAssets(String collectionId, String details, String sort, int size, ResponseCallback callback) {
        RequestTask apiCall = null;

        try {
            String regex = "metadata.allowed-countries:"+ GigyaProfileManager.getLocalityCode();

            if (!AppUtils.isTelevision()){
                String regex2 = " AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)";
                regex = regex+regex2;
            }
            String url = "https://player.pm.brightcove.com/opm/v1/assets?pcode=YOUR_PCODE";

            url += "&collections=" + collectionId;
            url += "&details=" + details;
            url += "&orderby=" + sort;
            url += "&page_size=" + size;
            url = appendFilter(url,regex);
            apiCall = new RequestTask.Builder()
                    .setMethodAndUrl("GET", url)
                    .setResponseClass(ResponseAsset.class)
                    .setErrorClass(ResponseErrorOoyala.class)
                    .addCallback(callback)
                    .build();

            apiCall.start();

        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(null, ex, 0L);
            }
        }

        return apiCall != null ? apiCall.getId() : 0;
    }


}
