/*
 * The teams service of the stub server (StubServer): the sports with their leagues and teams
 * (the "teams" list under the catalogue's "sports" key) and each profile's favourite teams, kept
 * in memory across requests (/api/favorite-teams?profile=&team=: GET lists, POST adds, DELETE
 * removes; a profile keeps at most LIMIT teams). The catalogue's "sports" key also holds the
 * sports section's collections, assets, labels and campaigns, listed with the top-level ones
 * (Catalog.list).
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.ok;

final class Teams {

    static final int LIMIT = 5;
    static final Map<String, List<JsonNode>> FAVORITES = new HashMap<>();

    static synchronized Object answer(Req r) {
        JsonNode sports = Catalog.data.path("sports").path("teams");
        if (r.path.equals("/api/sports")) {
            return sports;
        }
        if (!r.path.equals("/api/favorite-teams") || r.q("profile") == null) {
            return null;
        }
        List<JsonNode> favorites = FAVORITES.computeIfAbsent(r.q("profile"), key -> new ArrayList<>());
        if (r.method.equals("GET")) {
            return ok("teams", favorites);
        }
        JsonNode team = null;
        for (JsonNode league : sports.findValues("Equipos")) {
            for (JsonNode entry : league) {
                team = entry.path("id").asText().equals(r.q("team")) ? entry : team;
            }
        }
        if (team == null) {
            r.status = 404;
            return ok("message", "Equipo no encontrado");
        }
        favorites.remove(team);
        if (r.method.equals("POST")) {
            if (favorites.size() >= LIMIT) {
                r.status = 409;
                return ok("message", "Llegaste al límite de equipos favoritos");
            }
            favorites.add(team);
        }
        return ok("message", "OK");
    }
}
