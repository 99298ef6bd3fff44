/*
 * Builds GET requests to one platform host and reads the answers as model objects, with error
 * bodies read as plain strings. The watermark request carries headers from TokenManager's
 * provider. The version check sends no extra headers and names android as the platform in its
 * query.
 */
package unnamed;

import com.sky.skyplus.data.model.Btg.ValidateVersionStatus;
import com.sky.skyplus.data.model.Ooyala.watermark.ResponseWatermark;

/**
 * Platform services of the player: the watermarks to draw over a title and the check that this app
 * version may still play.
 */
public class PlatformApi extends BaseRequest {

    public static final String HOST = "https://misc.streaming.example/api/";

    public static long requestWatermark(String title, String tokenId, ResponseCallback callback) {
        // The title and token are put into the query exactly as given.
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("GET", HOST + "watermark?title=" + title + "&tokenId=" + tokenId)
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setResponseClass(ResponseWatermark.class)
                .setErrorClass(String.class), callback);
    }

    public static long validateVersion(String version, String country, ResponseCallback callback) {
        // The version and country strings are joined into the query unchanged.
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("GET", HOST + "app-version?platform=android&version=" + version + "&country=" + country)
                .setResponseClass(ValidateVersionStatus.class)
                .setErrorClass(String.class), callback);
    }
}
