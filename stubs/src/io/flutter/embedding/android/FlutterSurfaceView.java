package io.flutter.embedding.android;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Stand-in for Flutter's embedding FlutterSurfaceView: a plain SurfaceView that draws nothing.
 */
public class FlutterSurfaceView extends SurfaceView {

    public FlutterSurfaceView(Context context) {
        this(context, false);
    }

    public FlutterSurfaceView(Context context, boolean renderTransparently) {
        super(context);
    }
}
