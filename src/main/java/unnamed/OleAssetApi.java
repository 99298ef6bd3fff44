/*
 * Static helpers that build GET requests for media assets, start them, and return the request id
 * that callers match against callback arguments. The locale is fixed to "es" where it is sent.
 * fetchAssetsByIds fans out one fetchAssetById call per distinct id and merges the first asset of
 * each response into one list. It reports that list through the caller's onSuccess under a batch
 * id. Errors while building or starting a request go to the callback's onFailure.
 */
package unnamed;

import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ole.ResponseOleAsset;
import com.sky.skyplus.data.model.Ole.ResponseOleAssetById;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class OleAssetApi extends BaseRequest {

    /**
     * Returns 0 when building the call throws. The callback then gets onFailure with the
     * returned id.
     */
    public static long fetchAssetById(
            String vcid, BaseRequest.ResponseCallback callback
    ) {

        BaseRequest.RequestTask call = null;
        try {
            String locale = "es";
            String url = "https://media-api.example/api/vc" + "?assetID=" + vcid + "&locale=" + locale;
            call = new BaseRequest.RequestTask.Builder()
                    .setMethodAndUrl("GET", url)
                    .setHeaderProvider(TokenManager.getHeaderProvider())
                    .addCallback(callback)
                    .setResponseClass(ResponseOleAsset.class)
                    .build();
            call.start();

        } catch (Exception e) {
            if(callback != null) {
                // If start() threw, the built request exists, so its real id is reported.
                callback.onFailure(null, e, call == null ? 0 : call.getId());
            }
        }

        return call == null ? 0 : call.getId();
    }

    public static long fetchAssetsByIds(Collection<String> ids, BaseRequest.ResponseCallback callback) {

        // Maps each request id to whether its response has arrived.
        HashMap<Long, Boolean> idMap = new HashMap<>();
        List<OleAsset> assets = new ArrayList<>();
        // The batch request is only built, never started. It exists to supply the id handed back
        // to the caller and passed to onSuccess.
        BaseRequest.RequestTask batchCall = new BaseRequest.RequestTask.Builder()
                .setUrl("https://media-api.example/api/vc?getAllOleAssetsById")
                .build();

        if(ids == null) {
            ids = new HashSet<>();
            ids.add("nan");
        }
        // Null or empty input becomes the single id "nan", so one request still goes out and the
        // batch callback can still fire.
        if(ids.isEmpty()) ids = Collections.singletonList("nan");

        // Duplicate ids are dropped. For example, ["a","a","b"] sends two requests, and completion
        // waits for two entries.
        HashSet<String> uniqueIds = new HashSet<>(ids);
        for(String id: uniqueIds) {
            // each request marks itself done; the batch callback fires once all are done
            idMap.putIfAbsent(
                    fetchAssetById(id, new BaseRequest.ResponseCallback() {
                        @Override
                        public void onSuccess(Object data, long requestId) {
                            ResponseOleAsset asset = (ResponseOleAsset) data;
                            if (asset != null && asset.getData() != null && !asset.getData().isEmpty()) {
                                assets.add((OleAsset) asset.getData().get(0));
                            }
                            idMap.put(requestId, true);
                            checkAllDone();
                        }

                        @Override
                        public void onFailure(Object data, Throwable throwable, long requestId) {
                            // Failures and auth errors count as done, so the batch always ends in
                            // onSuccess, possibly with fewer assets than ids.
                            idMap.put(requestId, true);
                            checkAllDone();
                        }

                        public void checkAllDone() {
                            // Completion needs one map entry per unique id and every entry marked
                            // true.
                            if(idMap.size() < uniqueIds.size()) {
                                return;
                            }
                            for(Map.Entry<Long, Boolean> entry: idMap.entrySet()) {
                                if(!entry.getValue()) {
                                    return;
                                }
                            }
                            callback.onSuccess(assets, batchCall.getId());
                        }

                        @Override
                        public void onAuthError(Object data, Throwable throwable, long requestId) {
                            idMap.put(requestId, true);
                            checkAllDone();
                        }
                    }),
                    false
            );
        }

        return batchCall.getId();
    }

    public static long fetchAssetsByType(String type, int pagesize, BaseRequest.ResponseCallback callback) {

        String pagesizeStr = String.valueOf(pagesize);
        try {
            String locale = "es";
            String url = "https://media-api.example/api/vc" + "?assetType=" + type +
                    "&pagesize="+pagesizeStr+"&locale=" + locale;
            BaseRequest.RequestTask call = new BaseRequest.RequestTask.Builder()
                    .setMethodAndUrl("GET", url)
                    .setHeaderProvider(TokenManager.getHeaderProvider())
                    .addCallback(callback)
                    .setResponseClass(ResponseOleAsset.class)
                    .build();
            call.start();
            return call.getId();
        } catch (Exception e) {
            if(callback != null) {
                // The id reported here is 0 even when the request was built and only start()
                // threw.
                callback.onFailure(null, e, 0);
            }
        }

        return 0;
    }

    public static long fetchChildAssets(String id, String type, BaseRequest.ResponseCallback callback) {

        String locale = "es";
        String url = "https://media-api.example/api/vc" +
                "?assetType=" + type +
                "&pagesize=1000" +
                "&locale=" + locale +
                "&parentId="+id;
        // The builder sits outside the try, so exceptions while building reach the caller. Only
        // start() failures go to onFailure, with the real id.
        BaseRequest.RequestTask call = new BaseRequest.RequestTask.Builder()
                .setMethodAndUrl("GET", url)
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .addCallback(callback)
                .setResponseClass(ResponseOleAsset.class)
                .build();
        try {
            call.start();
        } catch (Exception e) {
            if(callback != null) {
                callback.onFailure(null, e, call.getId());
            }
        }

        return call.getId();
    }

    public static long fetchAssetByCustomId(
            String id, BaseRequest.ResponseCallback callback
    ) {

        BaseRequest.RequestTask call = null;
        try {
            // The request sends no locale and parses the reply as ResponseOleAssetById.
            String url = "https://media-api.example/api/vc" + "?customAssetID=" + id;
            call = new BaseRequest.RequestTask.Builder()
                    .setMethodAndUrl("GET", url)
                    .setHeaderProvider(TokenManager.getHeaderProvider())
                    .addCallback(callback)
                    .setResponseClass(ResponseOleAssetById.class)
                    .build();
            call.start();
        } catch (Exception e) {
            if(callback != null) {
                // onFailure gets 0 here, but if start() threw after building, the method still
                // returns the built request's id.
                callback.onFailure(null, e, 0);
            }
        }

        return call == null ? 0 : call.getId();
    }
}
