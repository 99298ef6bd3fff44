/*
 * Drives the account settings screen from its click handlers. The quality and subtitle option
 * lists open and close in place, and the devices and about pages replace this screen inside its
 * own container. The help and legal pages open in WebViewAccountActivity with a page type extra,
 * and logout is left to AppUtils. The handlers read views the binding assigns, so they work only
 * after the binding has run.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.activity.WebViewAccountActivity;

import unnamed.AppUtils;
import unnamed.BaseFragment;

/**
 * Account settings (quality, subtitles, mobile data, devices, legal pages, logout), written from
 * its binding, ConfigurationAccountFragment_ViewBinding: the fields it sets and the clicks it
 * calls. Nothing in the app opens it.
 */
public class ConfigurationAccountFragment extends BaseFragment {

    /**
     * The binding fills these from the fragment's layout, which is why they are public and not
     * final; the toggle handlers read mLinearOptionsCalidad and mLinearOptionsSubtitle from here.
     */
    public LinearLayout mLinearDataMobile;
    public Switch mSwitchDataMobile;
    public TextView mTextViewUser;
    public TextView mTextViewEmail;
    public TextView mTextViewAccount;
    public LinearLayout mLinearOptionsRoot;
    public LinearLayout mLinearOptionsCalidad;
    public TextView mTextViewCalidad;
    public RadioGroup mRadioGroupCalidad;
    public RadioButton mRadioButtonAuto;
    public RadioButton mRadioButtonHigh;
    public RadioButton mRadioButtonMedium;
    public RadioButton mRadioButtonLow;
    public LinearLayout mLinearOptionsSubtitle;
    public TextView mTextViewSubtitle;
    public RadioGroup mRadioGroupSubtitle;
    public RadioButton mRadioButtonSubtitleEs;
    public RadioButton mRadioButtonSubtitleEn;
    public RadioButton mRadioButtonSubtitlePr;
    public RadioButton mRadioButtonSubtitleFr;
    public LinearLayout mLinearAdminDevices;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_configuration_account;
    }

    public void onClickAdminDevices() {
        showPage(AdminDevicesFragment.newInstance());
    }

    public void onClickCalidad() {
        toggle(mLinearOptionsCalidad);
    }

    public void onClickSubtitle() {
        toggle(mLinearOptionsSubtitle);
    }

    public void onClickQuestions() {
        openWebPage(0);
    }

    public void onClickTerm() {
        openWebPage(4);
    }

    public void onClickPrivacy() {
        openWebPage(3);
    }

    public void onClickAbout() {
        showPage(AboutFragment.newInstance());
    }

    public void onClickLogout() {
        AppUtils.logout(getActivity());
    }

    /**
     * Switches only between VISIBLE and GONE, so a closed list takes no room; a view left
     * INVISIBLE counts as not visible and becomes VISIBLE.
     */
    private static void toggle(View options) {
        options.setVisibility(options.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * The page takes this one's place in its container; back returns here.
     */
    private void showPage(Fragment page) {
        // The container id comes from this fragment's parent view, so the view must be attached to
        // a parent that has an id; addToBackStack(null) is what lets back undo the replace.
        getParentFragmentManager().beginTransaction()
                .replace(((ViewGroup) requireView().getParent()).getId(), page)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The type is WebViewAccountFragment's page type.
     */
    private void openWebPage(int type) {
        startActivity(new Intent(getActivity(), WebViewAccountActivity.class).putExtra(WebViewAccountActivity.EXTRA_TYPE, type));
    }
}
