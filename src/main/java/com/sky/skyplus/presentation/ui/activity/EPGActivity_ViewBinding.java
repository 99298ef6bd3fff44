/*
 * Binds EPGActivity's close button and its container layout into the activity's fields. Each is
 * looked up by an id picked from a runtime key. unbind() clears them and may be called only once.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class EPGActivity_ViewBinding implements Unbinder
{
    public EPGActivity target;

    static
    {
        Keys.onInitialize(EPGActivity_ViewBinding.class);
    }

    public EPGActivity_ViewBinding(EPGActivity target, View source)
    {
        this.target = target;

        // Each view id is chosen by a key read at runtime
        int closeButtonKey = Keys.get(26);
        // As in the other bindings, a positive key takes the first id, zero the second and a
        // negative key the third. A missing view, or a view of another class, throws
        // IllegalStateException.
        target.mEpgCloseButton = Utils.findRequiredViewAsType(source, closeButtonKey >= 0 ? (closeButtonKey != 0 ? -10551622 : R.id.epg_close_button) : -10198219, Keys.get("24"), ImageButton.class);
        int closeLayoutKey = Keys.get(27);
        target.mEpgCloseRelativeLayout = Utils.findRequiredViewAsType(source, closeLayoutKey >= 0 ? (closeLayoutKey != 0 ? R.id.epg_close_relative_layout : 1703982832) : 1065713944, Keys.get("25"), RelativeLayout.class);
    }

    @Override
    public void unbind() {
        EPGActivity target = this.target;
        // The null target marks a binding that was already released, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEpgCloseButton = null;
        target.mEpgCloseRelativeLayout = null;
    }
}
