/*
 * Goes through the add-ons store from the main screen's drawer: it lists recurring and one-off
 * products, opens a product's detail, changes its quantity and checks out with a NIP. Billing
 * answers unpaid by default, so the first test ends on the error dialog with the detail still
 * open. The second test opens a PaidStore in try-with-resources, so billing answers paid inside
 * that block. checkoutWithNip is shared by both tests. It clicks checkout, builds the NIP screen
 * from the intent that click recorded, fills every digit and submits. It then tears the NIP screen
 * down and hands its result back to the detail.
 */
package com.sky.skyplus.presentation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.activity.ConfigureNIPActivity;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.activity.NavigationItemListener;
import com.sky.skyplus.presentation.ui.activity.OttThanksActivity;
import com.sky.skyplus.presentation.ui.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.PaidStore;
import unnamed.AppUtils;
import unnamed.BaseRequest;
import unnamed.ErrorDialogFragment;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;

/**
 * The add-ons store of the main screen's drawer, against the store stand-in, whose billing
 * answers unpaid (a test alone may make it paid).
 */
@RunWith(RobolectricTestRunner.class)
public class AddonsFragmentTest {

    @Test
    public void theStoreListsProductsAndACheckoutWithTheNipEndsUnpaid() {
        AppDriver.startServer();
        AppDriver.signIn("tienda@example.com", "Ana");
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(GigyaProfileManager.getUserProfiles().get(0)), true);
        MainActivity main = AppDriver.launch(MainActivity.class);
        new NavigationItemListener(main).onNavigationItemSelected(new RoboMenuItem(R.id.nav_addons));
        RecyclerView recurring = main.findViewById(R.id.rv_recurring_products);
        RecyclerView unit = main.findViewById(R.id.rv_unit_products);
        // Both lists load on their own, so the test waits until each one shows its two products.
        AppDriver.await(() -> recurring.getAdapter().getItemCount() == 2 && unit.getAdapter().getItemCount() == 2);
        assertTrue(AppDriver.texts(main).contains("Pack Deportes"));

        // Row 0 of the one-off list is the product whose name the detail header must show.
        AppDriver.row(unit, 0).findViewById(R.id.product_container).performClick();
        ProductDetailActivity detail = (ProductDetailActivity) AppDriver.follow(main);
        assertEquals("Pack Deportes", detail.ProductHeader.getText().toString());
        // Two increments and one decrement must end at 2, so the quantity starts at 1: 1, 2, 3,
        // then 2.
        detail.findViewById(R.id.iv_plus).performClick();
        // Each run lets one quantity change settle before the next click.
        AppDriver.run(detail, 100);
        detail.findViewById(R.id.iv_plus).performClick();
        AppDriver.run(detail, 100);
        detail.findViewById(R.id.iv_minus).performClick();
        assertEquals("2", detail.ProductQuantity.getText().toString());

        checkoutWithNip(detail);

        AppDriver.await(() -> detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ErrorDialogFragment));
        // The first fragment is taken as the dialog once the await above has found one among them.
        ErrorDialogFragment shown = (ErrorDialogFragment) detail.getSupportFragmentManager().getFragments().get(0);
        assertEquals("No se pudo realizar la compra.", shown.message);
        // An unpaid checkout leaves the product detail open.
        assertFalse(detail.isFinishing());
    }

    /**
     * Billing made paid by the test: a partner's service bought is thanked for, its activation
     * page opens and the app goes back home.
     */
    @Test
    public void aPaidPartnerServiceIsThankedForActivatedAndTheAppGoesHome() {
        AppDriver.startServer();
        // Closing the PaidStore at the end of the block ends the paid answers, so other tests see
        // unpaid billing again.
        try (PaidStore paid = new PaidStore()) {
            AppDriver.signIn("pagado@example.com", "Ana");
            LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(GigyaProfileManager.getUserProfiles().get(0)), true);
            MainActivity main = AppDriver.launch(MainActivity.class);
            new NavigationItemListener(main).onNavigationItemSelected(new RoboMenuItem(R.id.nav_addons));
            RecyclerView recurring = main.findViewById(R.id.rv_recurring_products);
            // Also waits for BaseRequest.tasks to empty, so no earlier request is still running
            // when the product is opened.
            AppDriver.await(() -> recurring.getAdapter().getItemCount() == 2 && BaseRequest.tasks.isEmpty());
            AppDriver.row(recurring, 0).findViewById(R.id.product_container).performClick();
            ProductDetailActivity detail = (ProductDetailActivity) AppDriver.follow(main);
            checkoutWithNip(detail);

            OttThanksActivity thanks = (OttThanksActivity) AppDriver.await(detail, top -> top instanceof OttThanksActivity);
            assertEquals("vix-premium", thanks.product.getName());
            thanks.btnActivate.performClick();
            // peek leaves the intent queued, so the next line can take it with
            // getNextStartedActivity.
            AppDriver.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("https://partner.example/activar/VIX", page.getDataString());
            // After activation the thanks screen must give way to the main screen.
            AppDriver.await(thanks, top -> top instanceof MainActivity);
        }
    }

    /**
     * Checkout asks for the NIP; the NIP screen's answer goes back to the product's detail.
     */
    static void checkoutWithNip(ProductDetailActivity detail) {
        // Lets the detail settle before the checkout click.
        AppDriver.run(detail, 100);
        detail.btnCheckout.performClick();
        // The click only records the NIP screen's start, so the intent is read from the
        // application instead of waiting for a screen.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfigureNIPActivity.class.getName(), asked.getComponent().getClassName());
        // The NIP screen is built by hand from the recorded intent and taken through setup,
        // because nothing opens it by itself.
        ActivityController<ConfigureNIPActivity> controller = Robolectric.buildActivity(ConfigureNIPActivity.class, asked).setup();
        ConfigureNIPActivity nip = controller.get();
        ViewGroup digits = nip.findViewById(R.id.container_nip_digits);
        // Every digit field gets 7, so the loop works for any number of digits in the layout.
        for (int i = 0; i < digits.getChildCount(); i++) {
            ((EditText) digits.getChildAt(i)).setText("7");
        }
        nip.findViewById(R.id.btn_nip).performClick();
        ShadowActivity result = shadowOf(nip);
        // The NIP screen goes through pause, stop and destroy before its result is passed back, as
        // when it closes.
        controller.pause().stop().destroy();
        // receiveResult hands the NIP screen's result code and data to the detail as the answer to
        // the request it started.
        shadowOf(detail).receiveResult(asked, result.getResultCode(), result.getResultIntent());
    }
}
