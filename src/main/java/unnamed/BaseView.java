package unnamed;

/**
 * A view that shows items and opens the one the user picks.
 */
public interface BaseView extends MvpView {
    void openItem(Object item);

    void showItem(Object item);

    void onError(Object error);
}
