/*
 * The customer-service chat of the stub server (https://chat.streaming.example/api/chat-url): the
 * address of a chat session for the account in the request, or the service's message when the
 * request names no account.
 */
package stubs.server;

import static stubs.server.StubServer.ok;

final class Chat {

    static Object answer(Req r) throws Exception {
        if (!r.path.equals("/api/chat-url")) {
            return null;
        }
        String account = r.json().path("GeneraChatRNInput").path("Cuenta").asText();
        if (account.isEmpty()) {
            return ok("CabeceraOutput", ok("Codigo", "1", "Mensaje", "Cuenta no encontrada"));
        }
        return ok("CabeceraOutput", ok("Codigo", "0", "Mensaje", "OK"),
                "GeneraChatRNOutput", ok("URLRN", "https://chat.streaming.example/sesion?cuenta=" + account));
    }
}
