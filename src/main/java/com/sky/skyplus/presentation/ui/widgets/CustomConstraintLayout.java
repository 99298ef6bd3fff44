/*
 * Lets the owner of the layout override focus navigation. Each focus search first asks the
 * framework, then hands the focused view, the found view and the direction to the listener.
 */
package com.sky.skyplus.presentation.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout whose focus moves can be redirected: a listener may pick another view than
 * the one the framework found.
 */
public class CustomConstraintLayout extends ConstraintLayout {

    public interface OnFocusSearchListener {
        View onFocusSearch(View focused, View found, int direction);
    }

    public OnFocusSearchListener focusSearchListener;

    public CustomConstraintLayout(Context context) {
        super(context);
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        this.focusSearchListener = listener;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View found = super.focusSearch(focused, direction);
        // When a listener is set, its return value is used as is, even if it differs from the
        // framework's choice; found may be null when the framework finds nothing.
        return focusSearchListener != null ? focusSearchListener.onFocusSearch(focused, found, direction) : found;
    }
}
