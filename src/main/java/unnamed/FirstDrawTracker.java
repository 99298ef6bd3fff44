/*
 * Reports the first draw of any observed activity once per tracker. Each new activity's decor view
 * gets a draw listener. The first draw calls StartupTracker.onFirstDraw and sets the shared drawn
 * flag, after which observe ignores new activities.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class FirstDrawTracker implements ActivityObserver {

    /**
     * Keys are held weakly, so this set does not keep an observed activity reachable. add
     * returning false prevents a second listener on the same activity.
     */
    public final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<>());
    public volatile boolean drawn;

    public static void removeDrawListener(View view, ViewTreeObserver.OnDrawListener listener) {
        view.getViewTreeObserver().removeOnDrawListener(listener);
    }

    @Override
    public void observe(final Activity activity) {
        if (drawn) {
            return;
        }
        if (!activities.add(activity)) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                final ViewTreeObserver.OnDrawListener listener = this;
                // Removal runs in a posted runnable rather than inside onDraw, leaving the
                // listener list untouched during draw dispatch. Each listener removes only itself,
                // so listeners on other activities stay until their own draw.
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!drawn) {
                            StartupTracker.getInstance().onFirstDraw();
                            drawn = true;
                        }
                        removeDrawListener(decorView, listener);
                        activities.clear();
                    }
                });
            }
        });
    }
}
