/*
 * The playback services in the stub server (StubServer): the Brightcove playback service's video
 * by id (/playback/v1/accounts/<account>/videos/<id>), answered from the catalogue channel (its
 * live stream) or asset whose rendition carries that video id (its duration, in seconds in the
 * catalogue, in ms here), and the
 * viewing history: the playheads the player reports (POST /api/xdr?account=&profile=), kept in
 * memory per account profile, and answered back for that profile (GET /api/xdr?account=&profile=),
 * latest first.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.JSON;
import static stubs.server.StubServer.ok;

final class Playback {

    static final Map<String, List<ObjectNode>> HISTORY = new HashMap<>();

    static Object video(Req r) {
        String[] seg = r.path.split("/");
        if (seg.length != 7 || !r.path.startsWith("/playback/v1/accounts/") || !seg[5].equals("videos")) {
            return null;
        }
        List<JsonNode> owners = Catalog.list("channels");
        owners.addAll(Catalog.list("assets"));
        for (JsonNode asset : owners) {
            for (JsonNode rendition : asset.path("renditions")) {
                if (rendition.path("video_id").asText().equals(seg[6])) {
                    return ok("id", seg[6], "name", asset.path("display_name").asText(),
                            "duration", asset.path("duration").asLong(-1) * 1000, "url", rendition.path("url").asText());
                }
            }
        }
        r.status = 404;
        return ok("message", "VIDEO_NOT_FOUND");
    }

    /**
     * A report replaces the profile's earlier one of the same video and goes first.
     */
    static synchronized Object history(Req r) throws Exception {
        if (!r.path.equals("/api/xdr") || r.q("account") == null || r.q("profile") == null) {
            return null;
        }
        List<ObjectNode> records = HISTORY.computeIfAbsent(r.q("account") + "/" + r.q("profile"), key -> new ArrayList<>());
        if (r.method.equals("POST")) {
            JsonNode body = r.json();
            String videoId = body.path("video_id").asText();
            records.removeIf(record -> record.path("video_id").asText().equals(videoId));
            records.add(0, ok("video_id", videoId, "playhead_seconds", body.path("playhead_seconds").asLong(),
                    "timestamp", System.currentTimeMillis() / 1000));
            return ok("status", true);
        }
        ArrayNode out = JSON.createArrayNode();
        records.forEach(out::add);
        return out;
    }
}
