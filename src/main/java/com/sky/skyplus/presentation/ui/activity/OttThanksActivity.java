package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Product.Completed;
import com.sky.skyplus.data.model.Product.ProductResponse;
import com.sky.skyplus.data.model.addons.Product;

import java.util.List;

import unnamed.AddonsPurchasePresenter;
import unnamed.AppUtils;
import unnamed.OttThanksPresenter;

/**
 * Screen that implements the purchase presenter's view callbacks, with bound product, message and
 * button views.
 */
public class OttThanksActivity extends FragmentActivity implements AddonsPurchasePresenter.AddonsPurchaseView
{
    /**
     * Both fields are static, so they outlive any one instance and are shared by all of them.
     */
    public static AddonsPurchasePresenter activationCallback;
    public static AddonsPurchasePresenter purchaseCallback;

    /**
     * Fixed at construction from the device type and runtime keys, and never changed afterwards.
     */
    public final int widthPx;
    public final int heightPx;
    public final int paddingPx;

    /**
     * Stays null until set.
     */
    public List<Completed> completedItems = null;

    public ProductResponse productResponse;
    public Product product;
    public OttThanksPresenter presenter;
    /**
     * A boxed Boolean that starts at false. Unboxing it after it has been set to null would throw.
     */
    public Boolean isActivated = false;
    public String errorMessage = null;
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

    /**
     * Runs before onCreate, so it relies only on the device type and runtime keys, not on views.
     */
    public OttThanksActivity()
    {
        // Sizes depend on the device type and on keys read at runtime
        boolean tablet = AppUtils.isTablet();
        int heightKey = Keys.get(50);
        // This is the phone height. On tablets it is replaced below.
        int height = heightKey >= 0 ? (heightKey != 0 ? 17 : 32) : 2107580625;
        int width;
        if (tablet)
        {
            int widthKey = Keys.get(51);
            // On a tablet a negative key gives a width of 108, zero gives 28 and a positive key
            // gives -167.
            width = widthKey >= 0 ? (widthKey != 0 ? -167 : 28) : 108;
        }
        else
        {
            int widthKey = Keys.get(52);
            // On a phone a negative key gives 126, zero gives 179 and a positive key gives 17.
            width = widthKey >= 0 ? (widthKey != 0 ? 17 : 179) : 126;
        }
        widthPx = width;
        if (AppUtils.isTablet())
        {
            int tabletHeightKey = Keys.get(53);
            // Overwrites the height picked above, so key 50 only matters on phones.
            height = tabletHeightKey >= 0 ? (tabletHeightKey != 0 ? 3 : -1) : 44;
        }
        heightPx = height;
        int padding;
        if (AppUtils.isTablet())
        {
            int paddingKey = Keys.get(54);
            // On a tablet a zero key gives a padding of 14, and a negative key gives 134.
            padding = paddingKey >= 0 ? (paddingKey != 0 ? 1775185058 : 14) : 134;
        }
        else
        {
            int paddingKey = Keys.get(55);
            // On a phone a zero key gives 62, a negative key 97 and a positive key 8.
            padding = paddingKey >= 0 ? (paddingKey != 0 ? 8 : 62) : 97;
        }
        paddingPx = padding;
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    public static native OttThanksPresenter y3(OttThanksActivity activity);

    public static native OttThanksPresenter z3(OttThanksActivity activity, OttThanksPresenter presenter);

    @OnClick
    public native void onActivateBtnClicked(View view);

    @OnClick
    public native void onGoHomeBtnClicked(View view);

    @Override
    public native void onDestroy();

    public final native void B3();

    public final native void C3();

    public final native void G();

    public final native void A3(Product product);

    @Override
    public native void onSaveInstanceState(Bundle outState);

    @Override
    public native void a0(List products, boolean status, Throwable e, boolean success);

    @Override
    public native void m0(String error, boolean status, Throwable mError, boolean success);

    @Override
    public native void k2();

    @Override
    public native void G1(ProductResponse productResponse, boolean status, Throwable e, boolean success);

    @Override
    public native void G0(String response, String error, boolean status, Throwable e, boolean success);

    @Override
    public native void Z0(boolean status, Throwable e, boolean success);

    public final native void O();
}
