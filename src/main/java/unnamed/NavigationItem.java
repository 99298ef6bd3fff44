package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * A tile of a grid that opens another screen.
 */
public class NavigationItem {

    public Class<?> targetActivity;

    public void setTargetActivity(Class<?> targetActivity) {
        this.targetActivity = targetActivity;
    }

    /**
     * The intent that opens the target screen, or null when there is none.
     */
    public Intent createIntent(Context context) {
        return targetActivity == null ? null : new Intent(context, targetActivity);
    }
}
