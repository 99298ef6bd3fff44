package unnamed;

/**
 * A row of the guide: a channel (id, name, logo) or a category header.
 */
public interface Callback2 {
    String getId();

    String getName();

    String getImageUrl();
}
