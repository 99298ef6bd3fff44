/*
 * The Brightcove playback service in the stub server (StubServer): a video by its id
 * (/playback/v1/accounts/<account>/videos/<id>), answered from the catalogue asset whose
 * rendition carries that video id: the video's id, name, duration (ms) and url.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;

import static stubs.server.StubServer.ok;

final class Playback {

    static Object video(Req r) {
        String[] seg = r.path.split("/");
        if (seg.length != 7 || !r.path.startsWith("/playback/v1/accounts/") || !seg[5].equals("videos")) {
            return null;
        }
        for (JsonNode asset : Catalog.list("assets")) {
            for (JsonNode rendition : asset.path("renditions")) {
                if (rendition.path("video_id").asText().equals(seg[6])) {
                    return ok("id", seg[6], "name", asset.path("display_name").asText(),
                            "duration", asset.path("duration").asLong(-1), "url", rendition.path("url").asText());
                }
            }
        }
        r.status = 404;
        return ok("message", "VIDEO_NOT_FOUND");
    }
}
