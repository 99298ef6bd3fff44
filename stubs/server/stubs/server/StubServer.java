/*
 * Stub server: stands in, on this machine, for the remote HTTPS services the app calls (the
 * content catalogue, Toolbox, favourites, Ole media, sign-in, config, tokens, telemetry and
 * images).
 * With the system property skyplus.server set to its address, the app sends
 * https://host/path?query to <address>/host/path?query (BaseRequest.route), so the first path
 * segment names the service. Content answers come from stubs/catalog.json (Catalog), per-user
 * state from Accounts; the rest are plain answers here.
 */
package stubs.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final ObjectMapper JSON = new ObjectMapper();

    /**
     * Answers one request: a JSON-able object, a byte[] image, or null for 404.
     */
    public interface Route {
        Object answer(Req r) throws Exception;
    }

    static final Map<String, Route> ROUTES = new HashMap<>();

    /**
     * A 16x9 grey PNG, the answer to every image address.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAEUlEQVR42mNoIBEwjGoYFBoAGJ/YAYWbcUoAAAAASUVORK5CYII=");

    static {
        ROUTES.put("player.pm.brightcove.com", Live::opm);
        ROUTES.put("unity.tbxapis.com", r -> r.path.startsWith("/v0/contents") || r.path.startsWith("/v0/sections")
                || r.path.startsWith("/v0/webapi") ? Catalog.toolbox(r) : Accounts.toolbox(r));
        ROUTES.put("media-api.example", Catalog::ole);
        ROUTES.put("favorites.streaming.example", Accounts::favorites);
        ROUTES.put("teams.streaming.example", Teams::answer);
        ROUTES.put("accounts.gigya.com", Accounts::gigya);
        ROUTES.put("misc.streaming.example", r -> r.path.endsWith("/app-version") ? ok("accepted", true)
                : r.path.endsWith("/app-configuration") ? ok("modules", Catalog.data.path("app_modules"))
                : r.path.endsWith("/watermark") ? ok("watermarks", JSON.createArrayNode()) : null);
        ROUTES.put("playback.streaming.example", r -> r.path.endsWith("/token")
                ? ok("jwt", "stub-playback-token", "ad_config_id", "stub-ads") : Playback.history(r));
        ROUTES.put("token.streaming.example", r -> ok("urlToken", "hdnts=stub"));
        ROUTES.put("xdr.streaming.example", Playback::history);
        ROUTES.put("edge.api.brightcove.com", Playback::video);
        ROUTES.put("vix-catalog.example", r -> Home.partner(r, "vix"));
        ROUTES.put("prime-catalog.example", r -> Home.partner(r, "prime"));
        ROUTES.put("services.profiles.example", r -> ok("status", true));
        ROUTES.put("clouddvr.streaming.example", r -> r.path.equals("/api/channels/lock") ? JSON.createObjectNode() : Recordings.answer(r));
        ROUTES.put("cre-prod.streaming.example", r -> r.path.startsWith("/api/LEARN") ? ok("status", true)
                : Search.recs(r));
        ROUTES.put("epg.streaming.example", Guide::answer);
        ROUTES.put("media.example", r -> r.path.equals("/avatar/collections") ? Catalog.data.path("avatars") : PNG);
        ROUTES.put("ftr.streaming.example", Inbox::answer);
        ROUTES.put("chat.streaming.example", Chat::answer);
        ROUTES.put("addons.streaming.example", Store::answer);
        for (String host : new String[]{"images.brightcovecdn.com", "shop-cdn.example",
                "files-pm.prod.pm.brightcove.com", "safeurl.com"}) {
            ROUTES.put(host, r -> PNG);
        }
    }

    private static String address;

    /**
     * Starts the server once per JVM (also across Robolectric class loaders, through a system
     * property) on 127.0.0.1 and an ephemeral port, points the app at it (skyplus.server) and
     * returns its address, e.g. "http://127.0.0.1:40123".
     */
    public static synchronized String start() {
        if (address == null) {
            address = System.getProperty("skyplus.stub");
        }
        if (address == null) {
            try {
                Catalog.load();
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", StubServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(run -> {
                    Thread thread = new Thread(run, "stub-server");
                    thread.setDaemon(true);
                    return thread;
                }));
                // The dispatcher thread takes its daemon flag from the thread that starts it.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                address = "http://127.0.0.1:" + server.getAddress().getPort();
                System.setProperty("skyplus.stub", address);
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        System.setProperty("skyplus.server", address);
        // Android's runtime sets it on a device; BaseRequest's User-Agent interceptor needs it.
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        }
        return address;
    }

    static void handle(HttpExchange ex) {
        try {
            Req r = new Req(ex);
            Route route = ROUTES.get(r.host);
            Object out = route != null ? route.answer(r) : null;
            if (out == null && r.path.matches("(?i).*\\.(png|jpe?g|webp|gif)")) {
                out = PNG;
            }
            if (out == null) {
                r.status = 404;
                out = ok("error", "not found: " + r.method + " " + r.host + r.path);
            }
            byte[] body = out instanceof byte[] ? (byte[]) out : JSON.writeValueAsBytes(out);
            ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(r.status, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } catch (Exception e) {
            try {
                byte[] body = ("{\"error\":\"" + e + "\"}").getBytes("UTF-8");
                ex.sendResponseHeaders(500, body.length);
                ex.getResponseBody().write(body);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /**
     * A JSON object of key/value pairs, e.g. ok("status", true).
     */
    static ObjectNode ok(Object... pairs) {
        ObjectNode node = JSON.createObjectNode();
        for (int i = 0; i < pairs.length; i += 2) {
            node.set((String) pairs[i], JSON.valueToTree(pairs[i + 1]));
        }
        return node;
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start());
        Thread.currentThread().join();
    }
}
