package com.sky.skyplus.presentation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Product.ProductResponse;
import com.sky.skyplus.data.model.addons.LastOrder;
import com.sky.skyplus.data.model.addons.Product;
import com.sky.skyplus.data.model.addons.ProductBody;
import com.sky.skyplus.presentation.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddonsPurchasePresenter;
import unnamed.ErrorDialogFragment;
import unnamed.ImageLoader;

/**
 * A store product's detail: its name and logo, the quantity to buy (plus/minus) and checkout.
 * Checkout first asks for the account's NIP (ConfigureNIPActivity), then sends the order; while it
 * is processed the countdown runs.
 */
public class ProductDetailActivity extends BaseActivity implements AddonsPurchasePresenter.AddonsPurchaseView {

    public static final int REQUEST_NIP = 1;

    public TextView ProductHeader;
    public LinearLayout ProductDetailPricesContainer;
    public LinearLayout ProductDescriptionContainer;
    public LinearLayout ProductFooterContainer;
    public TextView ProductQuantity;
    public ViewGroup quantitySelector;
    public ImageView ivProduct;
    public LinearLayout detailContainer;
    public RelativeLayout ivProductContainer;
    public ImageView ivProductLogo;
    public Button btnCheckout;
    public Button btnCancel;
    public ViewGroup processingPurchaseView;
    public ViewGroup processingPurchaseMessageContainer;
    public ProgressBar mProgressCountDown;

    public Product product;
    public int quantity = 1;
    public AddonsPurchasePresenter presenter;
    public ProductDetailActivityProgressTimer progressTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void initViews() {
        product = (Product) getIntent().getSerializableExtra("EXTRA_PRODUCT");
        presenter = new AddonsPurchasePresenter();
        presenter.lastOrder = (LastOrder) getIntent().getSerializableExtra("EXTRA_LAST_ORDER");
        presenter.attachView(this);
        if (product != null && product.getMetadata() != null) {
            Product.Metadata metadata = product.getMetadata();
            ProductHeader.setText(metadata.getDisplayName());
            Product.Logo logo = metadata.getLogo();
            ImageLoader.loadUrlWithErrorImage(logo != null ? logo.getUrl() + logo.getName() + "." + logo.getExt() : null,
                    ivProductLogo, product.getProductPlaceholderIconResource());
        }
        processingPurchaseView.setVisibility(View.GONE);
        showQuantity();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean requiresGigyaLogin() {
        return true;
    }

    public final void showQuantity() {
        ProductQuantity.setText(String.valueOf(quantity));
    }

    public void plusClicked() {
        quantity++;
        showQuantity();
    }

    public void minusClicked() {
        if (quantity > 1) {
            quantity--;
        }
        showQuantity();
    }

    public void cancelClicked() {
        finish();
    }

    /**
     * The order is sent only once the NIP screen gives a NIP back.
     */
    public void checkoutClicked() {
        startActivityForResult(new Intent(this, ConfigureNIPActivity.class), REQUEST_NIP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_NIP || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<ProductBody> products = new ArrayList<>();
        for (int i = 0; i < quantity; i++) {
            products.add(new ProductBody());
        }
        btnCheckout.setEnabled(false);
        presenter.checkout(data.getStringExtra("RESULT_PIN"), products);
    }

    @Override
    public void showPurchaseSuccess() {
        processingPurchaseView.setVisibility(View.VISIBLE);
        progressTimer = new ProductDetailActivityProgressTimer(this, mProgressCountDown.getMax(), 100);
        progressTimer.start();
    }

    /**
     * A finished purchase closes the screen, thanking for a partner's service (OTT) whose
     * activation follows; otherwise the message is shown and checkout can be tried again.
     */
    @Override
    public void showPurchaseError(String message, boolean success, Throwable error, boolean isConnected) {
        if (progressTimer != null) progressTimer.cancel();
        processingPurchaseView.setVisibility(View.GONE);
        btnCheckout.setEnabled(true);
        if (success) {
            if (product != null && product.getMetadata() != null && product.getMetadata().isOTT()) {
                startActivity(new Intent(this, OttThanksActivity.class).putExtra("EXTRA_PRODUCT", product));
            }
            finish();
            return;
        }
        new ErrorDialogFragment(message).show(getSupportFragmentManager(), null);
    }

    @Override
    public void showProducts(List<Product> products, boolean success, Throwable error, boolean isConnected) {
    }

    @Override
    public void showProduct(ProductResponse productResponse, boolean success, Throwable error, boolean isConnected) {
    }

    @Override
    public void showParentalResult(boolean success, Throwable error, boolean isConnected) {
    }

    @Override
    public void showActivationResult(String url, String message, boolean success, Throwable error, boolean isConnected) {
    }

    @Override
    public void onDestroy() {
        if (progressTimer != null) progressTimer.cancel();
        presenter.detachView();
        super.onDestroy();
    }
}
