/*
 * The per-user services of the stub server (StubServer), with their state kept in memory across
 * requests: Gigya sign-in and account data (accounts.login with the account's password,
 * accounts.getAccountInfo, accounts.setAccountInfo, which also changes the password or the parental
 * NIP, accounts.resetPassword), Toolbox sign-in, profiles and per-profile favourites, and the
 * favourites service (/api/favorite). An account's business type (sky_uuid) is the one that
 * stubs/catalog.json's "accounts" gives its email, else "skyatv".
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.server.StubServer.ok;

final class Accounts {

    static final Map<String, ObjectNode> USERS = new HashMap<>();
    /**
     * Each account's password: the one of its first sign-in, until it is changed.
     */
    static final Map<String, String> PASSWORDS = new HashMap<>();
    static final Map<String, List<ObjectNode>> PROFILES = new HashMap<>();
    static final Map<String, List<String>> FAVORITES = new HashMap<>();
    static int ids;

    // ----- Gigya accounts

    static synchronized Object gigya(Req r) throws Exception {
        String now = Catalog.iso(System.currentTimeMillis());
        if (r.path.equals("/accounts.login")) {
            String email = r.form().get("loginID");
            if (email == null || email.isEmpty() || r.form().get("password") == null || r.form().get("password").isEmpty()) {
                return gigyaError(r, 403042, "Invalid LoginID");
            }
            String uid = uid(email);
            // A login ID not seen before is accepted with any non-empty password. That password is
            // stored and the account is created on the spot. Gigya instead answers a login ID that
            // has no registered account with an error.
            String password = PASSWORDS.putIfAbsent(uid, r.form().get("password"));
            if (password != null && !password.equals(r.form().get("password"))) {
                return gigyaError(r, 403042, "Invalid LoginID");
            }
            ObjectNode user = USERS.computeIfAbsent(uid, key -> newUser(uid, email));
            user.put("lastLogin", now).put("lastLoginTimestamp", System.currentTimeMillis());
            return user;
        }
        if (r.path.equals("/accounts.getAccountInfo")) {
            // Any known UID gets its account back without a session, signature or secret being
            // checked, unlike Gigya, which requires one of these for this call.
            ObjectNode user = USERS.get(r.form().get("UID"));
            return user != null ? user : gigyaError(r, 403005, "Unauthorized user");
        }
        if (r.path.equals("/accounts.setAccountInfo") && r.form().containsKey("newPassword")) {
            String uid = r.form().get("UID");
            if (!USERS.containsKey(uid) || !r.form().get("password").equals(PASSWORDS.get(uid))) {
                return gigyaError(r, 403042, "Invalid LoginID");
            }
            if (r.form().get("newPassword").equals(PASSWORDS.get(uid))) {
                return gigyaError(r, 404200, "Password was used recently");
            }
            PASSWORDS.put(uid, r.form().get("newPassword"));
            return ok("statusCode", 200, "errorCode", 0, "statusReason", "OK", "callId", "stub", "time", now, "apiVersion", 2);
        }
        if (r.path.equals("/accounts.resetPassword")) {
            if (!USERS.containsKey(uid(r.form().get("loginID")))) {
                return gigyaError(r, 403047, "Login identifier does not exist");
            }
            PASSWORDS.put(uid(r.form().get("loginID")), r.form().get("newPassword"));
            return ok("statusCode", 200, "errorCode", 0, "statusReason", "OK", "callId", "stub", "time", now, "apiVersion", 2);
        }
        if (r.path.equals("/accounts.setAccountInfo")) {
            JsonNode body = r.json();
            ObjectNode user = USERS.get(body.path("UID").asText());
            if (user == null) {
                return gigyaError(r, 403005, "Unauthorized user");
            }
            ObjectNode data = (ObjectNode) user.get("data");
            for (String key : new String[]{"profiles", "pc_pin", "max_rating"}) {
                if (body.hasNonNull(key)) {
                    data.set(key, body.get(key));
                }
            }
            if (body.hasNonNull("pc_status")) {
                data.put("pc_status", body.get("pc_status").asInt());
            }
            user.put("lastUpdated", now);
            return ok("statusCode", 200, "errorCode", 0, "statusReason", "OK", "callId", "stub", "time", now, "apiVersion", 2);
        }
        return null;
    }

    static String uid(String email) {
        return "uid-" + Integer.toHexString(String.valueOf(email).toLowerCase(Locale.ROOT).hashCode());
    }

    static ObjectNode newUser(String uid, String email) {
        long millis = System.currentTimeMillis();
        String now = Catalog.iso(millis);
        JsonNode account = Catalog.find("accounts", "email", email.toLowerCase(Locale.ROOT));
        return ok("UID", uid, "UIDSignature", "stub", "signatureTimestamp", String.valueOf(millis / 1000),
                "callId", "stub", "errorCode", 0, "statusCode", 200, "statusReason", "OK", "time", now,
                "isActive", true, "isRegistered", true, "isVerified", true, "isLockedOut", false, "newUser", false,
                "loginProvider", "site", "created", now, "createdTimestamp", millis, "registered", now,
                "registeredTimestamp", millis, "profile", ok("email", email),
                "data", ok("sky_uuid", account != null ? account.path("sky_uuid").asText() : "skyatv",
                        "locality_code", "MX", "sky_account_id", (500000 + ++ids) + "-01",
                        "status_ott", "active", "pc_status", 0, "profiles", new ArrayList<String>()),
                "sessionInfo", ok("cookieName", "glt_stub", "cookieValue", "session-" + uid),
                "cognCreds", ok("accessToken", "access-" + uid, "configToken", "config-" + uid));
    }

    static Object gigyaError(Req r, int code, String message) {
        r.status = 403;
        return ok("errorCode", code, "errorMessage", message, "statusCode", 403, "statusReason", "Forbidden",
                "callId", "stub", "time", Catalog.iso(System.currentTimeMillis()), "apiVersion", 2);
    }

    // ----- Toolbox sign-in, profiles (per signed-in token) and favourites (per profile)

    static synchronized Object toolbox(Req r) throws Exception {
        if (r.path.equals("/v0/auth/login")) {
            return ok("client", "stub", "country", "MX", "device", "android", "language", "es",
                    "token", ok("accessToken", "tbx-" + r.form().get("token"), "authType", "Bearer",
                            "expiresIn", Catalog.iso(System.currentTimeMillis() + 86400000L)));
        }
        if (r.path.equals("/v0/tracking/events")) {
            return ok("status", true);
        }
        String[] seg = r.path.split("/");
        if (seg.length < 3 || !seg[2].equals("profiles")) {
            return null;
        }
        List<ObjectNode> profiles = PROFILES.computeIfAbsent(String.valueOf(r.auth), key -> new ArrayList<>());
        if (seg.length == 3) {
            if (r.method.equals("POST")) {
                JsonNode body = r.json();
                ObjectNode profile = ok("id", "tbp-" + ++ids,
                        "name", body.path("name").asText(), "ratingLevel", body.path("ratingLevel").asText(),
                        "props", ok("isAdmin", profiles.isEmpty()));
                profiles.add(profile);
                return profile;
            }
            return ok("result", profiles);
        }
        String id = seg[3];
        if (seg.length == 4) {
            ObjectNode profile = profiles.stream().filter(p -> id.equals(p.path("id").asText())).findFirst().orElse(null);
            if (profile == null) {
                r.status = 404;
                return ok("error", "profile not found");
            }
            if (r.method.equals("DELETE")) {
                profiles.remove(profile);
                return ok("status", true);
            }
            JsonNode body = r.json();
            for (String key : new String[]{"name", "ratingLevel"}) {
                if (body.hasNonNull(key)) {
                    profile.set(key, body.get(key));
                }
            }
            return profile;
        }
        if (seg.length < 7 || !seg[5].equals("favorites")) {
            return null;
        }
        List<String> favorites = FAVORITES.computeIfAbsent("toolbox " + id, key -> new ArrayList<>());
        if (seg.length == 7) {
            return ok("result", favorites);
        }
        favorites.remove(seg[7]);
        if (r.method.equals("PUT")) {
            favorites.add(seg[7]);
            return ok("favorites", ok("contents", favorites));
        }
        return ok("contents", favorites);
    }

    // ----- favourites service (/api/favorite?profile=&asset=)

    static synchronized Object favorites(Req r) {
        if (!r.path.startsWith("/api/favorite")) {
            return null;
        }
        List<String> favorites = FAVORITES.computeIfAbsent("service " + r.q("profile"), key -> new ArrayList<>());
        String asset = r.q("asset");
        if (asset != null && !r.method.equals("GET")) {
            favorites.remove(asset);
            if (r.method.equals("POST")) {
                favorites.add(asset);
            }
        }
        return ok("assets", favorites);
    }
}
