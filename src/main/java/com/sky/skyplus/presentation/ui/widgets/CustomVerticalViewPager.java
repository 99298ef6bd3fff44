/*
 * Adds an on/off switch for swiping to VerticalViewPager: while pagingEnabled is false, both touch
 * hooks return false, so touches are neither taken from children nor used to turn pages. Paging
 * starts enabled.
 */
package com.sky.skyplus.presentation.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomVerticalViewPager extends VerticalViewPager {

    public boolean pagingEnabled;
    public CustomVerticalViewPager(Context context, AttributeSet attrs){
        super(context,attrs);
        this.pagingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

}
