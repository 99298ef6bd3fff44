package unnamed;

import android.view.View;
import android.widget.ProgressBar;

/**
 * A screen that shows items and opens the one the user picks. The lists and cards report their
 * clicks here; a screen overrides the callbacks it handles, the others do nothing.
 */
public interface BaseView extends MvpView {
    void openItem(Object item);

    default void showItem(Object item) {
        openItem(item);
    }

    default void onError(Object error) {
    }

    /**
     * An item was picked in a list.
     */
    default void onItemSelected(Object item) {
        openItem(item);
    }

    /**
     * An item was picked where its detail or, with playButton, its playback was asked for.
     */
    default void onItemDetailClick(Object item, Boolean playButton) {
        onItemSelected(item);
    }

    /**
     * An item that was being watched was picked: it goes on from the given second.
     */
    default void onPlayAtTime(double currentTime, Object item) {
        onItemSelected(item);
    }

    default void onItemViewClick(Object item, View view) {
    }

    default void onItemSecondaryClick(Object item) {
    }

    default void onItemViewAction(View view, ProgressBar progressBar, Object item) {
    }

    default void onItemProgressAction(Object item, View view, ProgressBar progressBar) {
    }

    default void onViewRefresh() {
    }

    default void onRequestStarted() {
    }

    default void onRequestFinished() {
    }
}
