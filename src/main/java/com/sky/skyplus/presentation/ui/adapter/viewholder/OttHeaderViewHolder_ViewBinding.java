/*
 * Binds the single header image view of an OttHeaderViewHolder from its item layout and clears it
 * on unbind. unbind is valid once, and a second call throws IllegalStateException.
 */
package com.sky.skyplus.presentation.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class OttHeaderViewHolder_ViewBinding implements Unbinder {
    public OttHeaderViewHolder target;

    public OttHeaderViewHolder_ViewBinding(OttHeaderViewHolder target, View source) {
        this.target = target;
        target.imageView = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_asset, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        OttHeaderViewHolder target = this.target;
        if (target != null) {
            // Target is nulled first, and that null is what the next call checks.
            this.target = null;
            target.imageView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
