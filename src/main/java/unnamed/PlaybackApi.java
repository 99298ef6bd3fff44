package unnamed;

import com.sky.skyplus.data.model.Brightcove.SignedTokenResponse;
import com.sky.skyplus.data.model.Ooyala.xdr.SendXDR;

import java.util.HashMap;
import java.util.Map;

/**
 * The playback service: the signed token a device needs to play (with its ad configuration), and
 * the viewing positions (XDR) the player reports.
 */
public class PlaybackApi extends BaseRequest {

    public static final String HOST = "https://playback.streaming.example/api/";

    /**
     * Answers a SignedTokenResponse; an error answers its body as a String. The callback is a
     * DatedCallback, so a device clock that differs from the server's is reported too.
     */
    public static long requestSignedToken(String deviceId, String boxId, String token, DatedCallback callback) {
        Map<String, String> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("boxId", boxId);
        body.put("token", token);
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("POST", HOST + "token")
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setJsonBody(body)
                .setResponseClass(SignedTokenResponse.class)
                .setErrorClass(String.class), callback);
    }

    /**
     * Reports the playhead for the signed-in account's current profile, whose viewing history
     * (SearchApi) then lists it.
     */
    public static long sendXdr(SendXDR query, ResponseCallback callback) {
        String account = GigyaProfileManager.getGigyaUser().getData().getSkyAccountId();
        String profile = GigyaProfileManager.getCurrentProfile().getId();
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("POST", HOST + "xdr?account=" + account + "&profile=" + profile)
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setJsonBody(query)
                .setResponseClass(String.class)
                .setErrorClass(String.class), callback);
    }
}
