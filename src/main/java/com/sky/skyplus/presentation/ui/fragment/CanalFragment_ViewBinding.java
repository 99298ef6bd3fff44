/*
 * Connects a CanalFragment to its inflated layout. The constructor looks up eleven views by id and
 * stores them in the fragment's fields, and it fails if a view is missing or has the wrong type.
 * It also wires two images to the fragment's EPG open and close methods through debounced click
 * listeners, and passes touches on the "now" calendar row to onTouchCalendarNow. unbind nulls the
 * fragment's fields, removes the three listeners and drops its own view references. After that,
 * any further unbind call throws.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.VerticalCarouselListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CanalFragment_ViewBinding implements Unbinder {
    public CanalFragment target;

    /**
     * These three views are kept so that unbind can remove the listeners set on them.
     */
    public View imgEpgFullView;
    public View imgEpgCloseView;
    public View linearCalendarNowView;

    /**
     * The lint warning is suppressed because the touch listener below handles touches without
     * calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public CanalFragment_ViewBinding(final CanalFragment target, View source) {
        this.target = target;

        target.mImagenAsset = Utils.findRequiredViewAsType(source, R.id.imagen_asset, "field 'mImagenAsset'", ImageView.class);
        // findRequiredView returns a plain View without a type check, so these two background
        // fields accept any view type.
        target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
        target.mViewBg2 = Utils.findRequiredView(source, R.id.view_bg_2, "field 'mViewBg2'");
        target.mRelativeEpg = Utils.findRequiredViewAsType(source, R.id.rl_epg, "field 'mRelativeEpg'", RelativeLayout.class);
        target.mRelativeContainer = Utils.findRequiredViewAsType(source, R.id.relative_container, "field 'mRelativeContainer'", RelativeLayout.class);
        target.mLinearDate = Utils.findRequiredViewAsType(source, R.id.linear_date, "field 'mLinearDate'", LinearLayout.class);
        target.mTextViewDateNow = Utils.findRequiredViewAsType(source, R.id.text_date_noww, "field 'mTextViewDateNow'", TextView.class);
        target.mLinearDateOptions = Utils.findRequiredViewAsType(source, R.id.linear_date_options, "field 'mLinearDateOptions'", LinearLayout.class);
        target.mViewPagerDates = Utils.findRequiredViewAsType(source, R.id.viewpager_date, "field 'mViewPagerDates'", ViewPager.class);
        target.mListViewCanales = Utils.findRequiredViewAsType(source, R.id.listview_canal, "field 'mListViewCanales'", VerticalCarouselListView.class);
        target.mRecyclerProgramation = Utils.findRequiredViewAsType(source, R.id.recycler_programation, "field 'mRecyclerProgramation'", RecyclerView.class);
        // The quoted text names the method for the error message thrown when this id is not in the
        // layout.
        imgEpgFullView = Utils.findRequiredView(source, R.id.img_epg_full, "method 'onClickEPGFull'");
        // The debouncing listener ignores a tap that arrives before the previous debounced tap has
        // been handled, so quick double taps call onClickEPGFull only once.
        imgEpgFullView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickEPGFull();
            }
        });
        imgEpgCloseView = Utils.findRequiredView(source, R.id.img_epg_close, "method 'onCloseEPG'");
        imgEpgCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseEPG();
            }
        });
        linearCalendarNowView = Utils.findRequiredView(source, R.id.linear_calendar_now, "method 'onTouchCalendarNow'");
        // The fragment's return value is passed back unchanged, so onTouchCalendarNow decides
        // whether the touch is consumed and whether later events of the gesture reach this view.
        linearCalendarNowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onTouchCalendarNow(view, event);
            }
        });
    }

    @Override
    public void unbind() {
        CanalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind fails at the check above instead of running
        // again.
        this.target = null;

        target.mImagenAsset = null;
        target.mViewBg = null;
        target.mViewBg2 = null;
        target.mRelativeEpg = null;
        target.mRelativeContainer = null;
        target.mLinearDate = null;
        target.mTextViewDateNow = null;
        target.mLinearDateOptions = null;
        target.mViewPagerDates = null;
        target.mListViewCanales = null;
        target.mRecyclerProgramation = null;

        // Removing the listeners stops these views from calling into the fragment after it has let
        // go of its views.
        imgEpgFullView.setOnClickListener(null);
        imgEpgFullView = null;
        imgEpgCloseView.setOnClickListener(null);
        imgEpgCloseView = null;
        linearCalendarNowView.setOnTouchListener(null);
        linearCalendarNowView = null;
    }
}
