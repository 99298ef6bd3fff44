package unnamed;

/**
 * Which way an item's image is drawn; unknown leaves it to the row.
 */
public enum ImageOrientation {
    landscape,
    portrait,
    unknown
}
