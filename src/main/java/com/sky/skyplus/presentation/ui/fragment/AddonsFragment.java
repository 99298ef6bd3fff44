/*
 * Store screen that lists products in two wrapping grids, split by whether each product's metadata
 * marks it as OTT. onCreateView binds the views and runs setupRecyclerViews, which creates the
 * adapters and presenter only if they do not exist yet and attaches this fragment as the
 * presenter's view. Each onResume, and each tap on retry, calls loadProducts, which clears both
 * lists, shows the progress bar and asks the presenter for user data. The presenter answers
 * through showProducts, and the purchase-related callbacks are passed on to
 * AddonsPurchaseViewHelper. Tapping a product opens ProductDetailActivity with that product and
 * the presenter's last order.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Product.ProductResponse;
import com.sky.skyplus.data.model.addons.LastOrder;
import com.sky.skyplus.data.model.addons.Product;
import com.sky.skyplus.presentation.ui.activity.ProductDetailActivity;
import com.sky.skyplus.presentation.ui.adapter.ProductsAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddonsPurchasePresenter;
import unnamed.AddonsPurchaseViewHelper;
import unnamed.AppUtils;
import unnamed.ErrorDialogFragment;
import unnamed.ImageLoader;

public class AddonsFragment extends Fragment implements AddonsPurchasePresenter.AddonsPurchaseView, ProductsAdapter.OnProductClickListener {

    /**
     * Set in onCreateView and used in onDestroyView to null the bound views. Between those two
     * calls the view fields are usable; afterwards they are null until the next onCreateView.
     */
    public Unbinder unbinder;

    @BindView(R.id.recurring_products_container) public ViewGroup recurringProductsContainer;
    @BindView(R.id.unit_products_container) public ViewGroup unitProductsContainer;
    @BindView(R.id.rv_recurring_products) public RecyclerView recurringProductsRecyclerView;
    @BindView(R.id.rv_unit_products) public RecyclerView unitProductsRecyclerView;
    @BindView(R.id.progressBar) public ProgressBar progressBar;
    @BindView(R.id.tv_products_message) public TextView tvProductsMessage;
    @BindView(R.id.error_container) public ViewGroup errorContainer;
    @BindView(R.id.iv_store_banner_top) public ImageView ivStoreBannerTop;
    @BindView(R.id.iv_store_banner_bottom) public ImageView ivStoreBannerBottom;

    /**
     * Created only when null, so the adapters outlive view recreation and are reattached to the
     * new RecyclerViews each time.
     */
    public ProductsAdapter recurringAdapter;
    public ProductsAdapter unitAdapter;
    public SpacingDecoration spacingDecoration;

    public AddonsPurchasePresenter productPresenter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onProductClicked(Product product) {
        // Taps are ignored while the presenter's static loading flag is set.
        if (AddonsPurchasePresenter.isLoadingUserData()) {
            return;
        }

        // lastOrder may be null. In that case the extra is left out and the detail screen receives
        // only the product.
        LastOrder lastOrder = productPresenter.getLastOrder();
        Intent detailsIntent = new Intent(getActivity(), ProductDetailActivity.class);
        detailsIntent.putExtra("EXTRA_PRODUCT", product);
        if (lastOrder != null) {
            detailsIntent.putExtra("EXTRA_LAST_ORDER", lastOrder);
        }
        startActivity(detailsIntent);
    }

    /**
     * setupRecyclerViews must have run first, because both adapters are used here without null
     * checks. Both sections stay hidden until new products arrive.
     */
    public final void clearProducts() {
        recurringAdapter.clearProducts();
        recurringAdapter.notifyDataSetChanged();
        recurringProductsContainer.setVisibility(View.GONE);

        unitAdapter.clearProducts();
        unitAdapter.notifyDataSetChanged();
        unitProductsContainer.setVisibility(View.GONE);
    }

    public final void setupRecyclerViews() {
        if (recurringAdapter == null) recurringAdapter = new ProductsAdapter();
        if (unitAdapter == null) unitAdapter = new ProductsAdapter();
        // The presenter is created once per fragment instance, so it keeps whatever state it holds
        // across view recreations.
        if (productPresenter == null) productPresenter = new AddonsPurchasePresenter();

        recurringAdapter.setListener(this);
        unitAdapter.setListener(this);
        recurringProductsRecyclerView.setAdapter(recurringAdapter);
        unitProductsRecyclerView.setAdapter(unitAdapter);

        // Configurar FlexboxLayoutManager para products recuring
        FlexboxLayoutManager recurringLayoutManager = new FlexboxLayoutManager(getContext());
        // In the Flexbox library's constants, 1 is WRAP and 0 is ROW. Items therefore run left to
        // right and wrap onto new lines instead of scrolling sideways.
        recurringLayoutManager.setFlexWrap(1);
        recurringLayoutManager.setFlexDirection(0);
        recurringProductsRecyclerView.setLayoutManager(recurringLayoutManager);

        // Configurar FlexboxLayoutManager para products unitarios
        FlexboxLayoutManager unitLayoutManager = new FlexboxLayoutManager(getContext());
        unitLayoutManager.setFlexWrap(1);
        unitLayoutManager.setFlexDirection(0);
        unitProductsRecyclerView.setLayoutManager(unitLayoutManager);

        // The gap comes from dimen_19 on tablets and dimen_16 otherwise. One decoration instance
        // is shared by both lists, since it holds only the size.
        int spacing = BTGApp.getInstance().getResources().getDimensionPixelSize(AppUtils.isTablet() ? R.dimen.dimen_19 : R.dimen.dimen_16);
        spacingDecoration = new SpacingDecoration(spacing);
        // Each onCreateView binds new RecyclerViews before this runs, so each list carries exactly
        // one decoration.
        recurringProductsRecyclerView.addItemDecoration(spacingDecoration);
        unitProductsRecyclerView.addItemDecoration(spacingDecoration);

        // Everything starts hidden. loadProducts, called from onResume, then shows the progress
        // bar.
        recurringProductsContainer.setVisibility(View.GONE);
        unitProductsContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);

        // The presenter is attached only after the views and adapters exist.
        productPresenter.attachView(this);
        loadBanners();
    }

    public final void loadBanners() {
        ImageLoader.loadShopHero(ivStoreBannerTop);
        ImageLoader.loadShopLogo(ivStoreBannerBottom);
    }

    public final void loadProducts() {
        // The steps run in order: show the progress bar, clear the old items, then fetch. The
        // results arrive through showProducts, which hides the bar.
        progressBar.setVisibility(View.VISIBLE);
        clearProducts();
        productPresenter.fetchUserData();
    }

    /**
     * Shows the error in a dialog. When fm.isStateSaved() is true, it switches to the current activity's
     * fragment manager, or falls back to a Toast if that activity is not a FragmentActivity.
     */
    public final void showErrorToast(String errorMessage) {
        // Showing a DialogFragment after the state has been saved throws IllegalStateException,
        // which is why the check below exists. The dialog is shown without a tag.
        FragmentManager fm = getParentFragmentManager();
        if (fm.isStateSaved()) {
            // Casting getInstance() to BTGApp gives access to the activity the app is currently
            // tracking.
            Activity currentActivity = ((BTGApp) BTGApp.getInstance()).getCurrentActivity();
            if (currentActivity instanceof FragmentActivity) {
                fm = ((FragmentActivity) currentActivity).getSupportFragmentManager();
            } else {
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                fm = null;
            }
        }

        if (fm != null) new ErrorDialogFragment(errorMessage).show(fm, null);
    }

    public final void bindProducts(List<Product> products) {

        List<Product> recurringProducts = new ArrayList<>();
        List<Product> unitProducts = new ArrayList<>();
        // Each product goes into exactly one list, keeping input order. Neither a product nor its
        // metadata may be null. For example, [A(OTT), B, C(OTT)] gives recurring [A, C] and unit
        // [B].
        for (Product product : products) {
            if (product.getMetadata().isOTT()) {
                recurringProducts.add(product);
            } else {
                unitProducts.add(product);
            }
        }

        recurringAdapter.setProducts(recurringProducts);
        recurringAdapter.notifyDataSetChanged();
        // A section is shown only when its list has at least one item.
        recurringProductsContainer.setVisibility(recurringProducts.isEmpty() ? View.GONE : View.VISIBLE);

        unitAdapter.setProducts(unitProducts);
        unitAdapter.notifyDataSetChanged();
        unitProductsContainer.setVisibility(unitProducts.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // AddonsPurchaseView methods
    @Override
    public void showProducts(List<Product> products, boolean loading, Throwable throwable, boolean isLocalizable) {
        // Results are dropped when isAdded() is false or the view is gone. Otherwise products are always
        // bound, and a false loading flag is treated as failure: an error message is shown and the error
        // container becomes visible.
        if (!isAdded() || getView() == null) return;

        if (progressBar != null) progressBar.setVisibility(View.GONE);

        // products must not be null. The list is bound even when loading is false, so whatever
        // list arrives replaces the old one.
        bindProducts(products);
        if (loading) {
            errorContainer.setVisibility(View.GONE);
        } else {
            showErrorToast(getString(R.string.store_error_product_list));
            errorContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lists are fetched again each time the screen comes back to the foreground, for
        // example after the detail activity closes.
        loadProducts();
        // Banners load here as well as in setupRecyclerViews.
        loadBanners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addons, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerViews();
        return view;
    }

    @Override
    public void showActivationResult(String operation, String errorMessage, boolean isError, Throwable throwable, boolean isLocalizable) {
        // Each purchase callback delegates to AddonsPurchaseViewHelper and passes this fragment as
        // the host.
        AddonsPurchaseViewHelper.showActivationResult(this, operation, errorMessage, isError, throwable, isLocalizable);
    }

    @Override
    public void showProduct(ProductResponse product, boolean loading, Throwable throwable, boolean isLocalizable) {
        AddonsPurchaseViewHelper.showProduct(this, product, loading, throwable, isLocalizable);
    }

    @Override
    public void showParentalResult(boolean success, Throwable throwable, boolean isLocalizable) {
        AddonsPurchaseViewHelper.showParentalResult(this, success, throwable, isLocalizable);
    }

    @Override
    public void showPurchaseSuccess() {
        AddonsPurchaseViewHelper.showPurchaseSuccess(this);
    }

    @Override
    public void showPurchaseError(String errorMessage, boolean loading, Throwable throwable, boolean isLocalizable) {
        AddonsPurchaseViewHelper.showPurchaseError(this, errorMessage, loading, throwable, isLocalizable);
    }

    /**
     * Adds spacing pixels to the right of every item and nothing on the other sides, so the last
     * item in a row also gets the gap.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = spacing;
        }
    }

    /**
     * Reruns the whole load, which clears both lists and shows the progress bar.
     */
    @OnClick(R.id.btn_retry)
    public void retryBtnClicked(View view) {
        loadProducts();
    }
}
