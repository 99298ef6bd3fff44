/*
 * Binds and releases the fragment's view fields using ButterKnife's generated-binding pattern. The
 * constructor looks up each view by id in the inflated layout and casts it to the declared field
 * type, and unbind nulls the same fields. Binding must happen once per inflated view, before the
 * fragment touches any of these fields, and unbind may run only once per binding.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class CloudDvrMobileFragment_ViewBinding implements Unbinder {
    public CloudDvrMobileFragment target;

    /**
     * Utils.findRequiredViewAsType throws if an id is absent or has the wrong type, naming the
     * field in its message, so a layout change fails here rather than later at use.
     */
    public CloudDvrMobileFragment_ViewBinding(CloudDvrMobileFragment target, View source) {
        this.target = target;

        target.dvrGridView = Utils.findRequiredViewAsType(source, R.id.dvr_grid_view, "field 'dvrGridView'", GridView.class);
        target.progressBarDvrStorage = Utils.findRequiredViewAsType(source, R.id.progressbar_dvr_space, "field 'progressBarDvrStorage'", ProgressBar.class);
        target.tvDvrUsedPercentage = Utils.findRequiredViewAsType(source, R.id.tv_dvr_used_percentage, "field 'tvDvrUsedPercentage'", TextView.class);
        target.vgDvrSpaceAlert = Utils.findRequiredViewAsType(source, R.id.tv_dvr_storage_alert, "field 'vgDvrSpaceAlert'", ViewGroup.class);
        target.tvDvrSpaceMessage = Utils.findRequiredViewAsType(source, R.id.tv_dvr_storage_message, "field 'tvDvrSpaceMessage'", TextView.class);
        target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progressbar_loading, "field 'progressBarLoading'", ProgressBar.class);
        target.tvEmptyList = Utils.findRequiredViewAsType(source, R.id.tv_empty_list, "field 'tvEmptyList'", LinearLayout.class);
        target.btnRecordedFilter = Utils.findRequiredViewAsType(source, R.id.recorded_filter_button, "field 'btnRecordedFilter'", Button.class);
        target.btnNextToRecordFilter = Utils.findRequiredViewAsType(source, R.id.next_to_record_filter_button, "field 'btnNextToRecordFilter'", Button.class);
        target.spinnerSort = Utils.findRequiredViewAsType(source, R.id.spinner_sort, "field 'spinnerSort'", Spinner.class);
        target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinner_category, "field 'spinnerCategory'", Spinner.class);

    }

    /**
     * Clears the target first, so a second call throws IllegalStateException. Nulling each field
     * keeps the fragment from holding views after its view is destroyed, so any access after
     * unbind sees null.
     */
    @Override
    public void unbind() {
        CloudDvrMobileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dvrGridView = null;
        target.progressBarDvrStorage = null;
        target.tvDvrUsedPercentage = null;
        target.vgDvrSpaceAlert = null;
        target.tvDvrSpaceMessage = null;
        target.progressBarLoading = null;
        target.tvEmptyList = null;
        target.btnRecordedFilter = null;
        target.btnNextToRecordFilter = null;
        target.spinnerSort = null;
        target.spinnerCategory = null;
    }
}
