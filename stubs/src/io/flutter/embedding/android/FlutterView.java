package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Flutter's embedding FlutterView (the Flutter engine can't be had here): a plain
 * FrameLayout that renders nothing.
 */
public class FlutterView extends FrameLayout {

    public FlutterView(Context context) {
        super(context);
    }

    public FlutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlutterView(Context context, FlutterSurfaceView flutterSurfaceView) {
        super(context);
    }
}
