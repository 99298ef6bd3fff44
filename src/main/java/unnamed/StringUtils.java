/*
 * Null, empty and whitespace-only text all count as blank.
 */
package unnamed;

/**
 * Text checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
