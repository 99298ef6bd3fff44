package unnamed;

import android.view.View;

/**
 * Simplified listener for view state changes.
 */
public interface ViewStateListener {

    /**
     * Called when the view slides.
     *
     * @param view The view that moved.
     * @param offset The new offset.
     */
    void onSlide(View view, float offset);

    /**
     * Called when the view state changes.
     *
     * @param view The view that changed state.
     * @param state The new state.
     */
    void onStateChanged(View view, int state);
}
