package unnamed;

import android.app.Activity;

/**
 * What the toolbar's home button does: it goes back.
 */
public class ToolbarHandler {

    public void onHomeSelected(Activity activity) {
        activity.onBackPressed();
    }

    public void navigateBack(Activity activity) {
        activity.finish();
    }
}
