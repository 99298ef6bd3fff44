/*
 * Generic helpers that return null or their own argument, typed to whatever type the caller
 * infers.
 */
package unnamed;

/**
 * Common values.
 */
public final class Values {

    public static <T> T nullValue() {
        return null;
    }

    public static <T> T identity(T value) {
        return value;
    }
}
