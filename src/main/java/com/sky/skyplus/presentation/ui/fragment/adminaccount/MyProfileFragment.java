/*
 * Shows the current profile's avatar, name, default audio language and maximum rating, with
 * actions to edit the profile or switch profiles. Profile and user are read from
 * GigyaProfileManager when the fragment is constructed and read again on every onResume, so edits
 * made in the launched activities show on return.
 */
package com.sky.skyplus.presentation.ui.fragment.adminaccount;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.presentation.ui.activity.CreateEditProfileActivity;
import com.sky.skyplus.presentation.ui.activity.ProfilesActivity;

import unnamed.BaseFragment;
import unnamed.GigyaProfileManager;
import unnamed.ImageLoader;
import unnamed.RatingFormatter;

public class MyProfileFragment extends BaseFragment {


    @BindView(R.id.img_user)
    public ImageView mImageViewUser;

    @BindView(R.id.img_edit)
    public ImageView mImageViewEdit;

    @BindView(R.id.tv_name)
    public TextView mTextViewName;

    @BindView(R.id.tv_audio_value)
    public TextView mTextViewAudioValue;

    @BindView(R.id.tv_rating_value)
    public TextView mTextViewRatingValue;

    /**
     * These initialisers run at construction, before any view exists, and may be stale by the time
     * the fragment is shown.
     */
    public UserProfile userProfile = GigyaProfileManager.getCurrentProfile();
    public UserGigya userGigya = GigyaProfileManager.getGigyaUser();

    // region Lifecycle
    @Override
    public void initViews() {
        super.initViews();
        updateViews();
    }

    public final String getAudioLabel() {
        // This needs a non-null userProfile, which updateViews ensures.
        String audio = userProfile.getDefaultAudioLanguage();

        // Codes match in any case, so "EN" gives "Inglés". A null or unrecognised code falls
        // through to "Español".
        if ("es".equalsIgnoreCase(audio)) {
            return "Español";
        } else if ("en".equalsIgnoreCase(audio)) {
            return "Inglés";
        } else if ("orj".equalsIgnoreCase(audio)) {
            return "Ambiental";
        }

        return "Español";
    }

    public final String getRatingLabel() {
        // A missing user or a null rating both show "Sin definir".
        if (userGigya == null) return "Sin definir";

        String rating = userGigya.getData().getMaxRating();
        if (rating != null) {
            return RatingFormatter.format(rating);
        }

        return "Sin definir";
    }

    public final void updateViews() {
        // Without a profile, the views keep whatever they already show.
        if (userProfile == null) return;

        ImageLoader.loadAvatar(String.valueOf(Integer.valueOf(userProfile.getAvatar())), mImageViewUser);

        mTextViewName.setText(userProfile.getName());
        mTextViewAudioValue.setText(getAudioLabel());
        mTextViewRatingValue.setText(getRatingLabel());
    }
    // endregion

    // region Listeners
    @OnClick(R.id.img_edit)
    public void onClickEdit() {
        Intent intent = new Intent(getActivity(), CreateEditProfileActivity.class);
        // The profile passed here is read fresh from the manager, not taken from the cached field.
        intent.putExtra("EXTRA_PROFILE", GigyaProfileManager.getCurrentProfile());
        startActivity(intent);
    }

    @OnClick(R.id.btn_change_profile)
    public void onClickChange() {
        Intent intent = new Intent(getActivity(), ProfilesActivity.class);
        intent.putExtra("BUNDLE_SHOW_ADD", true);
        startActivity(intent);
    }
    // endregion

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_profile;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fields are re-read before updating, so changes made in the edit or switch activities
        // show on return.
        userProfile = GigyaProfileManager.getCurrentProfile();
        userGigya = GigyaProfileManager.getGigyaUser();

        updateViews();
    }
}
