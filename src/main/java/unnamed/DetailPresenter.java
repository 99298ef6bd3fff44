package unnamed;

/**
 * Presenter of the detail and see-all screens: it reports loading, the loaded content, and
 * failures (with a message or a message resource) to its Callback.
 */
public class DetailPresenter {

    public interface Callback {
        void onLoading(boolean isLoading);

        void onContentLoaded(String content);

        void onFailure(Throwable throwable, String message);

        void onFailureCode(Throwable throwable, int code);
    }

    public Callback callback;

    public void attachView(Callback callback) {
        this.callback = callback;
    }

    public void detachView() {
        callback = null;
    }
}
