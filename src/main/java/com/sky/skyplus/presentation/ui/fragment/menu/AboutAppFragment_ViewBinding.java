/*
 * Connects the about screen's two text views to their fields by resource id and clears them again
 * on unbind. Each lookup passes a field description for ButterKnife to name in its error when a
 * view is missing or of the wrong type.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class AboutAppFragment_ViewBinding implements Unbinder {

    public AboutAppFragment target;

    public AboutAppFragment_ViewBinding(AboutAppFragment target, View view) {
        this.target = target;
        target.mTextViewVersion = Utils.findRequiredViewAsType(view, R.id.tv_version, "field 'mTextViewVersion'",
                TextView.class);
        target.mTextViewDevice = Utils.findRequiredViewAsType(view, R.id.tv_device, "field 'mTextViewDevice'",
                TextView.class);
    }

    @Override
    public void unbind() {
        AboutAppFragment target = this.target;
        // The target is cleared first, so a second unbind finds it null and throws; each binding
        // can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTextViewVersion = null;
        target.mTextViewDevice = null;
    }
}
