package unnamed;

/**
 * How a recordings list is shown.
 */
public enum ViewMode {
    NORMAL
}
