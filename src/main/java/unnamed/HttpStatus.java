/*
 * Maps numeric HTTP status codes to the reason phrases the services answer with. fromCode looks a
 * code up among the constants, and toString gives the status line form.
 */
package unnamed;

/**
 * Reason phrases of the HTTP status codes the services answer with.
 */
public enum HttpStatus {
    BAD_REQUEST(400, "Bad Request"),
    UNAUTHORIZED(401, "Unauthorized"),
    FORBIDDEN(403, "Forbidden"),
    NOT_FOUND(404, "Not Found"),
    CONFLICT(409, "Conflict"),
    INTERNAL_SERVER_ERROR(500, "Internal Server Error"),
    BAD_GATEWAY(502, "Bad Gateway"),
    SERVICE_UNAVAILABLE(503, "Service Unavailable"),
    UNKNOWN(0, "Unknown");

    public final int code;
    public final String reason;

    HttpStatus(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    /**
     * Scans values() in declaration order, e.g. 404 gives NOT_FOUND. A code with no constant, such
     * as 418, falls through to UNKNOWN.
     */
    public static HttpStatus fromCode(int code) {
        for (HttpStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return UNKNOWN;
    }

    @Override
    public String toString() {
        // E.g. "503 Service Unavailable"; UNKNOWN prints "0 Unknown".
        return code + " " + reason;
    }
}
