/*
 * Resources wrapper whose getDrawable goes through DrawableLoader while the weakly held context is
 * still reachable, and through getDrawableDirect once it has been collected. isVectorSupported
 * reports the static flag, while isVectorEnabled returns false whatever the flag holds.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class VectorResources extends ResourcesWrapper {
    public final WeakReference<Context> contextRef;

    public static boolean vectorEnabled;

    public VectorResources(Context context, Resources resources) {
        super(resources);

        contextRef = new WeakReference<>(context);
    }

    @Override
    public Drawable getDrawable(int id) {
        Context context = contextRef.get();
        if (context != null) {
            return DrawableLoader.getInstance().loadDrawable(context, this, id);
        } else {
            return getDrawableDirect(id);
        }
    }

    public static boolean isVectorSupported() {
        return vectorEnabled;
    }

    public static boolean isVectorEnabled() {
        isVectorSupported();
        return false;
    }
}
