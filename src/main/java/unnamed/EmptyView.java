package unnamed;

/**
 * The empty state of a section of a screen, shown when the section has nothing to list.
 */
public interface EmptyView {
    void show();
}
