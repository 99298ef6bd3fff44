package com.sky.skyplus.presentation.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class GradientStrokeView extends View {

    public Paint paint;

    public GradientStrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Needs a nonzero size, since Bitmap.createBitmap throws for a width or height of 0.
        int width = getWidth();
        int height = getHeight();

        int centerX = width / 2;
        int centerY = height / 2;

        // Create a Bitmap object to hold the rendering result
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // An offscreen bitmap lets CLEAR punch transparent pixels rather than erasing what lies
        // under this view.
        Canvas bitmapCanvas = new Canvas(bitmap);

        // Set gradient colors
        int startColor = 0xFF21429C; // Start color
        int endColor = 0x99B5007D;   // End color

        // Create a horizontal linear gradient
        LinearGradient gradient = new LinearGradient(centerX - centerX, centerY, centerX + centerX, centerY,
                startColor,
                endColor,
                Shader.TileMode.CLAMP);

        // The gradient spans x = 0 to 2 * centerX, so width 101 gives 0 to 100.
        paint.setShader(gradient);

        // Draw rounded rectangle with outer gradient
        RectF rectF = new RectF(centerX - centerX, centerY - centerY, centerX + centerX, centerY + centerY);
        bitmapCanvas.drawRoundRect(rectF, 10, 10, paint);

        // Set PorterDuffXfermode mode to clear intersection area
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Inset around the centre: width 100 keeps 3 to 97, leaving a 3 px gradient border.
        bitmapCanvas.drawRoundRect(new RectF(centerX - (width - 5) / 2, centerY - (height - 5) / 2,
                centerX + (width - 5) / 2, centerY + (height - 5) / 2), 10, 8, paint);

        // Clear Xfermode mode to avoid affecting subsequent drawing
        paint.setXfermode(null);

        // Draw the bitmap
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
