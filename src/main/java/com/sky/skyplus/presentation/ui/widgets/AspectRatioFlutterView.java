/*
 * Fits a 16:9 box into the size the parent offers and measures the Flutter view to exactly that
 * box.
 */
package com.sky.skyplus.presentation.ui.widgets;

import android.content.Context;
import android.view.View;

import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterView;

/**
 * Flutter overlay view that keeps the video's 16:9 shape inside whatever space its container
 * gives it, so the overlay lines up with the picture.
 */
public class AspectRatioFlutterView extends FlutterView {

    public static final float ASPECT_RATIO = 16f / 9f;

    public AspectRatioFlutterView(Context context, FlutterSurfaceView surfaceView) {
        super(context, surfaceView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // A zero size, as with an unspecified spec, skips the fit and passes both specs on
        // unchanged.
        if (width > 0 && height > 0) {
            // Space wider than 16:9 narrows the width; otherwise the height shrinks. For example,
            // 2400x1080 gives width 1920, and 1920x1200 gives height 1080.
            if (width / (float) height > ASPECT_RATIO) {
                width = Math.round(height * ASPECT_RATIO);
            } else {
                height = Math.round(width / ASPECT_RATIO);
            }
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
