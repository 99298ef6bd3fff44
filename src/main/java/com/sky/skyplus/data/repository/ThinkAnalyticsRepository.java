/*
 * Wraps one recommendation API. Each request method POSTs a parameters object to an action path
 * such as LEARN%2fRECORD or RECS%2fSEARCH, with the current user's id as the userId query value
 * and RequestHeaders.getDefault() as headers. Every one of them repeats the same steps: build the
 * URL, build a Response through its RequestBuilder with the callback, call execute, and return
 * getRequestId(). The RECS calls and sendOffPlatform name a result type for the reply; the other
 * LEARN calls name none. logLearnEvent is the only method that builds its own parameters, taking
 * them from one of several asset types, and it sends them through sendOffPlatform.
 */
package com.sky.skyplus.data.repository;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Suggestions.SuggestionsResult;
import com.sky.skyplus.data.model.ThinkAnalytics.NextEpisodeInfoResponse;
import com.sky.skyplus.data.model.ThinkAnalytics.ParametersLEARN;
import com.sky.skyplus.data.model.ThinkAnalytics.RecommendationsResultResponse;
import com.sky.skyplus.data.model.ThinkAnalytics.RequestParametersLEARN;
import com.sky.skyplus.data.model.ThinkAnalytics.RequestParametersRECS;
import com.sky.skyplus.data.model.ThinkAnalytics.RequestParametersRECSV2;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.prime.PrimeAsset;

import java.util.Locale;
import java.util.TimeZone;

import unnamed.DeviceUtils;
import unnamed.RequestHeaders;
import unnamed.UserSession;

public abstract class ThinkAnalyticsRepository extends RequestBase {

