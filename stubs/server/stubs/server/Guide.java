/*
 * Stub server: the programme guide service (grid channels and each day's programmes, computed
 * from stubs/catalog.json's "channels" and "guide" and the requested date) and each profile's
 * favourite channels, kept in memory.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.server.StubServer.JSON;
import static stubs.server.StubServer.ok;

final class Guide {

    /**
     * Favourite channel ids by profile id.
     */
    static final Map<String, JsonNode> FAVORITES = new ConcurrentHashMap<>();

    static Object answer(Req r) throws Exception {
        if (r.path.equals("/api/grid/channels")) {
            return channels();
        }
        if (r.path.equals("/api/grid/schedules") && r.q("date") != null) {
            return ok("data", schedules(r.q("date")));
        }
        if (r.path.equals("/api/favorite-channels")) {
            String profile = String.valueOf(r.q("profile"));
            if (r.method.equals("PUT")) {
                FAVORITES.put(profile, r.json().path("channels"));
            }
            return ok("channels", FAVORITES.getOrDefault(profile, JSON.createArrayNode()));
        }
        return null;
    }

    /**
     * The catalogue's channels as grid rows: order, id, name, logo and category.
     */
    static ArrayNode channels() {
        ArrayNode rows = JSON.createArrayNode();
        List<JsonNode> channels = Catalog.list("channels");
        for (int i = 0; i < channels.size(); i++) {
            JsonNode channel = channels.get(i);
            ObjectNode row = rows.addObject();
            row.put("o", i + 1);
            row.put("i", channel.path("id").asText());
            row.put("n", channel.path("display_name").asText());
            row.put("im", channel.path("images").path(0).path("url").asText());
            for (JsonNode custom : channel.path("metadata").path("custom-metadata")) {
                if (custom.path("custom-key").asText().equals("category")) {
                    row.put("ct", custom.path("custom-value").asText());
                }
            }
        }
        return rows;
    }

    /**
     * Each channel's programmes of the day (yyyy-MM-dd, local time): its "guide" list repeated
     * from midnight to midnight, the last one cut at midnight.
     */
    static ArrayNode schedules(String date) throws Exception {
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        long start = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        long end = day.getTimeInMillis();
        ArrayNode data = JSON.createArrayNode();
        for (JsonNode channel : channels()) {
            JsonNode programmes = Catalog.data.path("guide").path(channel.path("i").asText());
            for (long at = start; programmes.size() > 0 && at < end; ) {
                for (JsonNode programme : programmes) {
                    if (at >= end) {
                        break;
                    }
                    long until = Math.min(end, at + programme.path("minutes").asLong() * 60000L);
                    ObjectNode event = data.addObject();
                    event.put("i", at / 60000L * 100 + channel.path("o").asLong());
                    event.put("ini", at);
                    event.put("end", until);
                    event.put("n", programme.path("title").asText());
                    event.put("d", programme.path("description").asText());
                    event.putArray("g").add(programme.path("genre").asText());
                    event.put("r", programme.path("rating").asText());
                    event.putArray("c").add(channel);
                    at = until;
                }
            }
        }
        return data;
    }
}
