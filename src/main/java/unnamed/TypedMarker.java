package unnamed;

/**
 * Generic marker interface.
 */
public interface TypedMarker<T> {}
