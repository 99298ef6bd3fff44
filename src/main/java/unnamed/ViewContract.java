package unnamed;

/**
 * A view of a presenter that reports request errors to it.
 */
public interface ViewContract extends MvpView {
    void showError(Throwable error);
}
