/*
 * Dialog subclass with no behavior of its own, constructed with a null context.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.app.Dialog;

public class SkyMessageDialog extends Dialog
{
    protected SkyMessageDialog()
    {
        super(null);
    }
}
