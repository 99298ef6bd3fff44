/*
 * Thank-you screen after an add-on purchase. It shows the product from EXTRA_PRODUCT and lets the
 * user request its activation through AddonsPurchasePresenter; on success it opens the returned
 * link and then goes home. The presenter is attached in onCreate, detached in onDestroy, and
 * reports back through AddonsPurchaseView callbacks such as showActivationResult(). isActivated
 * and statusMessage survive recreation through the saved state and drive bindProduct().
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Product.Completed;
import com.sky.skyplus.data.model.Product.ProductResponse;
import com.sky.skyplus.data.model.addons.Product;

import java.util.List;

import unnamed.AddonsPurchasePresenter;
import unnamed.AppUtils;
import unnamed.ImageLoader;

public class OttThanksActivity extends FragmentActivity implements AddonsPurchasePresenter.AddonsPurchaseView
{
    public static AddonsPurchasePresenter activationCallback;
    public static AddonsPurchasePresenter purchaseCallback;

    /**
     * Fixed at construction from the device type and runtime keys.
     */
    public final int widthPx;
    public final int heightPx;
    public final int paddingPx;

    public List<Completed> completedItems = null;

    public ProductResponse productResponse;
    public Product product;
    public AddonsPurchasePresenter presenter;
    /**
     * Boxed, but never null: it starts false and is only ever assigned a boolean.
     */
    public Boolean isActivated = false;
    public String errorMessage = null;
    /**
     * Last activation message. It is saved and restored, so tvMessage shows it again after
     * recreation.
     */
    public String statusMessage = null;
    public Unbinder unbinder;

    @BindView(R.id.iv_product)
    public ImageView ivProduct;

    @BindView(R.id.tv_message)
    public TextView tvMessage;

    @BindView(R.id.btnActivate)
    public Button btnActivate;

    @BindView(R.id.ProductDescriptionContainer)
    public LinearLayout ProductDescriptionContainer;

    @BindView(R.id.btnGoHome)
    public Button btnGoHome;

    @BindView(R.id.ProductFooterContainer)
    public ViewGroup ProductFooterContainer;

    static
    {
        Keys.onInitialize(OttThanksActivity.class);
    }

    public OttThanksActivity()
    {
        // Sizes depend on the device type and on keys read at runtime
        boolean tablet = AppUtils.isTablet();
        // The constructor runs before onCreate, so these values are known before any view exists.
        int heightKey = Keys.get(50);
        // On a phone this is the final height; on a tablet it is overwritten below with the value
        // from key 53. For example, Keys.get(50) = 0 gives 32 on a phone, while on a tablet
        // Keys.get(53) = 0 gives -1.
        int height = heightKey >= 0 ? (heightKey != 0 ? 17 : 32) : 2107580625;
        int width;
        if (tablet)
        {
            int widthKey = Keys.get(51);
            // A positive key gives the first value, zero the second and a negative key the third,
            // as for every size here.
            width = widthKey >= 0 ? (widthKey != 0 ? -167 : 28) : 108;
        }
        else
        {
            int widthKey = Keys.get(52);
            width = widthKey >= 0 ? (widthKey != 0 ? 17 : 179) : 126;
        }
        widthPx = width;
        if (AppUtils.isTablet())
        {
            int tabletHeightKey = Keys.get(53);
            height = tabletHeightKey >= 0 ? (tabletHeightKey != 0 ? 3 : -1) : 44;
        }
        heightPx = height;
        int padding;
        if (AppUtils.isTablet())
        {
            int paddingKey = Keys.get(54);
            padding = paddingKey >= 0 ? (paddingKey != 0 ? 1775185058 : 14) : 134;
        }
        else
        {
            int paddingKey = Keys.get(55);
            padding = paddingKey >= 0 ? (paddingKey != 0 ? 8 : 62) : 97;
        }
        paddingPx = padding;
    }

    /**
     * Shows the product bought (EXTRA_PRODUCT) and whether it has been activated before the screen
     * was recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the @BindView fields in
        // it.
        setContentView(R.layout.activity_ott_thanks);
        unbinder = ButterKnife.bind(this);
        // Null if the extra is missing; bindProduct() then skips the logo.
        product = (Product) getIntent().getSerializableExtra("EXTRA_PRODUCT");
        if (savedInstanceState != null) {
            // getBoolean gives false when the key is absent.
            isActivated = savedInstanceState.getBoolean("IS_ACTIVATED");
            statusMessage = savedInstanceState.getString("STATUS_MESSAGE");
        }
        // Each activity instance gets a new presenter; attachView registers this screen as the
        // presenter's view.
        presenter = new AddonsPurchasePresenter();
        presenter.attachView(this);
        bindProduct(product);
    }

    public static native AddonsPurchasePresenter y3(OttThanksActivity activity);

    public static native AddonsPurchasePresenter z3(OttThanksActivity activity, AddonsPurchasePresenter presenter);

    /**
     * Asks the store for the partner's activation link of the product bought.
     */
    @OnClick
    public void onActivateBtnClicked(View view) {
        // Disabled so repeated taps send no further requests; showActivationResult() enables it
        // again whatever the outcome.
        btnActivate.setEnabled(false);
        presenter.normalizeProvider(product.getName());
    }

    @OnClick
    public void onGoHomeBtnClicked(View view) {
        // No extra is passed, so the main screen opens without an asset; launch() also finishes
        // this screen.
        MainActivity.launch(this, null);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached and the views released before super.onDestroy().
        presenter.detachView();
        unbinder.unbind();
        super.onDestroy();
    }

    public final native void B3();

    public final native void C3();

    public final native void G();

    /**
     * The product's logo, the last activation message, and the activate button until it is
     * activated.
     */
    public final void bindProduct(Product product) {
        if (product != null && product.getMetadata() != null) {
            // The logo URL is its url, name and extension joined, e.g. "a/" + "logo" + "." + "png"
            // gives "a/logo.png". With no logo, null is passed; the product's placeholder icon is
            // always given as the error image.
            Product.Logo logo = product.getMetadata().getLogo();
            ImageLoader.loadUrlWithErrorImage(logo != null ? logo.getUrl() + logo.getName() + "." + logo.getExt() : null,
                    ivProduct, product.getProductPlaceholderIconResource());
        }
        // A null message leaves whatever tvMessage already shows.
        if (statusMessage != null) {
            tvMessage.setText(statusMessage);
        }
        // Hidden once the product is activated, so a recreated screen does not offer activation
        // again.
        btnActivate.setVisibility(isActivated ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so the activated state and message come back in onCreate.
        outState.putBoolean("IS_ACTIVATED", isActivated);
        outState.putString("STATUS_MESSAGE", statusMessage);
    }

    @Override
    public native void showProducts(List products, boolean status, Throwable e, boolean success);

    @Override
    public native void showPurchaseError(String error, boolean status, Throwable mError, boolean success);

    @Override
    public native void showPurchaseSuccess();

    @Override
    public native void showProduct(ProductResponse productResponse, boolean status, Throwable e, boolean success);

    /**
     * With a link, the partner's page opens to finish the activation and the app goes back home
     * shortly after (DelayedTask); without one, the message tells where to go on.
     */
    @Override
    public void showActivationResult(String url, String message, boolean success, Throwable error, boolean isConnected) {
        // Enabled again on every result, so a failed attempt can be retried.
        btnActivate.setEnabled(true);
        // Stored even when null, which clears the message that would otherwise be restored later.
        statusMessage = message;
        if (message != null) {
            tvMessage.setText(message);
        }
        // Only a success that carries a link counts as activation. A success without a link, or a
        // failure, just shows the message.
        if (success && url != null) {
            isActivated = true;
            btnActivate.setVisibility(View.GONE);
            AppUtils.openExternalUrl(this, url);
            // After 3000 ms, DelayedTask calls onGoHomeBtnClicked unless the screen is finishing.
            // It is posted on the main looper, so it runs on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this), 3000);
        }
    }

    @Override
    public native void showParentalResult(boolean status, Throwable e, boolean success);

    public final native void O();
}
