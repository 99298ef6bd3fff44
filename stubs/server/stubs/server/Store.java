/*
 * Stand-in for the add-ons store and its billing (https://addons.streaming.example/api/): it lists
 * a few products, has no last order, and answers every checkout unpaid (402), so no purchase is
 * ever made. Its activation-link answer carries no link.
 */
package stubs.server;

import static stubs.server.StubServer.JSON;
import static stubs.server.StubServer.ok;

import com.fasterxml.jackson.databind.node.ObjectNode;

final class Store {

    static Object answer(Req r) {
        if (r.path.equals("/api/products")) {
            return ok("products", JSON.createArrayNode()
                    .add(product("vix-premium", true, "ViX Premium"))
                    .add(product("hbo-max", true, "HBO Max"))
                    .add(product("pack-deportes", false, "Pack Deportes"))
                    .add(product("pack-cine", false, "Pack Cine")));
        }
        if (r.path.equals("/api/checkout")) {
            r.status = 402;
            return ok("message", "Pago no realizado");
        }
        if (r.path.startsWith("/api/orders/") || r.path.startsWith("/api/activation/")) {
            return ok("message", "Sin orden");
        }
        return null;
    }

    static ObjectNode product(String name, boolean ott, String displayName) {
        return ok("name", name, "metadata", ok("isOTT", ott, "displayName", displayName,
                "logo", ok("url", "https://shop-cdn.example/logos/", "name", name, "ext", "png")));
    }
}
