/*
 * Stub server: the guide's programmes on the Brightcove OPM channels service. A tap on a programme
 * on air in the guide opens the player with the programme's id (GridSchedule.getAssetId, the "i"
 * that Guide gives it), and the player looks it up on /opm/v1/channels by that _id
 * (PlayerPresenter.requestAssetById): the answer is the programme as its channel airs it, with its
 * title, times and rating and the channel's live stream (its renditions). A tap on an ended or
 * upcoming programme opens its detail, which looks the same id up on /opm/v1/assets
 * (SkyContentApi.getAssetsByIdsPaged) and gets the same record. Every other request goes on to
 * Catalog.opm.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.StubServer.ok;

final class Live {

    static Object opm(Req r) throws Exception {
        if ((r.path.equals("/opm/v1/channels") || r.path.equals("/opm/v1/assets")) && r.q("q") != null) {
            Predicate<JsonNode> filter = new Catalog.Query(r.q("q")).parse();
            List<JsonNode> results = new ArrayList<>();
            Matcher ids = Pattern.compile("_id:\\s*\\(([^)]*)\\)").matcher(r.q("q"));
            while (ids.find()) {
                for (String id : ids.group(1).trim().split("\\s+")) {
                    JsonNode programme = id.matches("\\d+") ? programme(Long.parseLong(id)) : null;
                    if (programme != null && filter.test(programme)) {
                        results.add(programme);
                    }
                }
            }
            if (!results.isEmpty()) {
                return ok("results", results, "page", 1, "page_size", results.size(), "total_size", results.size());
            }
        }
        return Catalog.opm(r);
    }

    /**
     * The guide's programme of that id (its start minute times 100 plus its channel's order), on
     * the day it starts, as a record of its channel.
     */
    static JsonNode programme(long id) throws Exception {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(id / 100 * 60000L));
        for (JsonNode event : Guide.schedules(day)) {
            if (event.path("i").asLong() != id) {
                continue;
            }
            JsonNode channel = Catalog.find("channels", "id", event.path("c").path(0).path("i").asText());
            ObjectNode programme = channel.deepCopy();
            programme.put("id", String.valueOf(id));
            programme.put("name", channel.path("name").asText() + "_" + Catalog.iso(event.path("ini").asLong()));
            programme.put("display_name", event.path("n").asText());
            programme.put("type", "Program");
            programme.put("description", event.path("d").asText());
            programme.putArray("channels").add(ok("id", channel.path("id"), "name", channel.path("name"),
                    "display_name", channel.path("display_name")));
            ObjectNode metadata = programme.with("metadata");
            metadata.put("live-start-time", Catalog.iso(event.path("ini").asLong()));
            metadata.put("live-end-time", Catalog.iso(event.path("end").asLong()));
            metadata.put("rating", event.path("r").asText());
            for (JsonNode custom : channel.path("metadata").path("custom-metadata")) {
                if (custom.path("custom-key").asText().equals("allowed-countries")) {
                    metadata.withArray("allowed-countries").add(custom.path("custom-value").asText());
                }
            }
            return programme;
        }
        return null;
    }
}
