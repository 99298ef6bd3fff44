/*
 * Robolectric tests of the profiles screen against the stub server. open signs in with two
 * profiles, launches ProfilesActivity and waits until the list holds more than one item; the tests
 * then choose a profile, edit one, or delete one after its confirmation. Two tests skip open and
 * launch the screen with a wrong stored password or with none, checking the progress indicator,
 * the toast and the return to SignInActivity.
 */
package com.sky.skyplus.presentation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.presentation.ui.activity.CreateEditProfileActivity;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.activity.ProfilesActivity;
import com.sky.skyplus.presentation.ui.activity.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.BaseRequest;
import unnamed.ErrorDialogFragment;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;

@RunWith(RobolectricTestRunner.class)
public class ProfilesFragmentTest {

    /**
     * Both are set by open; the tests that launch the screen themselves set only activity.
     */
    ProfilesActivity activity;
    RecyclerView list;

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    void open(String email) {
        AppDriver.signIn(email, "Ana", "Luis");
        activity = AppDriver.launch(ProfilesActivity.class);
        list = activity.findViewById(R.id.profiles_recycler_view);
        AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void listsTheAccountsProfilesAndChoosingOneOpensTheMainScreen() {
        open("lista@example.com");
        // Three items for the two signed-in profiles.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(activity).containsAll(java.util.Arrays.asList("Ana", "Luis")));

        // Row 1 holds the second profile; tapping its picture must make it the current profile and
        // open the main screen.
        AppDriver.row(list, 1).findViewById(R.id.img_user).performClick();
        AppDriver.await(activity, top -> top instanceof MainActivity);

        assertEquals("Luis", GigyaProfileManager.getCurrentProfile().getName());
    }

    @Test
    public void editModeOpensTheProfileForEditing() {
        open("editar@example.com");
        // The button enters edit mode, after which a row's edit and delete buttons are tapped.
        activity.findViewById(R.id.button).performClick();
        AppDriver.row(list, 1).findViewById(R.id.ib_edit_profile).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreateEditProfileActivity.class.getName(), started.getComponent().getClassName());
        // The edit screen gets the chosen UserProfile serialized under EXTRA_PROFILE.
        assertEquals("Luis", ((UserProfile) started.getSerializableExtra("EXTRA_PROFILE")).getName());
    }

    @Test
    public void aStoredPasswordTheServiceRefusesShowsTheErrorAndStopsTheProgress() {
        AppDriver.signIn("rechazada@example.com", "Ana");
        // Replaces the stored password after the sign-in, so the screen's own sign-in with it is
        // refused by the stub service; the refusal must end the progress and show the service's
        // error as a toast.
        LocalStorage.put("GIGYA_PASS", "otra", true);
        activity = AppDriver.launch(ProfilesActivity.class);
        AppDriver.await(() -> BaseRequest.tasks.isEmpty());

        assertFalse(activity.progressIndicator.isShowing());
        assertEquals("403 Forbidden", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAStoredPasswordTheProfilesScreenSignsOutWithoutTryingToSignIn() {
        AppDriver.signIn("sinclave@example.com", "Ana");
        // With the password removed, the screen must go back to SignInActivity.
        LocalStorage.remove("GIGYA_PASS");
        activity = AppDriver.launch(ProfilesActivity.class);
        AppDriver.await(activity, top -> top instanceof SignInActivity);
        AppDriver.await(() -> BaseRequest.tasks.isEmpty());

        // A sign-in sent without a password would be refused, and its error shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAProfileAsksFirstThenRemovesIt() {
        open("borrar@example.com");
        activity.findViewById(R.id.button).performClick();
        AppDriver.row(list, 1).findViewById(R.id.ib_delete_profile).performClick();
        // Lets the activity run so the confirmation fragment is added before it is searched for.
        AppDriver.run(activity, 100);

        ErrorDialogFragment confirm = (ErrorDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ErrorDialogFragment).findFirst().orElse(null);
        assertNotNull(confirm);
        // Both profiles are still stored until the confirmation is accepted.
        assertEquals(2, GigyaProfileManager.getUserProfiles().size());
        confirm.positiveButton.performClick();
        // Waits for the deletion to be stored; the profile left is the first one.
        AppDriver.await(() -> GigyaProfileManager.getUserProfiles().size() == 1);

        List<UserProfile> profiles = GigyaProfileManager.getUserProfiles();
        assertEquals(1, profiles.size());
        assertEquals("Ana", profiles.get(0).getName());
    }
}
