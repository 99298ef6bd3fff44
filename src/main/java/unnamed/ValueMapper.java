package unnamed;

/**
 * Converts a set of string fields to a value and a value to a {@link Long}.
 *
 * @param <T> The type of the mapped value
 */
public interface ValueMapper<T> {
    /**
     * Builds a value from the given fields.
     */
    T map(String[] ids, String[] formats, String segments, String
            endSegments, String channels, String byterages);

    /**
     * Converts the given value to a {@link Long}.
     */
    Long toLong(T settings);
}
