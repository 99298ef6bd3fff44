package com.sky.skyplus.presentation.ui.activity;

import loader.ClassLoader;

/**
 * Runnable holding a strong reference to its ProductDetailActivity for as long as the task itself
 * is held.
 */
public class ProductDetailActivityRefreshTask implements Runnable {

    public final ProductDetailActivity activity;

    static {
        // Registers the native methods of this class.
        ClassLoader.onInitialize(ProductDetailActivityRefreshTask.class);
    }

    public ProductDetailActivityRefreshTask(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
