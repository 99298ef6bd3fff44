/*
 * The nextPage runnable runs on the main looper, advances one page and posts itself again after
 * interval ms. The chain lasts until it meets a stop condition or is removed. startAutoScroll and
 * stopAutoScroll share the scrolling flag and the handler queue. A touch (with stopWhenTouch set)
 * or detaching from the window stops it, and nothing here restarts it.
 */
package com.sky.skyplus.presentation.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that turns its pages by itself at a fixed interval. With cycle on it goes from the
 * last page back to the first; with stopWhenTouch on, a touch stops the turning.
 */
public class AutoScrollViewPager extends ViewPager {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public int interval;
    public boolean scrolling;
    public boolean cycle;
    public boolean stopWhenTouch;

    public final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // Ends the chain without reposting when scrolling is stopped, there is no adapter, or
            // there are fewer than two pages.
            if (!scrolling || getAdapter() == null || getAdapter().getCount() < 2) {
                return;
            }
            int next = getCurrentItem() + 1;
            // With 3 pages and page 2 showing, next is 3: with cycle on it becomes 0, otherwise
            // the chain stops on the last page.
            if (next >= getAdapter().getCount()) {
                if (!cycle) {
                    scrolling = false;
                    return;
                }
                next = 0;
            }
            setCurrentItem(next, true);
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll(int intervalMs) {
        // Clears any pending post first, so a second call never leaves two chains running.
        stopAutoScroll();
        interval = intervalMs;
        scrolling = true;
        handler.postDelayed(nextPage, interval);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(nextPage);
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopWhenTouch(boolean stopWhenTouch) {
        this.stopWhenTouch = stopWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (stopWhenTouch && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending post keeps the handler from turning a view that is no longer on a
        // window.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
