/*
 * The services behind the home screen's rows in the stub server (StubServer), answered from
 * stubs/catalog.json and the request: the recommendation service (/api/RECS/<use case>, e.g.
 * HEROS, RFY, DONT_MISS, CAMPAIGNS), the ViX and Prime Video partner catalogues
 * (/api/assets?ids=).
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.StubServer.JSON;
import static stubs.server.StubServer.ok;

final class Home {

    /**
     * The items the catalogue lists for the use case, as the service names them: a Brightcove asset
     * by its name (group "Brightcove"), other providers' items by their ids (groups "Toolbox",
     * "Ole", "ViX", "Amazon"). Brightcove assets not allowed in the request's region, or whose live
     * programme has ended, are left out. CAMPAIGNS answers every campaign with its items.
     */
    static Object recs(Req r) throws Exception {
        if (!r.path.startsWith("/api/RECS/")) {
            return null;
        }
        String useCase = r.path.substring("/api/RECS/".length());
        List<String> regions = Catalog.values(r.json(), "requestParameters.region");
        ArrayNode recommendations = JSON.createArrayNode();
        ArrayNode campaigns = JSON.createArrayNode();
        if (useCase.equals("CAMPAIGNS")) {
            for (JsonNode campaign : Catalog.list("campaigns")) {
                String id = campaign.path("campaignId").asText();
                campaigns.add(ok("campaignId", id, "name", campaign.path("name").asText(), "description", campaign.path("description").asText()));
                campaign.path("items").forEach(ref -> add(recommendations, ref.asText(), id, regions));
            }
        } else {
            Catalog.data.path("recommendations").path(useCase).forEach(ref -> add(recommendations, ref.asText(), null, regions));
        }
        return ok("recommendationsResult", ok("recommendations", ok("recommendation", recommendations), "campaigns", ok("campaign", campaigns)));
    }

    static void add(ArrayNode out, String ref, String campaignId, List<String> regions) {
        int colon = ref.indexOf(':');
        String group = colon < 0 ? "brightcove" : ref.substring(0, colon);
        String id = ref.substring(colon + 1);
        String itemId = id;
        String name;
        switch (group) {
            case "toolbox":
                name = title(Catalog.find("contents", "id", id), "title");
                break;
            case "ole":
                name = title(Catalog.find("ole", "assetId", id), "title");
                break;
            case "vix":
                name = title(Catalog.find("vix", "programId", id), "title");
                break;
            case "amazon":
                JsonNode prime = Catalog.find("prime", "programId", id);
                name = prime == null ? null : prime.path("title").path(0).path("value").asText();
                break;
            default:
                JsonNode asset = Catalog.find("assets", "id", id);
                List<String> allowed = asset == null ? new ArrayList<>() : Catalog.values(asset, "metadata.allowed-countries");
                String end = asset == null ? "" : asset.path("metadata").path("live-end-time").asText("");
                if (asset == null || !allowed.isEmpty() && regions.stream().noneMatch(allowed::contains)
                        || !end.isEmpty() && end.compareTo(Catalog.iso(System.currentTimeMillis())) < 0) {
                    return;
                }
                itemId = asset.path("name").asText();
                name = asset.path("display_name").asText();
                group = "Brightcove";
        }
        if (name == null) {
            return;
        }
        out.add(ok("contentItemId", itemId, "contentItemName", name, "campaignId", campaignId,
                "contentItemGroup", ok("contentItemGroupId", group.toLowerCase(), "contentItemGroupName",
                        group.equals("vix") ? "ViX" : Character.toUpperCase(group.charAt(0)) + group.substring(1))));
    }

    static String title(JsonNode item, String field) {
        return item == null ? null : item.path(field).asText();
    }

    /**
     * A partner catalogue's items (list "vix" or "prime" of the catalogue) for the ids asked, in
     * their order, as an array.
     */
    static Object partner(Req r, String list) {
        if (!r.path.equals("/api/assets")) {
            return null;
        }
        ArrayNode out = JSON.createArrayNode();
        for (String id : String.valueOf(r.q("ids")).split(",")) {
            JsonNode item = Catalog.find(list, "programId", id.trim());
            if (item != null) {
                out.add(item);
            }
        }
        return out;
    }
}
