/*
 * Creates a new user profile or edits an existing one. The profile read from the activity intent
 * decides the mode, and the form shows its name, avatar, audio language, maraton status and birth
 * year. The name is edited in place by swapping a TextView for an EditText. The avatar comes back
 * from SelectAvatarActivity through an activity result launcher, and the birth year from
 * BirthYearDialogFragment through onActivityResult. Saving runs Saripaar validation, checks the
 * birth year and minimum age, copies the radio choices into the profile and asks the presenter to
 * save or update it; onProfilesUpdated then broadcasts the change, closes the screen and opens
 * MainActivity.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.activity.SelectAvatarActivity;

import java.util.Calendar;
import java.util.List;

import unnamed.BaseAssetFragment;
import unnamed.ErrorDialogFragment;
import unnamed.GigyaProfileManager;
import unnamed.ImageLoader;
import unnamed.LocalStorage;
import unnamed.NameInputFilter;
import unnamed.ProfileSyncPresenter;

public class CreateEditProfileFragment
        extends BaseAssetFragment<ProfileSyncPresenter.ProfileSyncView, ProfileSyncPresenter>
        implements ProfileSyncPresenter.ProfileSyncView, Validator.ValidationListener {

    @BindView(R.id.tv_name)
    public TextView mTextViewName;
    /**
     * Saripaar checks NotEmpty (sequence 1) before Length (sequence 2), so a blank name reports
     * the empty-name message rather than the length one. The upper bound is the 20-character
     * filter set in initViews.
     */
    @BindView(R.id.et_name)
    @Length(min = 2, messageResId = R.string.error_min_20, sequence = 2)
    @NotEmpty(messageResId = R.string.error_create_perfil_isEmpty, trim = true, sequence = 1)
    public EditText mEditTextName;

    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.btn_accept)
    public Button btnAccept;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.img_edit_avatar)
    public ImageButton ivEditAvatar;
    @BindView(R.id.rg_language)
    public RadioGroup rgLanguage;
    @BindView(R.id.rg_maraton)
    public RadioGroup rg_maraton;
    @BindView(R.id.ll_year_of_birth)
    public View birthYearPicker;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Non-null while an error dialog is showing. showError opens no second dialog until the
     * negative button sets this back to null.
     */
    public ErrorDialogFragment errorDialog;
    @BindView(R.id.birth_year)
    public TextView tvBirthYear;
    /**
     * Computed once when the fragment is created. onValidationSucceeded measures the minimum age
     * from it.
     */
    public int currentYear = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * Stays null in create mode until populateFields puts a default profile here. Every later
     * setter call relies on that replacement.
     */
    public UserProfile profile = null;
    public boolean isEditMode = false;

    /**
     * True when no user profiles existed at initViews. In that case onProfilesUpdated also caches
     * the newest profile with an expiry 30 days ahead.
     */
    public boolean isFirstProfile;

    public Validator validator;
    public ActivityResultLauncher<Intent> avatarLauncher;
    public int counter = 0;
    /**
     * Static, so newInstance overwrites it for all instances with the last Asset passed in. A
     * uiModel that is not an Asset leaves the earlier value in place. After saving, it is
     * forwarded to MainActivity.
     */
    public static Asset selectedAsset;

    public static CreateEditProfileFragment newInstance(UserProfile profile, Object uiModel) {

        Bundle args = new Bundle();
        args.putSerializable("EXTRA_PROFILE", profile);
        if (uiModel instanceof Asset) {
            selectedAsset = (Asset) uiModel;
        }

        CreateEditProfileFragment fragment = new CreateEditProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ProfileSyncPresenter createPresenter() {
        return new ProfileSyncPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_edit_profile;
    }

    /**
     * Matching ignores case. A null or unrecognised status falls back to the active button, so the
     * group always has a selection. getMaratonFromRadio maps the choice back.
     */
    public final int getMaratonRadioId(String maraton) {
        if ("act".equalsIgnoreCase(maraton)) {
            return R.id.rb_active_maraton;
        }
        if ("ina".equalsIgnoreCase(maraton)) {
            return R.id.rb_inactive_maraton;
        }
        return R.id.rb_active_maraton;
    }

    /**
     * A null or unknown code falls back to rb_audio_es, and "EN" selects rb_audio_en.
     * getLanguageFromRadio maps the choice back.
     */
    public final int getAudioRadioId(String language) {
        // Mapea el código de idioma al ID del RadioButton correspondiente
        if ("es".equalsIgnoreCase(language)) {
            return R.id.rb_audio_es;
        }
        if ("en".equalsIgnoreCase(language)) {
            return R.id.rb_audio_en;
        }
        if ("orj".equalsIgnoreCase(language)) {
            return R.id.rb_audio_none;
        }
        return R.id.rb_audio_es;
    }

    @Override
    public void initViews() {

        // Reads the profile from the hosting activity's intent, so a missing extra means create
        // mode. The read must happen before isEditMode is derived from it.
        if (getActivity() != null && getActivity().getIntent() != null) {
            profile = (UserProfile) getActivity().getIntent().getSerializableExtra("EXTRA_PROFILE");
        }
        isEditMode = profile != null;
        tvTitle.setText(isEditMode ? "Editar perfil" : "Crear perfil");
        // Evaluated when the screen opens, before anything is saved, so a profile created here
        // does not change the result.
        isFirstProfile = GigyaProfileManager.getUserProfiles().size() == 0;

        // Replaces any filters from the layout. Together with NameInputFilter, typed or pasted
        // text is capped at 20 characters.
        mEditTextName.setFilters(new InputFilter[]{new NameInputFilter(), new InputFilter.LengthFilter(20)});
        mTextViewName.setPaintFlags(mTextViewName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        validator = new Validator(this);
        validator.setValidationListener(this);
        // The validator skips hidden views: the name is checked while its EditText is shown.

        populateFields();
    }

    public final void populateFields() {
        // In create mode a default profile is built, with its name cleared and avatar set to 1.
        // This leaves the form with no name.
        if (profile == null) {
            profile = GigyaProfileManager.createDefaultProfile();
            profile.setName(null);
            profile.setAvatar(1);
        }

        // For a missing name, the else branch below clears this placeholder right away, leaving
        // the EditText empty at 0.6 alpha while the label shows select_perfil_name.
        mEditTextName.setText(profile.getName() != null && !profile.getName().isEmpty()
                ? profile.getName()
                : "Nombre de perfil");
        mEditTextName.setAlpha(profile.getName() != null && !profile.getName().isEmpty() ? 1f : 0.6f);

        String name = profile.getName();
        if (name != null && !name.isEmpty()) {
            mTextViewName.setText(name);
        } else {
            mTextViewName.setText(R.string.select_perfil_name);
            mEditTextName.getText().clear();
        }

        ImageLoader.loadAvatar(String.valueOf(profile.getAvatar()), ivAvatar);

        rgLanguage.check(getAudioRadioId(profile.getDefaultAudioLanguage()));
        rg_maraton.check(getMaratonRadioId(profile.getDefaultStatusMaraton()));

        // A birth year of 0 or less leaves the label with its layout text. onValidationSucceeded
        // refuses to save while the profile year is 0.
        if (profile.getBirthYear() > 0) {
            tvBirthYear.setText(String.valueOf(profile.getBirthYear()));
        }
    }
    /**
     * Receives the SelectAvatarActivity result. A cancelled result or missing data changes
     * nothing. A missing index extra reads as -1, which shows a toast and keeps the current
     * avatar.
     */
    public final void onAvatarSelected(ActivityResult result) {
        Intent data = result.getData();

        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            int selectedAvatarIndex = data.getIntExtra("RESULT_SELECTED_AVATAR_INDEX", -1);

            for (String key : data.getExtras().keySet()) {
                new StringBuilder().append("Result = ").append(key).append(": ").append(data.getExtras().get(key));
            }

            if (selectedAvatarIndex != -1) {
                ImageLoader.loadAvatar(String.valueOf(selectedAvatarIndex), ivAvatar);
                profile.setAvatar(selectedAvatarIndex);
            } else {
                Toast.makeText(getContext(), "La imagen seleccionada es inválida", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void setLoading(boolean show) {
        if (show) {
            hideToolbar();
        } else {
            dismissProgressIndicator();
        }
    }

    @Override
    public void showError(Throwable error) {
        dismissProgressIndicator();
        // DialogFragment.show throws after state has been saved, so the dialog is shown only while
        // the fragment is added and resumed. The errorDialog check stops repeated errors from
        // stacking dialogs.
        if (isAdded() && isResumed() && errorDialog == null) {
            errorDialog = new ErrorDialogFragment(error);
            errorDialog.setNegativeListener(view -> errorDialog = null);
            errorDialog.show(getParentFragmentManager(), null);
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancel() {
        if (getActivity() == null) return;
        getActivity().finish();
    }

    @OnClick(R.id.img_edit_avatar)
    public void onClickEditAvatar() {

        Intent intent = new Intent(getContext(), SelectAvatarActivity.class);
        // The result arrives in onAvatarSelected through the launcher registered in onCreate.
        avatarLauncher.launch(intent);
    }

    @OnClick(R.id.tv_name)
    public void onClickName() {
        // INVISIBLE rather than GONE keeps the label's space in the layout while the EditText is
        // shown in its place.
        mTextViewName.setVisibility(View.INVISIBLE);
        mEditTextName.setVisibility(View.VISIBLE);
        mEditTextName.requestFocusFromTouch();

        // Permite colocar el cursor al final del EditText, a penas le den click
        mEditTextName.setSelection(mEditTextName.getText().toString().trim().length());

        toggleKeyboard(mEditTextName, true);
    }

    /**
     * Only the Done action is consumed. A blank name restores the select_perfil_name label and
     * empties the field; any other text becomes the label. Both paths swap back to the label and
     * hide the keyboard. Other actions return false, so default handling still runs.
     */
    @OnEditorAction
    public boolean onEditorActionName(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String newName = mEditTextName.getText().toString().trim();

            if (newName.isEmpty()) {
                mTextViewName.setText(R.string.select_perfil_name);
                mEditTextName.getText().clear();
            } else {
                mTextViewName.setText(newName);
            }

            mTextViewName.setVisibility(View.VISIBLE);
            mEditTextName.setVisibility(View.INVISIBLE);
            toggleKeyboard(mEditTextName, false);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launchers must be registered before the fragment starts. onClickEditAvatar depends on
        // this field being set.
        avatarLauncher = registerForActivityResult(new StartActivityForResult(), this::onAvatarSelected);
    }

    @OnClick(R.id.btn_accept)
    public void onClickSave() {
        // A single character is rejected here with a dialog before Saripaar runs. The field is
        // reset to its trimmed text, so " a " becomes "a".
        if (mEditTextName.getText().toString().trim().length() == 1) {
            String string = mEditTextName.getText().toString().trim();
            mEditTextName.setText(string);
            showErrorDialog(R.string.error_min_20);
        } else {
            validator.validate();
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only failures on EditText views show a message, and only the first failed rule of each.
        // Because of the sequences on the name field, a blank name reports the empty-name rule.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getFailedRules().get(0).getMessage(getActivity());
            if (view instanceof EditText) {
                showErrorMessage(message);
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Each check shows a toast and stops at the first failure, in this order: empty name,
        // unset birth year, then minimum age.
        if (mEditTextName.getText().toString().trim().isEmpty()) {
            Toast.makeText(getContext(),
                    "El campo nombre no puede estar vacío",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (profile.getBirthYear() == 0) {
            Toast.makeText(getContext(),
                    "El campo año de nacimiento no puede estar vacío",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // If currentYear is Y, the limit is Y - 5: a birth year of Y - 4 is rejected and Y - 5
        // passes.
        int minBirthYear = currentYear - 5;

        // Reads the label rather than the profile. Where a year is chosen, onActivityResult writes
        // it to both, and the check above ensures a year is set.
        if (Integer.parseInt(tvBirthYear.getText().toString()) > minBirthYear) {
            Toast.makeText(getContext(),
                    "La edad mínima es de 5 años ",
                    Toast.LENGTH_SHORT).show();
            return;
        }


        hideToolbar();
        // The name and radio choices are copied into the profile only after every check passes.
        // The avatar and birth year were already written when they were picked.
        profile.setName(mEditTextName.getText().toString().trim());
        profile.setDefaultAudioLanguage(getLanguageFromRadio(rgLanguage.getCheckedRadioButtonId()));
        profile.setDefaultStatusMaraton(getMaratonFromRadio(rg_maraton.getCheckedRadioButtonId()));

        if (profile.getBirthYear() != 0) {
            // A profile that came from the intent is updated; a newly built one is saved. Success
            // comes back through onProfilesUpdated and failure through showError, both of which
            // this class implements as the view.
            if (isEditMode) {
                presenter.updateProfile(profile);
            } else
                presenter.saveProfile(profile);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 matches the setTargetFragment call in showBirthYearPicker. The chosen
        // year is written to both the label and the profile.
        if (requestCode == 1 && data != null) {
            String birthYear = data.getStringExtra(BirthYearDialogFragment.EXTRA_BIRTH_YEAR);
            tvBirthYear.setText(birthYear);
            profile.setBirthYear(Integer.parseInt(birthYear));
        }
    }

    @OnClick(R.id.ll_year_of_birth)
    public void onEditBirthYear() {
        showBirthYearPicker();
    }

    public final void showBirthYearPicker() {
        // Stays 0 when the label does not hold a number, for example before any year has been
        // picked. The value is then passed to the dialog.
        int birthYear = 0;  // valor por defecto
        try {
            birthYear = Integer.parseInt(tvBirthYear.getText().toString());
        } catch (NumberFormatException e) {
        }

        BirthYearDialogFragment dialog = new BirthYearDialogFragment(birthYear);
        // Request code 1 identifies the dialog's reply in onActivityResult.
        dialog.setTargetFragment(this, 1);
        dialog.show(getParentFragmentManager(), "dialog");
    }

    @Override
    public void onProfilesUpdated() {
        Intent intent = new Intent();
        intent.setAction("ACTION_USER_PROFILE_UPDATED");
        if (getActivity() != null) {
            // Broadcasts ACTION_USER_PROFILE_UPDATED so that receivers registered for that action
            // learn the profiles changed.
            getActivity().sendBroadcast(intent);
        }

        // Audio language and maraton status are read from the radio groups before saving and
        // again here, after the presenter reports the update, and are applied to the profile
        // passed to launchWithProfile.
        profile.setDefaultAudioLanguage(getLanguageFromRadio(rgLanguage.getCheckedRadioButtonId()));
        profile.setDefaultStatusMaraton(getMaratonFromRadio(rg_maraton.getCheckedRadioButtonId()));
        if (getActivity() != null) {
            getActivity().finish();
        }
        // For the first profile, the newest stored profile is cached with an expiry time 30 days
        // ahead, and then the home screen opens.
        if (isFirstProfile) {
            UserGigya gigyaUser = GigyaProfileManager.getGigyaUser();
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 30);
            LocalStorage.put("GIGYA_PROFILE_TIME_EXPIRE", calendar.getTimeInMillis(), true);
            // Indexes the account data's profile list at the size of getUserProfiles() minus 1,
            // which is the last position of that list.
            LocalStorage.put("GIGYA_PROFILE", gigyaUser.getData().getProfiles().get(GigyaProfileManager.getUserProfiles().size() - 1), true);
            navigateHome();
        }
        if (getActivity() != null) {
            // Runs whether or not navigateHome ran above, passing the edited profile and the
            // static selectedAsset.
            MainActivity.start(profile, selectedAsset, getActivity());
        }
    }

    /**
     * Inverse of getAudioRadioId. An unchecked group (-1) or an unknown id gives "es".
     */
    public final String getLanguageFromRadio(int checkedId) {
        if (R.id.rb_audio_es == checkedId) {
            return "es";
        } else if (R.id.rb_audio_en == checkedId) {
            return "en";
        } else if (R.id.rb_audio_none == checkedId) {
            return "orj";
        }
        return "es";
    }

    /**
     * Inverse of getMaratonRadioId. An unchecked group or an unknown id gives "act".
     */
    public final String getMaratonFromRadio(int checkedId) {
        if (R.id.rb_active_maraton == checkedId) {
            return "act";
        } else if (R.id.rb_inactive_maraton == checkedId) {
            return "ina";
        }
        return "act";
    }

    /**
     * Opens MainActivity with the static selectedAsset set by newInstance.
     */
    public final void navigateHome() {
        MainActivity.launch(getActivity(), selectedAsset);
    }

}
