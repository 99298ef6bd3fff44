/*
 * Asks the token service for a short URL token, sending the playback token headers. The tokenId is
 * appended to the query as given, and the answer is parsed into ShortTokenResponse.
 */
package unnamed;

import com.sky.skyplus.data.model.Akamai.ShortTokenResponse;

/**
 * The CDN token service: a short-lived URL token for a stream.
 */
public class AkamaiApi extends BaseRequest {

    public static long requestShortToken(String tokenId, ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("GET", "https://token.streaming.example/api/short-token?tokenId=" + tokenId)
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setResponseClass(ShortTokenResponse.class)
                .setErrorClass(String.class), callback);
    }
}
