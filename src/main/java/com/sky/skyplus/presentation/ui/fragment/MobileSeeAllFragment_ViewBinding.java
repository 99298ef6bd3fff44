/*
 * Looks up MobileSeeAllFragment's grid view by id in the inflated view and clears it again. A
 * second unbind finds target null and throws IllegalStateException, so unbind may run only once.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.GridRecyclerView;

import butterknife.internal.Utils;

public class MobileSeeAllFragment_ViewBinding implements Unbinder {
    public MobileSeeAllFragment target;

    public MobileSeeAllFragment_ViewBinding(MobileSeeAllFragment target, View source) {
        this.target = target;

        target.mRecyclerSeeAll = Utils.findRequiredViewAsType(source, R.id.recycler_see_all, "field 'mRecyclerSeeAll'", GridRecyclerView.class);
    }

    @Override
    public void unbind() {
        MobileSeeAllFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerSeeAll = null;
    }
}
