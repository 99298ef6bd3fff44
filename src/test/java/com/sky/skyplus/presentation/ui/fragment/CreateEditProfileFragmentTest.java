/*
 * Exercises creating and editing a profile: naming it, picking a birth year from a dialog list,
 * choosing an avatar and saving. typeName clicks the name label before typing into the field.
 * pickYear opens the year dialog, found by the tag dialog, and clicks a row's year. A created
 * profile is checked in the account's profile list once the main screen is up, and an edit once
 * the form finishes. Other tests keep an audio-language change when the user leaves during the
 * save, keep the year dialog and its selection across a recreate, and refuse an empty name with a
 * toast.
 */
package com.sky.skyplus.presentation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.presentation.ui.activity.CreateEditProfileActivity;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.fragment.menu.HomeMobileFragment;
import com.sky.skyplus.presentation.ui.activity.SelectAvatarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.BaseRequest;
import unnamed.GigyaProfileManager;

@RunWith(RobolectricTestRunner.class)
public class CreateEditProfileFragmentTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    void typeName(CreateEditProfileActivity activity, String name) {
        // The name label is clicked first, then the text goes into the edit field.
        activity.findViewById(R.id.tv_name).performClick();
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        AppDriver.run(activity, 100);
    }

    void pickYear(CreateEditProfileActivity activity, int position) {
        activity.findViewById(R.id.ll_year_of_birth).performClick();
        AppDriver.run(activity, 100);
        // The dialog is looked up by the tag dialog after the run lets the fragment transaction
        // complete.
        BirthYearDialogFragment dialog = (BirthYearDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        AppDriver.row(dialog.birthYearRecycler, position).findViewById(R.id.tv_year).performClick();
        AppDriver.run(activity, 100);
    }

    @Test
    public void aNewProfileWithNameBirthYearAndAvatarIsAddedToTheAccount() {
        AppDriver.signIn("crear@example.com", "Ana");
        CreateEditProfileActivity activity = AppDriver.launch(CreateEditProfileActivity.class);
        typeName(activity, "Sofia");
        pickYear(activity, 10);

        activity.findViewById(R.id.img_edit_avatar).performClick();
        // The avatar picker's start is only recorded, so its result is handed back by hand with
        // avatar index 6.
        Intent avatarRequest = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectAvatarActivity.class.getName(), avatarRequest.getComponent().getClassName());
        shadowOf(activity).receiveResult(avatarRequest, Activity.RESULT_OK, new Intent().putExtra("RESULT_SELECTED_AVATAR_INDEX", 6));
        AppDriver.run(activity, 100);

        activity.findViewById(R.id.btn_accept).performClick();
        // Home's answers are awaited too, so none reaches the main looper after the test.
        AppDriver.await(activity, top -> top instanceof MainActivity
                && ((HomeMobileFragment) ((MainActivity) top).fragmentsByTab.get(MainActivity.TAB_HOME)).presenter.requestIds.isEmpty());

        // The account began with one profile, so the new one is second in the list.
        List<UserProfile> profiles = GigyaProfileManager.getUserProfiles();
        assertEquals(2, profiles.size());
        UserProfile added = profiles.get(1);
        assertEquals("Sofia", added.getName());
        assertEquals(6, added.getAvatar());
        // Row 10, picked above, yields the current calendar year minus 15.
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 15, added.getBirthYear());
    }

    @Test
    public void editingAProfilesNameKeepsItsIdAndShowsTheNewName() {
        AppDriver.signIn("renombrar@example.com", "Ana", "Luis");
        // Index 1 is the second profile, passed as EXTRA_PROFILE so the form opens in edit mode.
        UserProfile luis = GigyaProfileManager.getUserProfiles().get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateEditProfileActivity.class).putExtra("EXTRA_PROFILE", luis);
        CreateEditProfileActivity activity = AppDriver.launch(CreateEditProfileActivity.class, intent);
        assertEquals("Luis", ((android.widget.TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        typeName(activity, "Luisa");
        activity.findViewById(R.id.btn_accept).performClick();
        // An edit finishes the form instead of moving to the main screen, so finishing marks the
        // save as done.
        AppDriver.await(activity::isFinishing);

        List<UserProfile> profiles = GigyaProfileManager.getUserProfiles();
        assertEquals(2, profiles.size());
        // The same id at the same position shows the profile was updated, not added.
        assertEquals(luis.getId(), profiles.get(1).getId());
        assertEquals("Luisa", profiles.get(1).getName());
    }

    @Test
    public void theAudioLanguageChosenIsKeptWhenTheUserLeavesDuringTheSave() {
        AppDriver.signIn("audio@example.com", "Ana", "Luis");
        UserProfile luis = GigyaProfileManager.getUserProfiles().get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateEditProfileActivity.class).putExtra("EXTRA_PROFILE", luis);
        CreateEditProfileActivity activity = AppDriver.launch(CreateEditProfileActivity.class, intent);

        activity.findViewById(R.id.rb_audio_en).performClick();
        activity.findViewById(R.id.btn_accept).performClick();
        // closeAll leaves while the save is in flight, and the await then waits for its requests
        // to end.
        AppDriver.closeAll();
        AppDriver.await(() -> BaseRequest.tasks.isEmpty());

        // The check reads luis, the profile taken from the list before launch, and expects en.
        assertEquals("en", luis.getDefaultAudioLanguage());
    }

    @Test
    public void theBirthYearDialogOutlivesARotationWithTheChosenYearMarked() {
        AppDriver.signIn("girar@example.com", "Ana");
        CreateEditProfileActivity activity = AppDriver.launch(CreateEditProfileActivity.class);
        pickYear(activity, 10);
        // The dialog is opened again so that it is showing when the activity is recreated.
        activity.findViewById(R.id.ll_year_of_birth).performClick();
        AppDriver.run(activity, 100);

        // The recreated activity replaces the local reference, and later lookups use the new
        // instance.
        activity = (CreateEditProfileActivity) AppDriver.recreate(activity);
        AppDriver.run(activity, 100);
        BirthYearDialogFragment dialog = (BirthYearDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog.getDialog().isShowing());
        // Row 10, chosen before the recreate, is still marked selected.
        assertTrue(AppDriver.row(dialog.birthYearRecycler, 10).findViewById(R.id.tv_year).isSelected());

        // The year picked then reaches the form.
        TextView year = AppDriver.row(dialog.birthYearRecycler, 11).findViewById(R.id.tv_year);
        year.performClick();
        AppDriver.run(activity, 100);
        // The form's birth_year text must match the text of the row just picked.
        assertEquals(year.getText().toString(), ((TextView) activity.findViewById(R.id.birth_year)).getText().toString());
    }

    @Test
    public void anEmptyNameIsRefusedAndNothingIsSaved() {
        AppDriver.signIn("vacio@example.com", "Ana");
        CreateEditProfileActivity activity = AppDriver.launch(CreateEditProfileActivity.class);
        pickYear(activity, 10);
        activity.findViewById(R.id.btn_accept).performClick();
        // run returns the top activity; if it is still this form, the save did not move on.
        Activity next = AppDriver.run(activity, 1000);

        assertTrue(next == activity);
        // A single profile, the one signed in with, means nothing was saved.
        assertEquals(1, GigyaProfileManager.getUserProfiles().size());
        assertEquals("El campo nombre no puede estar vacío", ShadowToast.getTextOfLatestToast());
    }
}
