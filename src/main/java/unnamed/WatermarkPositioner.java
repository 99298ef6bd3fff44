package unnamed;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Moves the player's watermark to one of ten slots by shifting the two guidelines it hangs on:
 * 0 to 8 form a 3 x 3 grid read row by row (4 is the centre), 9 is the small corner used in
 * picture-in-picture. Any other value is treated as the centre.
 */
public final class WatermarkPositioner {

    private static final float[] GRID = {0.1f, 0.45f, 0.8f};

    private WatermarkPositioner() {
    }

    public static void applyPosition(ConstraintLayout layout, Guideline top, Guideline left, TextView watermark, int position) {
        if (top == null || left == null) {
            return;
        }
        float topPercent;
        float leftPercent;
        if (position == 9) {
            topPercent = 0.05f;
            leftPercent = 0.05f;
        } else {
            int slot = position >= 0 && position < 9 ? position : 4;
            topPercent = GRID[slot / 3];
            leftPercent = GRID[slot % 3];
        }
        top.setGuidelinePercent(topPercent);
        left.setGuidelinePercent(leftPercent);
        if (layout != null) {
            layout.requestLayout();
        }
        if (watermark != null) {
            watermark.bringToFront();
        }
    }
}
