/*
 * Jumps the tab indicator to whichever tab is nearer the scroll offset and fades it out and back
 * in around the midpoint.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public class TabIndicatorFader extends TabIndicatorInterpolator {

    @Override
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float v, Drawable indicator) {
        boolean isNearEnd = (v < 0.5f);

        View view = isNearEnd ? startTitle : endTitle;
        RectF tabViewContentBounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, view);

        float endAlpha;

        // Example: at v = 0.25 the alpha is 0.5 (set as 127); at 0.5 it is 0, so the indicator is
        // invisible when it jumps; at 0.75 it is back to 0.5.
        if (v < 0.5f) {
            endAlpha = InterpolationUtils.lerp(1.0f, 0.0f, 0.0f, 0.5f, v);
        } else {
            endAlpha = InterpolationUtils.lerp(0.0f, 1.0f, 0.5f, 1.0f, v);
        }

        // Only the horizontal bounds follow the chosen tab, while the top and bottom stay where
        // they were.
        indicator.setBounds((int) tabViewContentBounds.left, indicator.getBounds().top,
                (int) tabViewContentBounds.right, indicator.getBounds().bottom);

        indicator.setAlpha((int) (endAlpha * 255));
    }

}
