package com.sky.skyplus.presentation.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A modal, see-through dialog with a spinning progress indicator, shown while a screen waits.
 */
public class CustomDialogProgressIndicator extends Dialog {

    public CustomDialogProgressIndicator(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
