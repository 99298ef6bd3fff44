/*
 * Binds FragmentEPG's grid view and three progress overlays by id from a root view, and clears
 * them again on unbind.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.widgets.epgview.EPGView;

import butterknife.internal.Utils;

public class FragmentEPG_ViewBinding implements Unbinder {
    public FragmentEPG target;

    public FragmentEPG_ViewBinding(FragmentEPG target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name appears in that error.
        target.mEpg = Utils.findRequiredViewAsType(source, R.id.epg, "field 'mEpg'", EPGView.class);
        target.mProgressRight = Utils.findRequiredViewAsType(source, R.id.layout_progress_right, "field 'mProgressRight'", ViewGroup.class);
        target.mProgressLeft = Utils.findRequiredViewAsType(source, R.id.layout_progress_left, "field 'mProgressLeft'", ViewGroup.class);
        target.mProgressCenter = Utils.findRequiredViewAsType(source, R.id.layout_progress_center, "field 'mProgressCenter'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        FragmentEPG target = this.target;
        // Unbinding twice throws; otherwise the target reference is dropped first and then the
        // four fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEpg = null;
        target.mProgressRight = null;
        target.mProgressLeft = null;
        target.mProgressCenter = null;
    }
}
