package unnamed;

/**
 * The orders a recordings list can take; the index is the order's position in the sort spinner.
 */
public enum SortOrder {
    NEWEST(0),
    OLDEST(1),
    AZ(2),
    ZA(3);

    private final int index;

    SortOrder(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
