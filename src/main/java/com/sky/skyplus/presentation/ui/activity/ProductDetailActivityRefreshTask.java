/*
 * Holds a ProductDetailActivity for a Runnable whose run body is native; the static block
 * registers that native method when the class loads.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

public class ProductDetailActivityRefreshTask implements Runnable {

    public final ProductDetailActivity activity;

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(ProductDetailActivityRefreshTask.class);
    }

    public ProductDetailActivityRefreshTask(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
