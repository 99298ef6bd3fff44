/*
 * Picks a preview thumbnail format whose pixel area fits inside a scaled-down screen area. The
 * static create methods read the device's real display size, or the system display metrics when no
 * WindowManager is available, and pass the factor through FloatClamper.clamp with bounds 0 and 1.
 * select then sorts the given formats by area and keeps the largest one within the limit. The
 * one-argument create uses a factor of 0.25.
 */
package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.brightcove.player.captioning.PreviewThumbnailFormat;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.FloatClamper;

public class ScreenSizeThumbnailFormatSelector implements PreviewThumbnailFormatSelector {
    /**
     * Applied to both width and height, so the area limit is factor squared times the screen area:
     * 0.25 keeps one sixteenth of the screen.
     */
    private final float mFactor;
    private final int mScreenWidth;
    private final int mScreenHeight;

    public ScreenSizeThumbnailFormatSelector(int screenWidth, int screenHeight, float factor) {
        mFactor = factor;
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
    }

    public static ScreenSizeThumbnailFormatSelector create(Context context) {
        return create(context, 0.25f);
    }

    @Override
    public PreviewThumbnailFormat select(List<PreviewThumbnailFormat> formats) {
        PreviewThumbnailFormat selectedFormat = PreviewThumbnailFormat.EMPTY;
        // Sorts the caller's list in place, smallest area first, so the last format that passes
        // the check below is the largest that fits.
        Collections.sort(formats, new SortFormatByImageSize());

        // For example, a 1920x1080 screen with factor 0.25 gives 480 * 270 = 129600 pixels.
        long limitedSize = (long) (mScreenWidth * mFactor * mScreenHeight * mFactor);
        for (PreviewThumbnailFormat format : formats) {
            // The first, smallest format becomes the fallback, so a non-empty list never yields
            // EMPTY even when nothing fits; an empty list returns EMPTY.
            if (selectedFormat == PreviewThumbnailFormat.EMPTY) {
                selectedFormat = format;
            }
            long imageSize = format.getWidth() * format.getHeight();
            if (imageSize <= limitedSize) {
                selectedFormat = format;
            }
        }

        return selectedFormat;
    }

    public static ScreenSizeThumbnailFormatSelector create(Context context, float factor) {
        float clampedFactor = unnamed.FloatClamper.clamp(factor, 0f, 1f);

        Point screenSize;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the size comes from the system Resources display metrics instead
        // of the display's real size.
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            screenSize = new Point();
            display.getRealSize(screenSize);
        } else {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            screenSize = new Point(metrics.widthPixels, metrics.heightPixels);
        }

        return new ScreenSizeThumbnailFormatSelector(screenSize.x, screenSize.y, clampedFactor);
    }
    /**
     * Orders formats by width times height, ascending. Formats with equal area compare as equal,
     * so Collections.sort keeps their input order.
     */
    public class SortFormatByImageSize implements Comparator<PreviewThumbnailFormat> {
        private SortFormatByImageSize() {
        }

        @Override
        public int compare(PreviewThumbnailFormat first, PreviewThumbnailFormat second) {
            long imageSize1 = first.getWidth() * first.getHeight();
            long imageSize2 = second.getWidth() * second.getHeight();
            return Long.compare(imageSize1, imageSize2);
        }
    }
}
