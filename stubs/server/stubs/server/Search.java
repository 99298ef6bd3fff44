/*
 * The search use cases of the recommendation service in the stub server (StubServer), answered
 * from stubs/catalog.json and the request's term (requestParameters.term): RECS/SEARCH lists the
 * catalogue's items whose title holds the term, RECS/SUGGEST their titles, and RECS/MLT asked
 * for a term instead of an item (contentItemId) the items titled as the term. Case is ignored;
 * Brightcove assets not allowed in the request's region are left out, as in Home.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static stubs.server.StubServer.JSON;
import static stubs.server.StubServer.ok;

final class Search {

    /**
     * The answer for a search use case; Detail answers the other MLT requests, Home the rest.
     */
    static Object recs(Req r) throws Exception {
        String useCase = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonNode parameters = r.json().path("requestParameters");
        String term = parameters.path("term").asText("").toLowerCase(Locale.ROOT);
        boolean exact = useCase.equals("MLT");
        if (exact && (term.isEmpty() || !parameters.path("contentItemId").asText("").isEmpty())) {
            return Detail.related(r);
        }
        if (!exact && !useCase.equals("SEARCH") && !useCase.equals("SUGGEST")) {
            return Home.recs(r);
        }
        List<String> regions = Catalog.values(r.json(), "requestParameters.region");
        ArrayNode recommendations = JSON.createArrayNode();
        Set<String> titles = new LinkedHashSet<>();
        for (String[] list : Detail.LISTS) {
            for (JsonNode item : Catalog.list(list[0])) {
                JsonNode titleNode = item.path(item.has("display_name") ? "display_name" : "title");
                String title = (titleNode.isArray() ? titleNode.path(0).path("value") : titleNode).asText();
                String lower = title.toLowerCase(Locale.ROOT);
                // A series' seasons are found through their series.
                if (term.isEmpty() || !(exact ? lower.equals(term) : lower.contains(term))
                        || "season".equalsIgnoreCase(item.path("type").asText())) {
                    continue;
                }
                if (useCase.equals("SUGGEST")) {
                    titles.add(title);
                } else {
                    Home.add(recommendations, list[1] + item.path(list[2]).asText(), null, regions);
                }
            }
        }
        if (useCase.equals("SUGGEST")) {
            return ok("suggestionsResult", ok("suggestion", new ArrayList<>(titles)));
        }
        return ok("recommendationsResult", ok("recommendations", ok("recommendation", recommendations)));
    }
}
