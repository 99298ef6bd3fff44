/*
 * Returns the font with the given resource id, resolved through ResourcesCompat.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads the app's fonts from res/font.
 */
public class FontLoader {

    public static Typeface getFont(Context context, int fontId) {
        return ResourcesCompat.getFont(context, fontId);
    }
}
