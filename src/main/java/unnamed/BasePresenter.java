package unnamed;

import java.lang.ref.WeakReference;

/**
 * Holds its view weakly, so a presenter never keeps a finished screen alive. start and stop
 * follow the screen's visible life, initialize and destroy its whole life.
 */
public abstract class BasePresenter<V extends MvpView> {

    public WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    public void initialize() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void destroy() {
        detachView();
    }
}
