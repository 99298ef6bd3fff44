/*
 * Binding for SkyMessageDialog. The constructor requires a view with the message container id
 * inside the given root and throws when it is absent. unbind throws IllegalStateException on every
 * call.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class SkyMessageDialog_ViewBinding implements Unbinder
{
    public SkyMessageDialog_ViewBinding(SkyMessageDialog dialog, View view)
    {
        ViewGroup messageContainer = Utils.findRequiredViewAsType(view, R.id.sky_message_container, "field \'mMessageContainer\'", ViewGroup.class);
        throw null;
    }

    @Override
    public void unbind()
    {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
