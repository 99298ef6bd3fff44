/*
 * Binds the NIP screen's views: the constructor looks up each id in source and stores the typed
 * view in the target's fields, and unbind nulls them again. One binding serves one target and can
 * be unbound only once.
 */
package com.sky.skyplus.presentation.ui.fragment.adminaccount;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class AdminNIPFragment_ViewBinding implements Unbinder {
    public AdminNIPFragment target;

    public AdminNIPFragment_ViewBinding(AdminNIPFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing or of the wrong type,
        // using the quoted field name in its message.
        target.mA = Utils.findRequiredViewAsType(source, R.id.tv_rating_a, "field 'mA'", Button.class);
        target.mB = Utils.findRequiredViewAsType(source, R.id.tv_rating_b, "field 'mB'", TextView.class);
        target.mB15 = Utils.findRequiredViewAsType(source, R.id.tv_rating_b15, "field 'mB15'", TextView.class);
        target.mC = Utils.findRequiredViewAsType(source, R.id.tv_rating_c, "field 'mC'", TextView.class);
        target.mD = Utils.findRequiredViewAsType(source, R.id.tv_rating_d, "field 'mD'", TextView.class);
        target.containerRatingButtons = Utils.findRequiredViewAsType(source, R.id.container_rating_buttons, "field 'containerRatingButtons'", ViewGroup.class);
        target.mTextViewRatingValue = Utils.findRequiredViewAsType(source, R.id.tv_rating_value, "field 'mTextViewRatingValue'", TextView.class);
        target.mTextViewNipValue = Utils.findRequiredViewAsType(source, R.id.tv_nip_value, "field 'mTextViewNipValue'", TextView.class);
        target.mButtonConfigNip = Utils.findRequiredViewAsType(source, R.id.btn_config_nip, "field 'mButtonConfigNip'", Button.class);
        target.mButtonCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mButtonCancel'", Button.class);
        target.mButtonSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mButtonSave'", Button.class);
    }

    @Override
    public void unbind() {
        AdminNIPFragment target = this.target;
        // The target reference is cleared first, so a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its view is gone.
        target.mA = null;
        target.mB = null;
        target.mB15 = null;
        target.mC = null;
        target.mD = null;
        target.containerRatingButtons = null;
        target.mTextViewRatingValue = null;
        target.mTextViewNipValue = null;
        target.mButtonConfigNip = null;
        target.mButtonCancel = null;
        target.mButtonSave = null;
    }
}
