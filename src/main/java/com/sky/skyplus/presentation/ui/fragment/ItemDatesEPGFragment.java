package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.CarouselLinearLayout;

import unnamed.BaseFragment;

/**
 * One day tile of the older channel screen's date pager, with the views its binding looks up.
 */
public class ItemDatesEPGFragment extends BaseFragment {

    public CarouselLinearLayout mCarousel;
    public LinearLayout mContainer;
    public TextView mTextDayName;
    public TextView mTextDay;
    public View mViewDayNow;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_item_dates_epg;
    }
}
