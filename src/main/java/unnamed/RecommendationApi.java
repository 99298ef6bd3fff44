/*
 * Builds POST requests to the recommendation host, each with the current profile's id appended as
 * the userId query parameter. The RECS methods differ only in the use case they pass to recs,
 * which posts the parameters as JSON and decodes a RecommendationsResultResponse. Suggestions,
 * LEARN records and error reports build their own request because their response class or body
 * differs. None of these requests sets a header provider, and every error body is decoded as a
 * String.
 */
package unnamed;

import com.sky.skyplus.data.model.Suggestions.SuggestionsResult;
import com.sky.skyplus.data.model.ThinkAnalytics.RecommendationsResultResponse;
import com.sky.skyplus.data.model.ThinkAnalytics.RequestParametersLEARN;
import com.sky.skyplus.data.model.ThinkAnalytics.RequestParametersRECS;

/**
 * The recommendation service: each RECS request posts its parameters to one use case and answers
 * a RecommendationsResultResponse for the current profile; LEARN requests report what the user
 * did.
 */
public class RecommendationApi extends BaseRequest {

    public static final String HOST = "https://cre-prod.streaming.example/api/";

    /**
     * The use case is appended to HOST exactly as given, so it must already be URL-encoded. For
     * example, "RECS%2fMLT" gives HOST + "RECS%2fMLT?userId=" + the profile id.
     */
    private static long recs(String useCase, RequestParametersRECS parameters, ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("POST", HOST + useCase + "?userId=" + profileId())
                .setJsonBody(parameters)
                .setResponseClass(RecommendationsResultResponse.class)
                .setErrorClass(String.class), callback);
    }

    /**
     * Gives an empty string when no profile is current, so the URL then ends in "userId=" instead
     * of failing on a null profile. The id is concatenated without encoding.
     */
    private static String profileId() {
        return GigyaProfileManager.getCurrentProfile() != null ? GigyaProfileManager.getCurrentProfile().getId() : "";
    }

    public static long getRecommendations(RequestParametersRECS parameters, ResponseCallback callback) {
        // %2f is the percent-encoded slash, so each use case stays a single path segment of the
        // URL.
        return recs("RECS%2fMLT", parameters, callback);
    }

    public static long getCampaignRecommendations(RequestParametersRECS parameters, ResponseCallback callback) {
        return recs("RECS%2fCAMPAIGNS", parameters, callback);
    }

    public static long getRfyRecommendations(RequestParametersRECS parameters, ResponseCallback callback) {
        return recs("RECS%2fRFY", parameters, callback);
    }

    public static long getDontMissRecommendations(RequestParametersRECS parameters, ResponseCallback callback) {
        return recs("RECS%2fDONT_MISS", parameters, callback);
    }

    public static long getHeroRecommendations(RequestParametersRECS parameters, ResponseCallback callback) {
        return recs("RECS%2fHEROS", parameters, callback);
    }

    /**
     * The items whose titles match the query of the parameters.
     */
    public static long getRecommendationsByQuery(RequestParametersRECS parameters, ResponseCallback callback) {
        // Uses the same response class as the other RECS calls; only the use case differs.
        return recs("RECS%2fSEARCH", parameters, callback);
    }

    /**
     * Titles to suggest for the text typed so far, answered as a SuggestionsResult.
     */
    public static long fetchRecommendations(RequestParametersRECS parameters, ResponseCallback callback) {
        // Not built through recs because the answer is decoded as a SuggestionsResult, not a
        // RecommendationsResultResponse.
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("POST", HOST + "RECS%2fSUGGEST?userId=" + profileId())
                .setJsonBody(parameters)
                .setResponseClass(SuggestionsResult.class)
                .setErrorClass(String.class), callback);
    }

    public static long sendLearn(RequestParametersLEARN parameters, ResponseCallback callback) {
        // The answer is kept as a plain String.
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("POST", HOST + "LEARN%2fRECORD?userId=" + profileId())
                .setJsonBody(parameters)
                .setResponseClass(String.class)
                .setErrorClass(String.class), callback);
    }

    /**
     * Reports an error the app met while showing recommendations.
     */
    public static long reportError(Object error) {
        // The callback is null, so the outcome is not passed back to any caller. String.valueOf
        // turns a null error into "null", and the body is sent as a JSON object with one "error"
        // field.
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("POST", HOST + "LEARN%2fERROR?userId=" + profileId())
                .setJsonBody(java.util.Collections.singletonMap("error", String.valueOf(error)))
                .setResponseClass(String.class)
                .setErrorClass(String.class), null);
    }
}
