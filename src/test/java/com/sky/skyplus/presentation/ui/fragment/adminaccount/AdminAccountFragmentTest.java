/*
 * Robolectric tests of the settings area of the main screen. open signs in with two profiles,
 * stores the second as the current profile, taps settings and waits for MyProfileFragment in the
 * child container; show picks another section through onItemSelected and waits for that section's
 * page. The NIP tests build ConfigureNIPActivity from the intent the page started, type digits
 * into it and pass its result back to the main activity. A NIP saved to the account then gates a
 * later NIP screen.
 */
package com.sky.skyplus.presentation.ui.fragment.adminaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.activity.ConfigureNIPActivity;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.fragment.ContactFragment;
import com.sky.skyplus.presentation.ui.fragment.MyAccountFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import unnamed.AppUtils;
import unnamed.ErrorDialogFragment;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;
import unnamed.SubmenuFragment;

@RunWith(RobolectricTestRunner.class)
public class AdminAccountFragmentTest {

    /**
     * Set by open, which each test calls first.
     */
    MainActivity main;
    AdminAccountFragment account;

    void open(String email) {
        AppDriver.startServer();
        AppDriver.signIn(email, "Ana", "Luis");
        // Index 1 is the second profile, whose name the profile page must show.
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(GigyaProfileManager.getUserProfiles().get(1)), true);
        main = AppDriver.launch(MainActivity.class);
        main.findViewById(R.id.settings_view).performClick();
        account = (AdminAccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Fields are read from page().getView(), so the await needs the view as well as the page
        // class.
        AppDriver.await(() -> page() instanceof MyProfileFragment && page().getView() != null);
    }

    /**
     * May be null while the child manager switches pages, which is why show checks it.
     */
    Fragment page() {
        return account.getChildFragmentManager().findFragmentById(R.id.fragments_container);
    }

    void show(AdminAccountFragment.Section section) {
        // Builds a submenu item with the section's label, as if it had been chosen in the settings
        // submenu.
        account.onItemSelected(new SubmenuFragment.SubmenuItem(0, section.label, null));
        AppDriver.await(() -> page() != null && page().getClass() == sectionPage(section) && page().getView() != null);
    }

    /**
     * Any section other than MY_ACCOUNT and CONTACT maps to AdminNIPFragment, so NIP expects that
     * class.
     */
    static Class<?> sectionPage(AdminAccountFragment.Section section) {
        return section == AdminAccountFragment.Section.MY_ACCOUNT ? MyAccountFragment.class
                : section == AdminAccountFragment.Section.CONTACT ? ContactFragment.class : AdminNIPFragment.class;
    }

    @Test
    public void settingsShowsTheProfileAndTheAccountWithItsEmail() {
        open("ajustes@example.com");
        assertEquals("Luis", ((TextView) page().getView().findViewById(R.id.tv_name)).getText().toString());

        show(AdminAccountFragment.Section.MY_ACCOUNT);
        assertEquals("ajustes@example.com", ((TextView) page().getView().findViewById(R.id.tv_email)).getText().toString());
        assertTrue(AppDriver.texts(main).contains("ajustes@example.com"));
    }

    @Test
    public void contactShowsBothNumbersAndCallsCustomerService() throws Exception {
        open("contacto@example.com");
        show(AdminAccountFragment.Section.CONTACT);
        // Both numbers are shown with spaces; the call goes to the second one, and its tel: URI
        // carries the digits without spaces.
        assertTrue(AppDriver.texts(main).containsAll(Arrays.asList("55 1234 5679", "55 1234 5678")));

        // The manifest asks for the permission that the call needs.
        assertTrue(Arrays.asList(main.getPackageManager().getPackageInfo(main.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.CALL_PHONE));
        // ACTION_CALL needs CALL_PHONE, so it is granted before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        page().getView().findViewById(R.id.client_service_container).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5512345678", call.getDataString());
    }

    /**
     * Types the NIP into the NIP screen the page opened, over the main screen, and returns the
     * screen's result to the page.
     */
    void enterNip(String nip) {
        // Peeks so the intent stays in the queue; the last line pops it once the result is
        // delivered, leaving the next getNextStartedActivity call clear.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Robolectric starts no activity from a started intent, so the NIP screen is built from
        // that intent by hand.
        ActivityController<ConfigureNIPActivity> controller = Robolectric.buildActivity(ConfigureNIPActivity.class, started).setup();
        ConfigureNIPActivity screen = controller.get();
        typeNip(screen, nip);
        ShadowActivity result = shadowOf(screen);
        // A finishing screen is the sign that the typed NIP was accepted.
        assertTrue(screen.isFinishing());
        // The screen is torn down before its result reaches the main activity.
        controller.pause().stop().destroy();
        shadowOf(main).receiveResult(started, result.getResultCode(), result.getResultIntent());
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Puts one character into each digit field in order and taps the confirm button; a shorter NIP
     * leaves the later fields as they were, so "12" fills only the first two. A NIP longer than
     * the digit fields makes getChildAt return null and fails with NullPointerException.
     */
    static void typeNip(ConfigureNIPActivity screen, String nip) {
        ViewGroup digits = screen.findViewById(R.id.container_nip_digits);
        for (int i = 0; i < nip.length(); i++) {
            ((EditText) digits.getChildAt(i)).setText(nip.substring(i, i + 1));
        }
        screen.findViewById(R.id.btn_nip).performClick();
    }

    @Test
    public void aNipIsSavedToTheAccountAndOnlyThatNipDisablesIt() {
        open("nip-ajustes@example.com");
        show(AdminAccountFragment.Section.NIP);
        AdminNIPFragment nip = (AdminNIPFragment) page();
        // Configuring opens the NIP screen, whose result is handed back before saving.
        nip.getView().findViewById(R.id.btn_config_nip).performClick();
        enterNip("4821");
        nip.getView().findViewById(R.id.btn_save).performClick();
        // The save is done once the account's stored pcPin holds the typed NIP; pcStatus must then
        // read 1.
        AppDriver.await(() -> "4821".equals(GigyaProfileManager.getGigyaUser().getData().getPcPin()));
        assertEquals(Integer.valueOf(1), GigyaProfileManager.getGigyaUser().getData().getPcStatus());

        // With the NIP active, the NIP screen accepts only that NIP.
        Activity check = AppDriver.launch(ConfigureNIPActivity.class);
        typeNip((ConfigureNIPActivity) check, "1111");
        assertFalse(check.isFinishing());
        // Lets the screen run so the error dialog is added before it is checked.
        AppDriver.run(check, 100);
        assertTrue(((ConfigureNIPActivity) check).errorDialog.isAdded());
        typeNip((ConfigureNIPActivity) check, "4821");
        assertTrue(check.isFinishing());
        assertEquals("4821", shadowOf(check).getResultIntent().getStringExtra("RESULT_PIN"));
        // ButterKnife takes clicks again once the main looper has run.
        AppDriver.run(check, 100);
    }

    @Test
    public void anIncompleteNipIsRefused() {
        open("incompleto@example.com");
        ConfigureNIPActivity screen = AppDriver.launch(ConfigureNIPActivity.class);
        // Only two digits are typed, so the screen stays open and its error message asks for all
        // four.
        typeNip(screen, "12");
        assertFalse(screen.isFinishing());
        AppDriver.run(screen, 100);
        ErrorDialogFragment error = screen.errorDialog;
        assertEquals("Ingresa los 4 dígitos de tu NIP", error.message);
    }
}
