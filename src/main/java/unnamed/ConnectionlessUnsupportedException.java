/*
 * Exception for methods that a connectionless client must not call; its message field holds a
 * fixed explanation.
 */
package unnamed;

public class ConnectionlessUnsupportedException extends com.google.android.gms.common.api.c {
    public final String message;

    public ConnectionlessUnsupportedException(String message) {
        this.message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }
}
