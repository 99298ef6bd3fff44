/*
 * Click listener that keeps an OttThanksActivity and a product name for its onClick, which is
 * declared native.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;

public class ProductClickListener implements View.OnClickListener
{
    public final OttThanksActivity activity;
    public final String productName;

    static
    {
        Keys.onInitialize(ProductClickListener.class);
    }

    public ProductClickListener(OttThanksActivity activity, String productName)
    {
        this.activity = activity;
        this.productName = productName;
    }

    @Override
    public native void onClick(View view);
}
