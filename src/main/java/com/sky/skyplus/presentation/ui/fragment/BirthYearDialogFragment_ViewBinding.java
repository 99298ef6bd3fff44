/*
 * Connects a BirthYearDialogFragment to its inflated layout. The constructor looks up the year
 * recycler and the calendar container by id and stores them in the fragment's fields, and it fails
 * if either view is missing or has the wrong type. unbind sets those fields back to null.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class BirthYearDialogFragment_ViewBinding implements Unbinder {
    public BirthYearDialogFragment target;

    public BirthYearDialogFragment_ViewBinding(BirthYearDialogFragment target, View source) {
        this.target = target;

        target.birthYearRecycler = Utils.findRequiredViewAsType(source, R.id.birth_year_recyclerview, "field 'birthYearRecycler'", RecyclerView.class);
        target.calendarContainer = Utils.findRequiredViewAsType(source, R.id.rl_calendar_container, "field 'calendarContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        BirthYearDialogFragment target = this.target;
        // target is cleared on the first call, so any later unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.birthYearRecycler = null;
        target.calendarContainer = null;
    }
}
