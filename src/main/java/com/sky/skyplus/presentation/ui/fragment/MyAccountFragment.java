/*
 * Shows the current user's name, e-mail and account number, and opens ProfilesActivity from the
 * edit button. initViews copies the user and the current profile from GigyaProfileManager into
 * fields, then updateUserInfo writes them to the three bound text views. When a value is absent,
 * the view shows "-" instead. On a configuration change the fragment is detached and reattached
 * around the superclass call so that its view is rebuilt.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.presentation.ui.activity.ProfilesActivity;

import unnamed.BaseFragment;
import unnamed.GigyaProfileManager;

public class MyAccountFragment extends BaseFragment {

    @BindView(R.id.tv_user) public TextView mTextViewUser;
    @BindView(R.id.tv_email) public TextView mTextViewEmail;
    @BindView(R.id.tv_account) public TextView mTextViewAccount;

    public UserProfile userProfile;
    public UserGigya userGigya;

    public static Fragment newInstance() {
        return new MyAccountFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_account;
    }

    /**
     * The user and profile are read once here; later changes show only after initViews runs again.
     */
    @Override
    public void initViews() {
        super.initViews();
        userGigya = GigyaProfileManager.getGigyaUser();
        userProfile = GigyaProfileManager.getCurrentProfile();
        updateUserInfo();
    }

    public final void updateUserInfo() {
        // The name depends only on the profile, while the e-mail and account number depend only on
        // the user, so either half can show "-" independently.
        if(userProfile != null){
            mTextViewUser.setText(userProfile.getName());
        }else{
            mTextViewUser.setText("-");
        }
        if(userGigya != null){
            mTextViewEmail.setText(userGigya.getProfile().getEmail());
            // Only the text before the first hyphen of the account id is shown, so "12345-A"
            // becomes "12345". An empty id gives an empty text, not "-".
            mTextViewAccount.setText(!userGigya.getData().getSkyAccountId().isEmpty()?
                    userGigya.getData().getSkyAccountId().split("-")[0] :"");
        }else{
            mTextViewEmail.setText("-");
            mTextViewAccount.setText("-");
        }
    }

    @OnClick(R.id.edit_profile_button)
    public void onClickEditProfileButton(){
        startActivity(new Intent(getActivity(), ProfilesActivity.class));
    }


    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // When the manager is null, both transactions are skipped and only the superclass handling
        // runs.
        FragmentManager manager = getParentFragmentManager();
        if(manager != null) {
            // Detaching destroys the fragment's view hierarchy and attaching recreates it, so the
            // layout is inflated again for the new configuration.
            manager.beginTransaction().detach(this).commit();
        }

        super.onConfigurationChanged(configuration);
        if(manager != null) {
            manager.beginTransaction().attach(this).commit();
        }
    }
}
