package unnamed;

import com.sky.skyplus.data.model.prime.PrimeAsset;

import java.util.List;

/**
 * The Prime Video partner catalogue: assets by ids, answered as a PrimeAsset array.
 */
public class AmazonApi extends BaseRequest {

    public static long getAssetsByIds(List<String> ids, ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("GET", "https://prime-catalog.example/api/assets?ids=" + AppUtils.join(ids).replace("|", ","))
                .setResponseClass(PrimeAsset[].class)
                .setErrorClass(String.class), callback);
    }
}
