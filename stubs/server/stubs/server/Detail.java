/*
 * The detail screen's "more like this" row in the stub server (StubServer): the recommendation
 * service's use case /api/RECS/MLT, answered from stubs/catalog.json with the catalogue items that
 * share a collection, label, category or genre with the item asked for; asked for no item, it
 * answers the catalogue's campaigns, as the sports page asks.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import static stubs.server.StubServer.JSON;
import static stubs.server.StubServer.ok;

final class Detail {

    /**
     * Each catalogue list with the prefix the recommendation service gives its items (Home.add)
     * and the field that names them.
     */
    static final String[][] LISTS = {{"assets", "", "id"}, {"contents", "toolbox:", "id"},
            {"ole", "ole:", "assetId"}, {"vix", "vix:", "programId"}, {"prime", "amazon:", "programId"}};

    static final String[] TAGS = {"collections.id", "labels.id", "metadata.category", "metadata.genre", "genres"};

    /**
     * The request names the item as "[n]" and its name or id (contentItemId); the answer lists
     * the items related to it, itself left out, as the other use cases do.
     */
    static Object related(Req r) throws Exception {
        String ref = r.json().path("requestParameters").path("contentItemId").asText().replaceFirst("^\\[\\d+]", "");
        List<String> regions = Catalog.values(r.json(), "requestParameters.region");
        JsonNode source = null;
        for (String[] list : LISTS) {
            for (JsonNode item : Catalog.list(list[0])) {
                if (ref.equals(item.path(list[2]).asText()) || ref.equals(item.path("name").asText())) {
                    source = item;
                }
            }
        }
        ArrayNode recommendations = JSON.createArrayNode();
        Set<String> tags = source == null ? Collections.emptySet() : tags(source);
        for (String[] list : LISTS) {
            for (JsonNode item : Catalog.list(list[0])) {
                if (item != source && !Collections.disjoint(tags, tags(item))) {
                    Home.add(recommendations, list[1] + item.path(list[2]).asText(), null, regions);
                }
            }
        }
        // A request naming no item (the sports page's) asks for campaigns: those named by its
        // campaignIds, or all of them, each with its items.
        ArrayNode campaigns = JSON.createArrayNode();
        List<String> wanted = Catalog.values(r.json(), "requestParameters.campaignIds");
        for (JsonNode campaign : ref.isEmpty() ? Catalog.list("campaigns") : Collections.<JsonNode>emptyList()) {
            String id = campaign.path("campaignId").asText();
            if (wanted.isEmpty() || wanted.contains(id)) {
                campaigns.add(ok("campaignId", id, "name", campaign.path("name").asText(), "description", campaign.path("description").asText()));
                campaign.path("items").forEach(item -> Home.add(recommendations, item.asText(), id, regions));
            }
        }
        return ok("recommendationsResult", ok("recommendations", ok("recommendation", recommendations),
                "campaigns", ok("campaign", campaigns)));
    }

    static Set<String> tags(JsonNode item) {
        return java.util.Arrays.stream(TAGS).flatMap(path -> Catalog.values(item, path).stream())
                .map(tag -> tag.toLowerCase(Locale.ROOT)).collect(Collectors.toSet());
    }
}
