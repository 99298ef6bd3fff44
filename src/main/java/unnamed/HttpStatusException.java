package unnamed;

/**
 * An HTTP answer outside 2xx: the status code, the server's error text and its error details.
 */
public class HttpStatusException extends Exception {

    public final int statusCode;
    public final Object errors;

    public HttpStatusException(Object error, int statusCode) {
        this(error, statusCode, null);
    }

    public HttpStatusException(Object error, int statusCode, Object errors) {
        super(String.valueOf(error));
        this.statusCode = statusCode;
        this.errors = errors;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getCode() {
        return statusCode;
    }

    public int code() {
        return statusCode;
    }

    public Object getErrors() {
        return errors;
    }
}
