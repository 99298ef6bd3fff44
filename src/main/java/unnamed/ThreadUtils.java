/*
 * Reports whether the calling thread runs the main looper; the constructor ignores its context.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ThreadUtils {
    public ThreadUtils(Context context) {
    }

    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
