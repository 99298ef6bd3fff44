/*
 * Wires ChannelsSectionFragment's seven view fields by resource id and routes the scroll-to-top
 * button's clicks to scrollToTop; unbind undoes all of it. The constructor assigns the fields
 * directly on the target. The button view is kept in a field of its own so that unbind can remove
 * its listener.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.AutoScrollViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChannelsSectionFragment_ViewBinding implements Unbinder {

    public ChannelsSectionFragment target;
    public View scrollToTopView;

    public ChannelsSectionFragment_ViewBinding(final ChannelsSectionFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", AutoScrollViewPager
                .class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'mIndicator'", DotsIndicator
                .class);
        target.epgGridContainer = Utils.findRequiredViewAsType(source, R.id.epg_grid_container, "field 'epgGridContainer'",
                ViewGroup.class);
        target.recyclerRecommended = Utils.findRequiredViewAsType(source, R.id.recycler_for_you, "field 'recyclerRecommended'",
                RecyclerView.class);
        // The button is looked up once as a plain View because it backs both a field and a click
        // method; the description names both uses for the missing-view error.
        scrollToTopView = Utils.findRequiredView(source, R.id.ib_scroll_to_top, "field 'mImageButtonScrollToTop' and method " +
                "'scrollToTop'");
        target.mImageButtonScrollToTop = Utils.castView(scrollToTopView, R.id.ib_scroll_to_top, "field 'mImageButtonScrollToTop'",
                ImageButton.class);
        // ButterKnife's DebouncingOnClickListener ignores clicks that come in quick succession, so
        // a burst of taps calls scrollToTop once.
        scrollToTopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scrollToTop();
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mRecomendedContainer = Utils.findRequiredViewAsType(source, R.id.recommended_container, "field " +
                "'mRecomendedContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        ChannelsSectionFragment target = this.target;
        // The target is cleared before the fields, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
        target.epgGridContainer = null;
        target.recyclerRecommended = null;
        target.mImageButtonScrollToTop = null;
        target.mScrollView = null;
        target.mRecomendedContainer = null;

        // Removing the listener drops the button's hold on the anonymous listener, which captures
        // the fragment.
        scrollToTopView.setOnClickListener(null);
        scrollToTopView = null;

    }
}
