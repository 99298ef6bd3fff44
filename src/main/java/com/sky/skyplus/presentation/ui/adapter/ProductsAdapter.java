/*
 * Shows a list of add-on products as logo-and-name tiles. setProducts replaces the stored list.
 * onCreateViewHolder inflates the layout whose id is returned as the single view type.
 * onBindViewHolder resets each tile and loads the logo from a URL built from the product's logo
 * metadata. It gives non-OTT products a rounded background, padding and a visible name. Taps on
 * the tile container go to a weakly held listener.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.addons.Product;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.FontLoader;
import unnamed.ImageLoader;

/**
 * This class is used to set each product data
 */

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder> {
    /**
     * 10 on tablets and 8 otherwise; onBindViewHolder uses it as the name text size in sp.
     */
    public final int spanCount;
    public Context context;
    /**
     * Null until setListener is called; clicks are ignored while it is null or its referent is
     * gone.
     */
    public WeakReference<OnProductClickListener> listener;
    public final List<Product> products = new ArrayList<>();

    public interface OnProductClickListener {
        void onProductClicked(Product product);
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product)
        public ImageView ivProduct;
        @BindView(R.id.product_container)
        public ViewGroup productContainer;
        @BindView(R.id.tv_product_name)
        public TextView tvProductName;

        public ProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ProductsAdapter() {
        this.spanCount = AppUtils.isTablet() ? 10 : 8;
    }

    public void clearProducts() {
        this.products.clear();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.products.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        // The layout id doubles as the only view type, so onCreateViewHolder can inflate straight
        // from its argument.
        return R.layout.viewholder_item_product;
    }

    public void setListener(OnProductClickListener onProductClickListener) {
        this.listener = new WeakReference<>(onProductClickListener);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show here. Null or empty input leaves the adapter empty. No notify call is made.
     */
    public void setProducts(List<Product> list) {
        clearProducts();
        if (list != null && !list.isEmpty()) {
            this.products.addAll(list);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int layoutId) {
        // Stored so onBindViewHolder has a context for loading the font.
        this.context = viewGroup.getContext();
        // The view type is the layout resource to inflate
        return new ProductViewHolder(((LayoutInflater) BTGApp.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(final ProductViewHolder productViewHolder, int i) {
        final Product product = this.products.get(i);
        // Text and image are reset first because a recycled tile may still show the previous
        // product.
        productViewHolder.tvProductName.setText("");
        productViewHolder.ivProduct.setImageResource(R.drawable.sky_plus_logo_white);
        if (product.getMetadata() != null) {
            product.getName();
            String str = null;
            // The URL is built only when a logo exists and its url, name and ext are all non-blank
            // after trimming; otherwise str stays null. Example: url "base/", name "logo", ext
            // "png" gives "base/logo.png".
            if (product.getMetadata().getLogo() != null && !product.getMetadata().getLogo().getUrl().trim().isEmpty() && !product.getMetadata().getLogo().getName().trim().isEmpty() && !product.getMetadata().getLogo().getExt().trim().isEmpty()) {
                str = product.getMetadata().getLogo().getUrl() + product.getMetadata().getLogo().getName() + "." + product.getMetadata().getLogo().getExt();
            }
            // The product's placeholder icon is the error image, used when str is null or loading
            // fails.
            ImageLoader.loadUrlWithErrorImage(str, productViewHolder.ivProduct, product.getProductPlaceholderIconResource());
            // OTT products get no background; every other product with metadata gets the rounded
            // container background.
            if (!product.getMetadata().isOTT()) {
                productViewHolder.ivProduct.setBackgroundResource(R.drawable.bg_store_products_container_rounded_corners);
            } else {
                productViewHolder.ivProduct.setBackgroundResource(0);
            }
        } else {
            productViewHolder.ivProduct.setImageResource(R.drawable.placeholder_store_product_sky);
        }
        // Products without metadata also take the else branch and get zero image padding.
        if (product.getMetadata() != null && !product.getMetadata().isOTT()) {
            // 7 dp converted to pixels with the system display density, e.g. 14 px at density 2.0.
            int applyDimension = (int) (7 * Resources.getSystem().getDisplayMetrics().density);
            productViewHolder.tvProductName.setPadding(0, applyDimension, 0, 0);
            productViewHolder.tvProductName.setText(product.getMetadata().getDisplayName());
            productViewHolder.tvProductName.setSingleLine(false);
            productViewHolder.tvProductName.setEllipsize(null);
            Typeface typeface = FontLoader.getFont(this.context, R.font.sky_text_regular);
            productViewHolder.tvProductName.setTypeface(typeface);
            TextView textView = productViewHolder.tvProductName;
            // Style 0 is Typeface.NORMAL, applied on top of the loaded font.
            textView.setTypeface(textView.getTypeface(), 0);
            // spanCount is the size here: 10 sp on tablets, 8 sp otherwise.
            productViewHolder.tvProductName.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.spanCount);
            // 5 dp of padding on every side of the logo, e.g. 10 px at density 2.0.
            int applyDimension2 = (int) (5 * Resources.getSystem().getDisplayMetrics().density);
            productViewHolder.ivProduct.setPadding(applyDimension2, applyDimension2, applyDimension2, applyDimension2);
        } else {
            productViewHolder.ivProduct.setPadding(0, 0, 0, 0);
        }
        productViewHolder.productContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at click time because the listener may have been collected since
                // binding.
                if (ProductsAdapter.this.listener != null && ProductsAdapter.this.listener.get() != null) {
                    ((OnProductClickListener) ProductsAdapter.this.listener.get()).onProductClicked(product);
                }
            }
        });
    }
}
