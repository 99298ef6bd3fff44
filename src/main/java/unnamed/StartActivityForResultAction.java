/*
 * Redirect action that, when performed, starts an activity for a result from the stored Activity
 * using the stored Intent and request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Action that fires an Intent with startActivityForResult.
 */
public final class StartActivityForResultAction extends RedirectAction {

    public final int requestCode;
    public final Intent intent;
    public final Activity activity;

    public StartActivityForResultAction(Intent intent, Activity activity, int requestCode) {
        super();
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void perform() {
        // A null intent makes perform do nothing. Otherwise activity must be non-null, and
        // requestCode is what that activity receives back in onActivityResult.
        if (intent != null) {
            Intent target = intent;
            activity.startActivityForResult(target, requestCode);
        }
    }
}
