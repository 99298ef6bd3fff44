package unnamed;

/**
 * A row of the guide: a channel (id, name, logo) or a category header.
 */
public interface EpgRow {
    String getId();

    String getName();

    String getImageUrl();
}