    /**
     * Records a LEARN event. No response class is set on the builder, so only the callback and the
     * request id link the caller to the outcome.
     */
    public static long recordLearn(RequestParametersLEARN parameters, ResponseCallback callback) {
        // The percent-encoded %2f keeps LEARN%2fRECORD as a single path segment instead of two.
        // The user id is appended as returned by getId().
        String url = "https://cre-prod.streaming.example/api/LEARN%2fRECORD?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .build();

        try {
            // The id returned below is read from the Response object, not from anything execute
            // returns.
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * Differs from recsSearch only in the SEARCHEXACT action; both read the reply as
     * RecommendationsResultResponse.
     */
    public static long recsSearchExact(RequestParametersRECS parameters, ResponseCallback callback) {
        String url = "https://cre-prod.streaming.example/api/RECS%2fSEARCHEXACT?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .responseClass(RecommendationsResultResponse.class)
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * Sends RequestParametersRECS to RECS%2fSEARCH. The caller fills the parameters, and this
     * method adds only the user id, in the URL.
     */
    public static long recsSearch(RequestParametersRECS parameters, ResponseCallback callback) {
        String url = "https://cre-prod.streaming.example/api/RECS%2fSEARCH?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .responseClass(RecommendationsResultResponse.class)
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * Uses the same request shape as recsSearch, with the MLT action and the same
     * RecommendationsResultResponse result type.
     */
    public static long recsMlt(RequestParametersRECS parameters, ResponseCallback callback) {
        String url = "https://cre-prod.streaming.example/api/RECS%2fMLT?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .responseClass(RecommendationsResultResponse.class)
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * The action DONT_MISS keeps its underscore as written in the path. The result type matches
     * the other plain RECS calls.
     */
    public static long recsDontMiss(RequestParametersRECS parameters, ResponseCallback callback) {
        String url = "https://cre-prod.streaming.example/api/RECS%2fDONT_MISS?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .responseClass(RecommendationsResultResponse.class)
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * The only call here whose reply is read as NextEpisodeInfoResponse, so its callback must
     * expect that type rather than RecommendationsResultResponse.
     */
    public static long recsEpisodeInfo(RequestParametersRECS parameters, ResponseCallback callback) {
        String url = "https://cre-prod.streaming.example/api/RECS%2fEPISODE_INFO?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .responseClass(NextEpisodeInfoResponse.class)
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * Takes the newer RequestParametersRECSV2 plus a section and an item, both of which become
     * part of the path.
     */
    public static long recsSubgenres(RequestParametersRECSV2 parameters, ResponseCallback callback, String section, String item) {
        // section and item are inserted between encoded slashes exactly as given. For section
        // MOVIES and item 12, the path is RECS%2fMOVIES%2fSUBGENRES%2f12.
        String url = "https://cre-prod.streaming.example/api/RECS%2f" + section + "%2fSUBGENRES%2f" + item + "?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .responseClass(RecommendationsResultResponse.class)
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * Uses the same shape as recsSearch, with the RFY action.
     */
    public static long recsRfy(RequestParametersRECS parameters, ResponseCallback callback) {
        String url = "https://cre-prod.streaming.example/api/RECS%2fRFY?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .responseClass(RecommendationsResultResponse.class)
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * The path segment is written HEROS although the method is named recsHeroes, so look for HEROS
     * when matching calls to endpoints. The id follows it after an encoded slash.
     */
    public static long recsHeroes(RequestParametersRECSV2 parameters, ResponseCallback callback, String id) {
        String url = "https://cre-prod.streaming.example/api/RECS%2fHEROS%2f" + id + "?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .responseClass(RecommendationsResultResponse.class)
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * Uses the same URL layout as recsSubgenres, with GROUPS in place of SUBGENRES, so section
     * comes before the action and item after it.
     */
    public static long recsGroups(RequestParametersRECSV2 parameters, ResponseCallback callback, String section, String item) {
        String url = "https://cre-prod.streaming.example/api/RECS%2f" + section + "%2fGROUPS%2f" + item + "?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .responseClass(RecommendationsResultResponse.class)
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * Uses the same URL layout as recsSubgenres and recsGroups, with COLLECTIONS as the action.
     */
    public static long recsCollections(RequestParametersRECSV2 parameters, ResponseCallback callback, String section, String item) {
        String url = "https://cre-prod.streaming.example/api/RECS%2f" + section + "%2fCOLLECTIONS%2f" + item + "?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .responseClass(RecommendationsResultResponse.class)
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * Takes one id and RequestParametersRECSV2 and targets CAMPAIGN%2f followed by the id.
     * recsCampaigns instead takes RequestParametersRECS and no id.
     */
    public static long recsCampaign(RequestParametersRECSV2 parameters, ResponseCallback callback, String id) {
        String url = "https://cre-prod.streaming.example/api/RECS%2fCAMPAIGN%2f" + id + "?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .responseClass(RecommendationsResultResponse.class)
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * Targets the CAMPAIGNS action with no id in the path, and reads the reply as
     * RecommendationsResultResponse.
     */
    public static long recsCampaigns(RequestParametersRECS parameters, ResponseCallback callback) {
        String url = "https://cre-prod.streaming.example/api/RECS%2fCAMPAIGNS?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .responseClass(RecommendationsResultResponse.class)
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * One of four watch LEARN calls, together with stop, end and bookmark. They differ only in the
     * action name and set no response class.
     */
    public static long sendStartWatching(RequestParametersLEARN parameters, ResponseCallback callback) {
        String url = "https://cre-prod.streaming.example/api/LEARN%2fSTART_WATCHING?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * Uses the same shape as sendStartWatching, with the STOP_WATCHING action.
     */
    public static long sendStopWatching(RequestParametersLEARN parameters, ResponseCallback callback) {
        String url = "https://cre-prod.streaming.example/api/LEARN%2fSTOP_WATCHING?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * Uses the same shape as sendStartWatching, with the END_WATCHING action.
     */
    public static long sendEndWatching(RequestParametersLEARN parameters, ResponseCallback callback) {
        String url = "https://cre-prod.streaming.example/api/LEARN%2fEND_WATCHING?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * Uses the same shape as sendStartWatching, with the BOOKMARK action.
     */
    public static long sendBookmark(RequestParametersLEARN parameters, ResponseCallback callback) {
        String url = "https://cre-prod.streaming.example/api/LEARN%2fBOOKMARK?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * The only LEARN call that asks for the reply as a String. logLearnEvent calls it with a null
     * callback.
     */
    public static long sendOffPlatform(RequestParametersLEARN parameters, ResponseCallback callback) {
        String url = "https://cre-prod.streaming.example/api/LEARN%2fOFF_PLATFORM?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .responseClass(String.class)
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * The only method here that sets responseType with a TypeReference for SuggestionsResult
     * instead of calling responseClass.
     */
    public static long recsSuggest(RequestParametersRECS parameters, ResponseCallback callback) {
        String url = "https://cre-prod.streaming.example/api/RECS%2fSUGGEST?userId=" + UserSession.getCurrentUser().getId();
        Response response = new Response.RequestBuilder()
                .request("POST", url)
                .callback(callback)
                .body(parameters)
                .headers(RequestHeaders.getDefault())
                .responseType(new TypeReference<SuggestionsResult>() {})
                .build();

        try {
            response.execute();
        } catch (Exception e) {}

        return response.getRequestId();
    }

    /**
     * Takes the ids from whichever of five types the object is, checked in order with the first
     * match winning. Each branch gives assetId and itemId the same value: getName for Asset, getId
     * for Content and VixAsset, getAssetId for OleAsset, and getProgramId for PrimeAsset.
     * useCaseId comes from getThinkAnalyticsUseCaseId. Any other object, including null, leaves
     * all three ids null, and the event is still sent.
     */
    public static void logLearnEvent(Object object) {
        String assetId = null, itemId = null, useCaseId = null;
        if(object instanceof Asset) {
            itemId = ((Asset) object).getName();
            assetId = ((Asset) object).getName();
            useCaseId = ((Asset) object).getThinkAnalyticsUseCaseId();
        } else if(object instanceof Content) {
            itemId = ((Content) object).getId();
            assetId = ((Content) object).getId();
            useCaseId = ((Content) object).getThinkAnalyticsUseCaseId();
        } else if(object instanceof OleAsset) {
            assetId = ((OleAsset) object).getAssetId();
            itemId = ((OleAsset) object).getAssetId();
            useCaseId = ((OleAsset) object).getThinkAnalyticsUseCaseId();
        } else if(object instanceof VixAsset) {
            assetId = ((VixAsset) object).getId();
            itemId = ((VixAsset) object).getId();
            useCaseId = ((VixAsset) object).getThinkAnalyticsUseCaseId();
        } else if(object instanceof PrimeAsset) {
            assetId = ((PrimeAsset) object).getProgramId();
            itemId = ((PrimeAsset) object).getProgramId();
            useCaseId = ((PrimeAsset) object).getThinkAnalyticsUseCaseId();
        }

        // The timestamp is in whole seconds through integer division, so 12,345 ms gives 12. The
        // device code is 5 on a set-top box, otherwise 3 on a tablet, otherwise 4, so a device
        // that reports both gets 5. The country is the default locale's country code, which can be
        // an empty string.
        ParametersLEARN parametersLEARN = new ParametersLEARN(
                TimeZone.getDefault().getID(),
                2,
                assetId,
                itemId,
                (System.currentTimeMillis() / 1000),
                DeviceUtils.isSetTopBox() ? 5 : (DeviceUtils.isTablet() ? 3 : 4),
                Locale.getDefault().getCountry(),
                null, null, null, useCaseId
        );

        // Sent with a null callback and the returned request id is dropped, so callers of
        // logLearnEvent learn nothing of the outcome.
        sendOffPlatform(new RequestParametersLEARN(parametersLEARN), null);
    }
}
