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
import com.sky.skyplus.presentation.ui.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppUtils;
import unnamed.ErrorDialogFragment;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;

/**
 * The add-ons store of the main screen's drawer, against the store stand-in, whose billing
 * answers unpaid.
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
        AppDriver.await(() -> recurring.getAdapter().getItemCount() == 2 && unit.getAdapter().getItemCount() == 2);
        assertTrue(AppDriver.texts(main).contains("Pack Deportes"));

        AppDriver.row(unit, 0).findViewById(R.id.product_container).performClick();
        ProductDetailActivity detail = (ProductDetailActivity) AppDriver.follow(main);
        assertEquals("Pack Deportes", detail.ProductHeader.getText().toString());
        detail.findViewById(R.id.iv_plus).performClick();
        AppDriver.run(detail, 100);
        detail.findViewById(R.id.iv_plus).performClick();
        AppDriver.run(detail, 100);
        detail.findViewById(R.id.iv_minus).performClick();
        assertEquals("2", detail.ProductQuantity.getText().toString());

        AppDriver.run(detail, 100);
        detail.btnCheckout.performClick();
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfigureNIPActivity.class.getName(), asked.getComponent().getClassName());
        ActivityController<ConfigureNIPActivity> controller = Robolectric.buildActivity(ConfigureNIPActivity.class, asked).setup();
        ConfigureNIPActivity nip = controller.get();
        ViewGroup digits = nip.findViewById(R.id.container_nip_digits);
        for (int i = 0; i < digits.getChildCount(); i++) {
            ((EditText) digits.getChildAt(i)).setText("7");
        }
        nip.findViewById(R.id.btn_nip).performClick();
        ShadowActivity result = shadowOf(nip);
        controller.pause().stop().destroy();
        shadowOf(detail).receiveResult(asked, result.getResultCode(), result.getResultIntent());

        AppDriver.await(() -> detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ErrorDialogFragment));
        ErrorDialogFragment shown = (ErrorDialogFragment) detail.getSupportFragmentManager().getFragments().get(0);
        assertEquals("No se pudo realizar la compra.", shown.message);
        assertFalse(detail.isFinishing());
    }
}
