/*
 * The notification service of the stub server (https://ftr.streaming.example/ntf/): the
 * account's notifications from stubs/catalog.json ("notifications"), each "open" once the
 * account's app has logged it as read (POST /ntf/log), kept in memory per account.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static stubs.server.StubServer.JSON;
import static stubs.server.StubServer.ok;

final class Inbox {

    private static final Map<String, Set<String>> OPENED = new HashMap<>();

    static synchronized Object answer(Req r) throws Exception {
        if (r.path.equals("/ntf/r-notify")) {
            Set<String> opened = OPENED.getOrDefault(r.q("account"), new HashSet<>());
            ArrayNode list = JSON.createArrayNode();
            for (JsonNode item : Catalog.list("notifications")) {
                ObjectNode notification = item.deepCopy();
                notification.put("open", opened.contains(item.path("id_notification").asText()));
                list.add(notification);
            }
            return list;
        }
        if (r.path.equals("/ntf/log")) {
            JsonNode log = r.json();
            OPENED.computeIfAbsent(log.path("numero_cuenta").asText(), key -> new HashSet<>())
                    .add(log.path("id_notification").asText());
            return ok("status", true);
        }
        return r.path.equals("/ntf/topic") ? ok("status", true) : null;
    }
}
