package stubs.server;

import static stubs.server.StubServer.ok;

/**
 * For tests alone (DEVELOPERS.md's one exception): while open, the store stand-in's billing
 * answers paid: a checkout is accepted, the last order is completed and a partner's activation
 * answers a link. Closing it puts the unpaid stand-in back.
 */
public final class PaidStore implements AutoCloseable {

    static final String HOST = "addons.streaming.example";

    private final StubServer.Route unpaid = StubServer.ROUTES.get(HOST);

    public PaidStore() {
        StubServer.ROUTES.put(HOST, r -> r.path.equals("/api/checkout") ? ok("status", "paid")
                : r.path.equals("/api/orders/last") ? ok("lastOrder", ok("status", "COMPLETED", "timeCreated", System.currentTimeMillis() / 1000))
                : r.path.startsWith("/api/activation/") ? ok("link", "https://partner.example/activar/" + r.path.substring(16))
                : unpaid.answer(r));
    }

    @Override
    public void close() {
        StubServer.ROUTES.put(HOST, unpaid);
    }
}
