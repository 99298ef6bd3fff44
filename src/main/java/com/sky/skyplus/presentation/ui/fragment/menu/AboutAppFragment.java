/*
 * Shows the app's version label and the device name on an about screen by filling two bound text
 * views once the views are initialised.
 */
package com.sky.skyplus.presentation.ui.fragment.menu;

import android.widget.TextView;

import butterknife.BindView;

import com.sky.skyplus.R;

import unnamed.AppUtils;
import unnamed.BaseFragment;

public class AboutAppFragment extends BaseFragment {

    @BindView(R.id.tv_version)
    public TextView mTextViewVersion;

    @BindView(R.id.tv_device)
    public TextView mTextViewDevice;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about_app;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The label is "V", then the version string, then "at" on a television or "a" elsewhere;
        // for example, a version string of 5.1 on a TV reads V5.1at.
        mTextViewVersion.setText("V" + getString(R.string.version_code) + (AppUtils.isTelevision() ? "at" : "a"));
        mTextViewDevice.setText(AppUtils.getDeviceName());
    }

}
