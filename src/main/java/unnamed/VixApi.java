package unnamed;

import com.sky.skyplus.data.model.Vix.VixAsset;

import java.util.List;

/**
 * The ViX partner catalogue: assets by ids, answered as a VixAsset array.
 */
public class VixApi extends BaseRequest {

    public static long getAssetsByIds(List<String> ids, ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("GET", "https://vix-catalog.example/api/assets?ids=" + AppUtils.join(ids).replace("|", ","))
                .setResponseClass(VixAsset[].class)
                .setErrorClass(String.class), callback);
    }
}
