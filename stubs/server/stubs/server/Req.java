/*
 * One request to the stub server (StubServer): the original host (first path segment), the rest
 * of the path, the decoded query and form parameters, the body and the status to answer with.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Req {
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> query;
    public final String body;
    public final String auth;
    public int status = 200;

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        String full = ex.getRequestURI().getPath();
        int slash = full.indexOf('/', 1);
        host = slash < 0 ? full.substring(1) : full.substring(1, slash);
        path = slash < 0 ? "/" : full.substring(slash);
        query = params(ex.getRequestURI().getRawQuery());
        body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        auth = ex.getRequestHeaders().getFirst("Authorization");
    }

    public String q(String name) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    public Map<String, String> form() {
        return params(body);
    }

    public JsonNode json() throws IOException {
        return StubServer.JSON.readTree(body.isEmpty() ? "{}" : body);
    }

    static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
