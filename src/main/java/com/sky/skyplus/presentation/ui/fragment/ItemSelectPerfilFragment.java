/*
 * Shows one page of a profile-selection carousel. initViews reads the scale, profile and position
 * from the fragment arguments, scales the carousel, and shows either the profile's avatar or the
 * add-new image. A tap on the avatar reports this page's position through presenter.onPageChanged,
 * and a tap on the add-new image calls presenter.onRetry(). presenter must be assigned before
 * either image can be tapped, because neither click method checks it.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.presentation.ui.widgets.CarouselLinearLayout;

import unnamed.BaseFragment;
import unnamed.GigyaProfileManager;
import unnamed.SeasonCallback;

public class ItemSelectPerfilFragment extends BaseFragment {

    @BindView(R.id.root_container)
    public CarouselLinearLayout mCarousel;
    @BindView(R.id.img_user)
    public ImageView mImageViewUser;
    @BindView(R.id.img_new)
    public ImageView mImageNew;

    public SeasonCallback presenter;
    public InputMethodManager inputMethodManager;
    public UserProfile userProfile;
    /**
     * Page index taken from the POSITION argument; it is handed back to presenter when the avatar
     * is tapped.
     */
    public int position;

    /**
     * Reads SCALE, PROFILE and POSITION from getArguments(). A null PROFILE means the slot for a new
     * profile, so exactly one of the two images is visible.
     */
    @Override
    public void initViews() {
        float x = getArguments().getFloat("SCALE");
        userProfile = (UserProfile) getArguments().getSerializable("PROFILE");
        position = getArguments().getInt("POSITION");
        mCarousel.setScaleBoth(x);
        mImageViewUser.setVisibility(userProfile == null ? View.GONE : View.VISIBLE);
        mImageNew.setVisibility(userProfile == null ? View.VISIBLE : View.GONE);

        if (userProfile != null) {
            // The avatar key is looked up in the icon map; an avatar with no entry falls back to a
            // fixed drawable id, so the image is never left without a resource.
            Integer iconResId = (Integer) GigyaProfileManager.getIconResourceMap()
                    .getOrDefault(userProfile.getAvatar(), 2131230842);
            mImageViewUser.setImageResource(iconResId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up once per creation through getActivity(), so the fragment must be attached to
        // an activity when onCreate runs.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fragment_select_perfil;
    }

    @OnClick(R.id.img_user)
    public void onClicSelectProfile() {
        presenter.onPageChanged(this.position);
    }

    @OnClick(R.id.img_new)
    public void onClickNew() {
        presenter.onRetry();
    }
}
