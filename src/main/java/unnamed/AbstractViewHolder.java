package unnamed;

import android.view.View;

/**
 * The empty default lets subclasses override onViewBound only when they need it.
 */
public abstract class AbstractViewHolder implements ViewStateListener {

    /**
     * Does nothing by default.
     *
     * @param view Bound view.
     */
    public void onViewBound(View view) {
    }
}
