/*
 * Fills the three views of a product row from the item view: its clickable container, its logo
 * image and its name text. unbind releases all three.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class ProductsAdapter$ProductViewHolder_ViewBinding implements Unbinder {
    public ProductsAdapter.ProductViewHolder target;

    public ProductsAdapter$ProductViewHolder_ViewBinding(ProductsAdapter.ProductViewHolder productViewHolder, View view) {
        this.target = productViewHolder;
        // Looked up as a ViewGroup; the adapter attaches the row's click handler to this
        // container.
        productViewHolder.productContainer = Utils.findRequiredViewAsType(view, R.id.product_container, "field 'productContainer'", ViewGroup.class);
        productViewHolder.ivProduct = Utils.findRequiredViewAsType(view, R.id.iv_product, "field 'ivProduct'", ImageView.class);
        productViewHolder.tvProductName = Utils.findRequiredViewAsType(view, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProductsAdapter.ProductViewHolder productViewHolder = this.target;
        // Only the first unbind succeeds: target is cleared so the fields are nulled once.
        if (productViewHolder != null) {
            this.target = null;
            productViewHolder.productContainer = null;
            productViewHolder.ivProduct = null;
            productViewHolder.tvProductName = null;
            return;
        }
        // A repeated unbind ends here with an exception.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
