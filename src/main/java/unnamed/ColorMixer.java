/*
 * Averages two ARGB colours one channel at a time, alpha included.
 */
package unnamed;

import android.graphics.Color;

/**
 * Blends two colours half and half, channel by channel.
 */
public final class ColorMixer {

    private ColorMixer() {
    }

    /**
     * Integer division rounds down: opaque black and opaque white give alpha 255 and 127 for each
     * colour channel.
     */
    public static int mix(int first, int second) {
        return Color.argb((Color.alpha(first) + Color.alpha(second)) / 2,
                (Color.red(first) + Color.red(second)) / 2,
                (Color.green(first) + Color.green(second)) / 2,
                (Color.blue(first) + Color.blue(second)) / 2);
    }
}
