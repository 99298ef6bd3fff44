/*
 * Binds fifteen views of ProductDetailActivity into its fields and routes four clickable views to
 * checkoutClicked, cancelClicked, plusClicked and minusClicked. Each id comes from a three-way
 * choice on the sign of a Keys.get value. Each lookup throws at bind time if the view is missing
 * or has the wrong type. The checkout and cancel views are bound both as Button fields on the
 * activity and as plain views here, while the plus and minus views live only in this binding.
 * unbind nulls every target field and listener, and a second call throws.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import java.lang.invoke.MethodHandles;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    public ProductDetailActivity target;

    /**
     * These four fields keep the clickable views so unbind can detach their listeners after the
     * activity's own fields are gone.
     */
    public View checkoutButtonView;
    public View cancelButtonView;
    public View plusButtonView;
    public View minusButtonView;

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(ProductDetailActivity_ViewBinding.class);
    }

    public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
        this.target = target;

        // Every view id is picked through a key read at runtime.
        View view;
        int key = Keys.get(193);
        // Example: a zero key picks R.id.product_header, while positive and negative keys each
        // pick a literal id.
        target.ProductHeader = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? 710477285 : R.id.product_header) : 1065714140, Keys.get("75"), TextView.class);

        key = Keys.get(194);
        target.ProductDetailPricesContainer = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? 710476829 : R.id.detail_prices_container) : R.id.SHOW_PROGRESS, Keys.get("76"), LinearLayout.class);

        key = Keys.get(195);
        // The description key "14" is the one OttThanksActivity_ViewBinding passes for its
        // ProductDescriptionContainer; "47" and "48" are shared the same way for ivProduct and
        // ProductFooterContainer.
        target.ProductDescriptionContainer = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? R.id.product_description_container : 1065714285) : R.id.profile_user_name, Keys.get("14"), LinearLayout.class);

        key = Keys.get(196);
        // Here the footer must be a LinearLayout, unlike the ViewGroup bound under the same field
        // name in OttThanksActivity_ViewBinding.
        target.ProductFooterContainer = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? -10930401 : R.id.product_footer_container) : R.id.linear_term, Keys.get("48"), LinearLayout.class);

        key = Keys.get(197);
        // Only a negative key gives an R.id constant on this line.
        target.ProductQuantity = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? -60897946 : 92670786) : R.id.product_quantity, Keys.get("77"), TextView.class);

        key = Keys.get(198);
        // quantitySelector only has to be a ViewGroup, so any layout class passes the cast.
        target.quantitySelector = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? R.id.quantity_selector : R.id.recycler_live_home) : -10551625, Keys.get("78"), ViewGroup.class);

        key = Keys.get(199);
        target.ivProduct = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? 710476774 : R.id.iv_product) : 1065714119, Keys.get("47"), ImageView.class);

        key = Keys.get(200);
        target.detailContainer = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? R.id.detail_container : R.id.arc) : 710476918, Keys.get("79"), LinearLayout.class);

        key = Keys.get(201);
        target.ivProductContainer = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? R.id.player_epg_grid_container : 1103208595) : R.id.iv_product_container, Keys.get("80"), RelativeLayout.class);

        key = Keys.get(202);
        target.ivProductLogo = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? R.id.exo_controls_background : R.id.iv_product_logo) : 1065714101, Keys.get("81"), ImageView.class);

        key = Keys.get(203);
        // One id drives both the lookup and the Button cast; a positive key picks
        // R.id.btn_checkout.
        int id = key >= 0 ? (key != 0 ? R.id.btn_checkout : 710476070) : R.id.circular;
        view = Utils.findRequiredView(source, id, Keys.get("82"));
        target.btnCheckout = Utils.castView(view, id, Keys.get("83"), Button.class);
        checkoutButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                Keys.onInitialize(MethodHandles.lookup().lookupClass());
            }

            @Override
            public void doClick(View p0) {
                // ButterKnife's debouncer drops a click that arrives before its posted re-enable
                // has run, so a rapid burst of taps does not reach checkoutClicked repeatedly.
                target.checkoutClicked();
            }
        });
        key = Keys.get(204);
        id = key >= 0 ? (key != 0 ? R.id.btn_cancel : R.id.contentloading_progressbar) : 36748749;
        view = Utils.findRequiredView(source, id, Keys.get("22"));
        target.btnCancel = Utils.castView(view, id, Keys.get("23"), Button.class);
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                Keys.onInitialize(MethodHandles.lookup().lookupClass());
            }

            @Override
            public void doClick(View p0) {
                target.cancelClicked();
            }
        });

        key = Keys.get(205);
        target.processingPurchaseView = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? 11218042 : 16395600) : R.id.processing_purchase_view, Keys.get("84"), ViewGroup.class);

        key = Keys.get(206);
        target.processingPurchaseMessageContainer = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? 710476326 : R.id.more_episodes) : R.id.message_container, Keys.get("85"), ViewGroup.class);

        key = Keys.get(207);
        // This is the bar that ProductDetailActivityProgressTimer fills on each tick.
        target.mProgressCountDown = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? R.id.showTitle : R.id.progress_countdown) : 710477110, Keys.get("86"), ProgressBar.class);

        key = Keys.get(208);
        // The plus view is looked up without a type check, because only its click is used; a
        // positive key picks R.id.iv_plus.
        view = Utils.findRequiredView(source, key >= 0 ? (key != 0 ? R.id.iv_plus : -17188935) : 1065714090, Keys.get("87"));
        plusButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                Keys.onInitialize(MethodHandles.lookup().lookupClass());
            }

            @Override
            public void doClick(View p0) {
                target.plusClicked();
            }
        });
        key = Keys.get(209);
        // As with plus, only a positive key picks R.id.iv_minus.
        view = Utils.findRequiredView(source, key >= 0 ? (key != 0 ? R.id.iv_minus : R.id.exo_main_text) : 1120373147, Keys.get("88"));
        minusButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                Keys.onInitialize(MethodHandles.lookup().lookupClass());
            }

            @Override
            public void doClick(View p0) {
                target.minusClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ProductDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ProductHeader = null;
        target.ProductDetailPricesContainer = null;
        target.ProductDescriptionContainer = null;
        target.ProductFooterContainer = null;
        target.ProductQuantity = null;
        target.quantitySelector = null;
        target.ivProduct = null;
        target.detailContainer = null;
        target.ivProductContainer = null;
        target.ivProductLogo = null;
        target.btnCheckout = null;
        target.btnCancel = null;
        target.processingPurchaseView = null;
        target.processingPurchaseMessageContainer = null;
        // Once this is null, a running ProductDetailActivityProgressTimer returns early from
        // onTick and onFinish.
        target.mProgressCountDown = null;
        // Listeners are removed through the saved views, since the activity's Button fields were
        // nulled above and plus and minus never had activity fields.
        checkoutButtonView.setOnClickListener(null);
        checkoutButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        plusButtonView.setOnClickListener(null);
        plusButtonView = null;
        minusButtonView.setOnClickListener(null);
        minusButtonView = null;
    }
}
