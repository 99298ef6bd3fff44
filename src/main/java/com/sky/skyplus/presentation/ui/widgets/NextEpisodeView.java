package com.sky.skyplus.presentation.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The player's "watch next" button area, shown over the video near the end of an episode. The
 * layout gives it its content.
 */
public class NextEpisodeView extends FrameLayout {

    public NextEpisodeView(Context context) {
        super(context);
    }

    public NextEpisodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
