package unnamed;

/**
 * A header row of the guide that groups the channels of one category.
 */
public interface Category {
    String getName();
}
