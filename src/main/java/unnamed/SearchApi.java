package unnamed;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sky.skyplus.data.model.Brightcove.XdrBrightcoveItemResponse;

import java.util.List;

/**
 * What an account's profile started watching and may continue: the viewing records (XDR) of the
 * account and profile, answered as a List of XdrBrightcoveItemResponse.
 */
public class SearchApi extends BaseRequest {

    public static long search(String accountId, String profileId, ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("GET", "https://xdr.streaming.example/api/xdr?account=" + accountId + "&profile=" + profileId)
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setResponseType(new TypeReference<List<XdrBrightcoveItemResponse>>() {
                })
                .setErrorClass(String.class), callback);
    }
}
