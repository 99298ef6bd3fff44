/*
 * The content services of the stub server (StubServer), answered from stubs/catalog.json and the
 * request: the Brightcove OPM catalogue (/opm/v1/assets, channels, collections, labels with their
 * q filter and parameters), the Toolbox contents API (contents, episodes, related, url, section
 * items, single page) and the Ole media API (/api/vc).
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static stubs.server.StubServer.JSON;
import static stubs.server.StubServer.ok;

final class Catalog {

    static JsonNode data;

    static void load() throws Exception {
        Path file = Paths.get(System.getProperty("skyplus.catalog", "stubs/catalog.json"));
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        long now = System.currentTimeMillis() / 60000 * 60000;
        Matcher m = Pattern.compile("\\{now([+-]\\d+)([mhd])\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            long unit = "m".equals(m.group(2)) ? 60000L : "h".equals(m.group(2)) ? 3600000L : 86400000L;
            m.appendReplacement(sb, iso(now + Long.parseLong(m.group(1)) * unit));
        }
        m.appendTail(sb);
        data = JSON.readTree(sb.toString());
        // The catalogue answers an asset's synopsis in its metadata too, where the series and
        // episode screens read it; a programme with no renditions of its own airs its channel's
        // live stream.
        for (JsonNode asset : list("assets")) {
            if (asset.has("description") && asset.path("metadata").isObject() && !asset.path("metadata").has("description")) {
                ((ObjectNode) asset.get("metadata")).set("description", asset.get("description"));
            }
            JsonNode channel = find("channels", "id", asset.path("channels").path(0).path("id").asText());
            if (channel != null && !asset.has("renditions")) {
                ((ObjectNode) asset).set("renditions", channel.path("renditions"));
            }
        }
    }

    /**
     * A time as the app's DateUtils writes it, e.g. "2026-12-16T20:00:00Z".
     */
    static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /**
     * The catalogue's list of that name, followed by the lists of that name inside its top-level
     * objects (e.g. "sports": {"assets": [...]}).
     */
    static List<JsonNode> list(String name) {
        List<JsonNode> items = new ArrayList<>();
        data.path(name).forEach(items::add);
        data.forEach(group -> group.path(name).forEach(items::add));
        return items;
    }

    static JsonNode find(String list, String field, String id) {
        for (JsonNode item : list(list)) {
            if (item.path(field).asText().equals(id)) {
                return item;
            }
        }
        return null;
    }

    // ----- Brightcove OPM catalogue

    static Object opm(Req r) {
        String kind = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (!r.path.startsWith("/opm/v1/") || !data.has(kind)) {
            return null;
        }
        Predicate<JsonNode> filter = new Query(r.q("q")).parse();
        filter = filter.and(anyOf(r.q("channels"), "channels.id", "channels.name"))
                .and(anyOf(r.q("collections"), "collections.id").or(inOrdering(r.q("collections"))))
                .and(anyOf(r.q("labels"), "labels.id", "labels.name"))
                .and(anyOf(r.q("video_id"), "renditions.video_id", "id"))
                .and(anyOf(r.q("type"), "type"));
        List<JsonNode> results = list(kind).stream().filter(filter).collect(Collectors.toList());
        String order = r.q("orderby");
        if (order != null) {
            String[] parts = order.trim().split("\\s+");
            Comparator<JsonNode> by = Comparator.comparing(item -> sortKey(item, parts[0]));
            results.sort(parts.length > 1 && parts[1].equalsIgnoreCase("desc") ? by.reversed() : by);
        }
        int total = results.size();
        int size = r.q("page_size") != null ? Integer.parseInt(r.q("page_size")) : 100;
        results = results.subList(0, Math.min(size, total));
        return ok("results", results, "page", 1, "page_size", size, "total_size", total);
    }

    static String sortKey(JsonNode item, String field) {
        JsonNode value = item.has(field) ? item.get(field) : item.path("metadata").path(field);
        return value.isMissingNode() ? "" : value.asText().toLowerCase(Locale.ROOT);
    }

    /**
     * True when the comma-separated parameter is absent or one of its values is at one of the
     * paths.
     */
    static Predicate<JsonNode> anyOf(String param, String... paths) {
        if (param == null) {
            return item -> true;
        }
        Set<String> wanted = new HashSet<>();
        for (String value : param.split(",")) {
            wanted.add(value.trim().toLowerCase(Locale.ROOT));
        }
        return item -> {
            for (String path : paths) {
                for (String value : values(item, path)) {
                    if (wanted.contains(value.toLowerCase(Locale.ROOT))) {
                        return true;
                    }
                }
            }
            return false;
        };
    }

    /**
     * An asset is also in the collections whose ordering lists its id.
     */
    static Predicate<JsonNode> inOrdering(String param) {
        Set<String> ids = new HashSet<>();
        for (String id : param == null ? new String[0] : param.split(",")) {
            JsonNode collection = find("collections", "id", id.trim());
            if (collection != null) {
                collection.path("metadata").path("ordering").forEach(asset -> ids.add(asset.asText()));
            }
        }
        return item -> ids.contains(item.path("id").asText());
    }

    /**
     * The texts at a dotted path; arrays on the way are walked through. "_id" is the id.
     */
    static List<String> values(JsonNode item, String path) {
        List<JsonNode> nodes = new ArrayList<>(Arrays.asList(item));
        for (String key : ("_id".equals(path) ? "id" : path).split("\\.")) {
            List<JsonNode> next = new ArrayList<>();
            for (JsonNode node : nodes) {
                if (node.isArray()) {
                    node.forEach(element -> next.add(element.path(key)));
                } else {
                    next.add(node.path(key));
                }
            }
            nodes = next;
        }
        List<String> texts = new ArrayList<>();
        for (JsonNode node : nodes) {
            if (node.isArray()) {
                node.forEach(element -> texts.add(element.asText()));
            } else if (node.isValueNode()) {
                texts.add(node.asText());
            }
        }
        return texts;
    }

    /**
     * The q filter: field:value terms (value, "phrase", prefix*, (a b), [from TO to] and {from TO to]
     * ranges with * for open), joined by AND, OR and NOT, with parentheses.
     */
    static final class Query {
        final List<String> tokens = new ArrayList<>();
        int pos;

        Query(String q) {
            Matcher m = Pattern.compile("\"[^\"]*\"|[()\\[\\]{}]|[^\\s()\\[\\]{}\"]+").matcher(q == null ? "" : q);
            while (m.find()) {
                tokens.add(m.group());
            }
        }

        Predicate<JsonNode> parse() {
            return tokens.isEmpty() ? item -> true : or();
        }

        String peek() {
            return pos < tokens.size() ? tokens.get(pos) : ")";
        }

        Predicate<JsonNode> or() {
            Predicate<JsonNode> p = and();
            while ("OR".equals(peek())) {
                pos++;
                p = p.or(and());
            }
            return p;
        }

        Predicate<JsonNode> and() {
            Predicate<JsonNode> p = unary();
            while (!")".equals(peek()) && !"OR".equals(peek())) {
                if ("AND".equals(peek())) {
                    pos++;
                }
                p = p.and(unary());
            }
            return p;
        }

        Predicate<JsonNode> unary() {
            String token = tokens.get(pos++);
            if ("NOT".equals(token)) {
                return unary().negate();
            }
            if ("(".equals(token)) {
                Predicate<JsonNode> p = or();
                pos++;
                return p;
            }
            int colon = token.indexOf(':');
            String field = token.substring(0, Math.max(colon, 0));
            String value = token.substring(colon + 1);
            if (value.isEmpty()) {
                value = tokens.get(pos++);
            }
            Predicate<String> test;
            if ("(".equals(value)) {
                List<String> any = new ArrayList<>();
                while (pos < tokens.size() && !")".equals(tokens.get(pos))) {
                    any.add(tokens.get(pos++));
                }
                pos++;
                test = text -> any.stream().anyMatch(v -> matches(v, text));
            } else if ("[".equals(value) || "{".equals(value)) {
                boolean fromIncluded = "[".equals(value);
                String from = tokens.get(pos++);
                pos++; // TO
                String to = tokens.get(pos++);
                boolean toIncluded = "]".equals(tokens.get(pos++));
                test = text -> ("*".equals(from) || text.compareTo(from) > 0 || fromIncluded && text.equals(from))
                        && ("*".equals(to) || text.compareTo(to) < 0 || toIncluded && text.equals(to));
            } else {
                String single = value;
                test = text -> matches(single, text);
            }
            return item -> values(item, field).stream().anyMatch(test);
        }

        static boolean matches(String pattern, String text) {
            String p = pattern.replace("\"", "").toLowerCase(Locale.ROOT);
            String t = text.toLowerCase(Locale.ROOT);
            if (p.length() > 1 && p.startsWith("*") && p.endsWith("*")) {
                return t.contains(p.substring(1, p.length() - 1));
            }
            return p.endsWith("*") ? t.startsWith(p.substring(0, p.length() - 1)) : t.equals(p);
        }
    }

    // ----- Toolbox contents API (/v0/contents, /v0/sections, /v0/webapi)

    static Object toolbox(Req r) {
        String[] seg = r.path.split("/");
        List<JsonNode> contents = list("contents");
        List<JsonNode> out;
        if (r.path.startsWith("/v0/webapi/singlepage")) {
            JsonNode page = page(r.q("path"));
            ObjectNode items = JSON.createObjectNode();
            ObjectNode byComponent = JSON.createObjectNode();
            ArrayNode components = JSON.createArrayNode();
            for (JsonNode component : page.path("components")) {
                components.add(((ObjectNode) component.deepCopy()).without("contents"));
                byComponent.set(component.path("id").asText(), component.path("contents"));
                for (JsonNode id : component.path("contents")) {
                    JsonNode content = find("contents", "id", id.asText());
                    if (content != null) {
                        items.set(id.asText(), ok("content", content));
                    }
                }
            }
            return ok("components", components, "items", items, "itemsByComponent", byComponent);
        }
        if (r.path.startsWith("/v0/sections/") && seg.length > 5) {
            List<String> ids = new ArrayList<>();
            for (JsonNode page : data.path("pages")) {
                for (JsonNode component : page.path("components")) {
                    if (component.path("id").asText().equals(seg[5])) {
                        component.path("contents").forEach(id -> ids.add(id.asText()));
                    }
                }
            }
            ArrayNode result = JSON.createArrayNode();
            for (String id : ids) {
                JsonNode content = find("contents", "id", id);
                if (content != null) {
                    result.add(ok("content", content));
                }
            }
            return ok("result", result, "page", ok("currentPage", 1, "totalPages", 1, "totalItems", result.size()));
        }
        if (seg.length == 5) {
            JsonNode content = find("contents", "id", seg[3]);
            String id = seg[3];
            switch (seg[4]) {
                case "url":
                    if (content == null) {
                        return null;
                    }
                    String network = content.path("networks").path(0).path("name").asText("Sky");
                    // Every content gets the same made-up DASH address built from its id, marked
                    // as Widevine-protected, whatever the content is. The real contents API
                    // answers each content's own entitlements.
                    return ok("entitlements", Arrays.asList(ok("type", "media", "url", "https://media.example/video/" + id + ".mpd",
                            "hasDRM", true, "drmTypes", Arrays.asList("widevine"))), "content", ok("network", network));
                case "episodes":
                    out = contents.stream().filter(c -> id.equals(c.path("serie").path("id").asText()))
                            .sorted(Comparator.comparingInt((JsonNode c) -> c.path("season").asInt())
                                    .thenComparingInt(c -> c.path("episode").asInt()))
                            .collect(Collectors.toList());
                    break;
                case "related":
                    Set<String> genres = new HashSet<>(content == null ? new ArrayList<>() : values(content, "genres"));
                    out = contents.stream().filter(c -> !id.equals(c.path("id").asText())
                            && values(c, "genres").stream().anyMatch(genres::contains)).collect(Collectors.toList());
                    break;
                default:
                    return null;
            }
        } else if (r.query.containsKey("contents")) {
            Set<String> ids = new HashSet<>(Arrays.asList(r.query.get("contents").split(",")));
            String series = r.q("series");
            out = contents.stream().filter(c -> ids.contains(c.path("id").asText())
                    || series != null && series.equals(c.path("serie").path("id").asText())).collect(Collectors.toList());
        } else if (r.q("text") != null) {
            String text = r.q("text").toLowerCase(Locale.ROOT);
            out = contents.stream().filter(c -> (c.path("title").asText() + " " + c.path("description").asText())
                    .toLowerCase(Locale.ROOT).contains(text)).collect(Collectors.toList());
            if ("title".equalsIgnoreCase(r.q("orderType"))) {
                out.sort(Comparator.comparing(c -> c.path("title").asText()));
            }
        } else if (seg.length == 3) {
            out = contents;
        } else {
            return null;
        }
        if (r.q("pageSize") != null) {
            out = out.subList(0, Math.min(out.size(), Integer.parseInt(r.q("pageSize"))));
        }
        return ok("contents", out);
    }

    static JsonNode page(String path) {
        JsonNode page = find("pages", "path", path == null ? "" : path.replaceAll("^/+", ""));
        return page != null ? page : data.path("pages").path(0);
    }

    // ----- Ole media API (/api/vc)

    static Object ole(Req r) {
        if (!r.path.startsWith("/api/vc")) {
            return null;
        }
        String id = r.q("customAssetID") != null ? r.q("customAssetID") : r.q("assetID");
        List<JsonNode> out = list("ole").stream().filter(a -> id != null
                ? id.equals(a.path("assetId").asText()) || id.equals(a.path("humanId").asText())
                : (r.q("assetType") == null || r.q("assetType").equalsIgnoreCase(a.path("assetType").asText()))
                && (r.q("parentId") == null || r.q("parentId").equals(a.path("parentId").asText())))
                .collect(Collectors.toList());
        if (r.q("customAssetID") != null) {
            if (out.isEmpty()) {
                r.status = 404;
                return ok("error", "asset not found");
            }
            return ok("responseObject", out.get(0));
        }
        int total = out.size();
        int size = r.q("pagesize") != null ? Integer.parseInt(r.q("pagesize")) : 100;
        return ok("data", out.subList(0, Math.min(size, total)), "pagination", ok("page", 1, "pageSize", size, "total", total));
    }
}
