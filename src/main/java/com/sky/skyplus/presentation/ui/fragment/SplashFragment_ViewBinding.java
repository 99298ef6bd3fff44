/*
 * Binds the splash fragment's background image view, which must exist in the layout or
 * construction throws. unbind clears that reference and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class SplashFragment_ViewBinding implements Unbinder
{
    public SplashFragment target;

    public SplashFragment_ViewBinding(SplashFragment target, View view)
    {
        this.target = target;
        target.mImageSplash = Utils.findRequiredViewAsType(view, R.id.bg_splash, "field 'mImageSplash'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        SplashFragment target = this.target;
        if (target == null)
             {
                throw new IllegalStateException("Bindings already cleared.");
             }
        else
             {
                this.target = null;
                target.mImageSplash = null;
             }
    }
}
