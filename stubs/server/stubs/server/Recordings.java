/*
 * The cloud DVR service of the stub server (StubServer): each profile's recordings, kept in
 * memory across requests. GET /api/recordings?profile= lists them with the quota, POST
 * /api/recordings records the body's assetId for its gigyaProfile, DELETE
 * /api/recordings?profile= deletes the body's assets. The quota counts minutes of recording.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.ok;

final class Recordings {

    static final long QUOTA_MINUTES = 6000;
    /**
     * Profile id to its recorded asset ids, in recording order, each with its minutes.
     */
    static final Map<String, Map<String, Long>> RECORDINGS = new HashMap<>();

    static synchronized Object answer(Req r) throws Exception {
        if (!r.path.equals("/api/recordings")) {
            return null;
        }
        JsonNode body = r.json();
        String profile = r.method.equals("POST") ? body.path("gigyaProfile").asText() : r.q("profile");
        Map<String, Long> recordings = RECORDINGS.computeIfAbsent(String.valueOf(profile), key -> new LinkedHashMap<>());
        if (r.method.equals("POST")) {
            String asset = body.path("assetId").asText("");
            if (asset.isEmpty()) {
                r.status = 400;
                return ok("errorCode", 400, "errorMessage", "assetId is required");
            }
            recordings.put(asset, Math.max(1, body.path("duration").asLong() / 60));
            return ok("assetId", asset, "quota", quota(recordings));
        }
        if (r.method.equals("DELETE")) {
            List<ObjectNode> errors = new ArrayList<>();
            for (JsonNode asset : body.path("assets")) {
                if (recordings.remove(asset.asText()) == null) {
                    errors.add(ok("assetId", asset.asText(), "errorMessage", "not recorded"));
                }
            }
            ObjectNode answer = ok("quota", quota(recordings));
            return errors.isEmpty() ? answer : answer.set("errors", StubServer.JSON.valueToTree(errors));
        }
        List<ObjectNode> assets = new ArrayList<>();
        for (String id : recordings.keySet()) {
            assets.add(ok("id", id));
        }
        return ok("assets", assets, "quota", quota(recordings));
    }

    static ObjectNode quota(Map<String, Long> recordings) {
        long used = 0;
        for (long minutes : recordings.values()) {
            used += minutes;
        }
        return ok("total", QUOTA_MINUTES, "used", used);
    }
}
