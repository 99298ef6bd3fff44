/*
 * Draws a white speech-bubble outline, with a left-pointing notch, behind a FrameLayout's
 * children. Sizes are fixed once from the display density: for density 2, cornerRadius is 24 px,
 * strokeWidth is 4 and notchWidth is 24. setPadding adds notchWidth on the left so children sit
 * clear of the notch. onDraw calls drawBorder, which builds the outline from the view's current
 * size and then fills and strokes it.
 */
package com.sky.skyplus.presentation.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;

public class GlobeContainer extends FrameLayout {

    /**
     * Read from the application context when the class loads, so BTGApp's context must exist
     * before this class is first used.
     */
    public final static float density = BTGApp.getContext().getResources().getDisplayMetrics().density;
    public final static int cornerRadius = (int)(12 * density);
    public final static int strokeWidth = (int)(2 * density);
    public final static int notchWidth = (int)(10 * density) + strokeWidth;


    /**
     * Vertical position of the notch tip as a fraction of the height; 0.5 centres it.
     */
    public float notchRatio = 0.5f; // 0 to 1
    public Paint paint = new Paint();

    public GlobeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GlobeContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /*
        Method to draw the border programatically
     */

    public final void drawBorder(Canvas canvas) {
        //The width and height are taken as view's current size
        Rect viewRect = new Rect();
        // Only the width and height of the hit rect are used, so the outline is drawn from this
        // view's own origin.
        this.getHitRect(viewRect);
        int width = viewRect.width() ;
        int height = viewRect.height();

        // Initialize the notch points
        Point notchStartBottom = new Point(strokeWidth + notchWidth, (int) ((height*notchRatio) + notchWidth/2));
        // With height 200, notchRatio 0.5, strokeWidth 4 and notchWidth 24, the tip sits at (4,
        // 100) and the notch base runs from y 88 to y 112 at x 28.
        Point notchArrowPoint = new Point(strokeWidth, (int) (height*notchRatio));
        Point notchStartTop=  new Point(strokeWidth + notchWidth, (int) ((height*notchRatio) - notchWidth/2));

        // Create the path for the bubble outline
        Path path = new Path();

        // Define the corner points of the bubble
        Point topLeft = new Point(cornerRadius + notchWidth, strokeWidth);
        // The body's left edge is at strokeWidth + notchWidth, which leaves the strip to its left
        // for the notch.
        Point topRightStart = new Point( width - cornerRadius, strokeWidth);
        Point topRightEnd =  new Point(width - strokeWidth, cornerRadius);
        Point bottomRightStart = new Point(width - strokeWidth, height - cornerRadius);
        Point bottomRightEnd = new Point(width - cornerRadius, height);
        Point bottomLeftStart = new Point(cornerRadius + notchWidth, height);
        Point bottomLeftEnd = new Point(strokeWidth + notchWidth, height - cornerRadius);
        Point topLeftNotchEnd = new Point(strokeWidth + notchWidth, (int) cornerRadius);

        // Join the path
        path.moveTo(topLeft.x,topLeft.y); // Top Left
        path.lineTo(topRightStart.x, topRightStart.y); // Top Right Start
        // Each arc fits a box spanned by a corner's start and end points and sweeps 90 degrees
        // clockwise from the given angle, rounding that corner.
        path.arcTo( new RectF(topRightStart.x,topRightStart.y,topRightEnd.x,topRightEnd.y),270,90); // Joining Arc

        path.lineTo(bottomRightStart.x, bottomRightStart.y); // Bottom Right Start
        path.arcTo(new RectF(bottomRightEnd.x,bottomRightStart.y,bottomRightStart.x,bottomRightEnd.y),0,90);
        path.lineTo(bottomLeftStart.x, bottomLeftStart.y); // Bottom Left start
        path.arcTo( new RectF(bottomLeftEnd.x,bottomLeftEnd.y,bottomLeftStart.x,bottomLeftStart.y),90,90);
        // After the bottom-left corner, the path climbs to the notch base, goes out to the tip,
        // comes back in, and then rounds the top-left corner to close.
        path.lineTo(notchStartBottom.x, notchStartBottom.y);
        path.lineTo(notchArrowPoint.x,notchArrowPoint.y);
        path.lineTo(notchStartTop.x, notchStartTop.y);
        path.arcTo(new RectF( topLeftNotchEnd.x, topLeft.y,  topLeft.x, topLeftNotchEnd.y),180,90);
        path.close();

        //fill the path
        paint.setColor(getContext().getResources().getColor(R.color.white));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        //Draw the path
        paint.setColor(getContext().getResources().getColor(R.color.white));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawPath(path, paint);
    }

    public final void initView() {
        this.setBackgroundColor(Color.TRANSPARENT);
        // Passes the current padding through the override below, so notchWidth is added on top of
        // the left padding present at construction.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        drawBorder(canvas);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Every call adds notchWidth again, so passing getPaddingLeft() back in adds it a second
        // time.
        super.setPadding(left+notchWidth, top, right, bottom);
    }

}
