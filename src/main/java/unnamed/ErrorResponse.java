package unnamed;

/**
 * An error body of a service: its error text and the details.
 */
public interface ErrorResponse {
    String getError();

    Object getErrors();
}
