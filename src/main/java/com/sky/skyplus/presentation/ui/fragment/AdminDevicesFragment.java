/*
 * Manages the devices registered for the current profile. reloadDevices, onDeviceDelete and
 * renameDevice each derive a shortened user id from the profile and ask AdminDevicesPresenter to
 * load, delete or rename. The presenter answers through the AdminDevicesView methods, and delete
 * or update results trigger a reload followed by a snackbar. UserDevicesAdapter is given this
 * fragment and the same userDevices list that these methods fill.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Brightcove.UserDevice;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdminDevicesPresenter;
import unnamed.BaseAssetFragment;
import unnamed.GigyaProfileManager;
import unnamed.UserDevicesAdapter;

public class AdminDevicesFragment extends BaseAssetFragment<AdminDevicesPresenter.AdminDevicesView, AdminDevicesPresenter> implements AdminDevicesPresenter.AdminDevicesView {

    @BindView(R.id.recyclerview_user_devices) public RecyclerView mRecyclerUserDevices;
    @BindView(R.id.empty_devices) public TextView mEmptyText;

    /**
     * Filled in place rather than replaced, because the adapter holds this same list instance.
     */
    public List<UserDevice> userDevices = new ArrayList<>();
    public UserDevicesAdapter devicesAdapter;

    public static AdminDevicesFragment newInstance() {
        Bundle args = new Bundle();
        AdminDevicesFragment fragment = new AdminDevicesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AdminDevicesPresenter createPresenter() {
        return new AdminDevicesPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_admin_devices;
    }

    public void reloadDevices() {
        userDevices.clear();

        // Keeps only the first two '-'-separated parts of the profile id, so "ab-cd-ef-12" becomes
        // "ab-cd". An id without '-' makes split[1] throw ArrayIndexOutOfBoundsException.
        // onDeviceDelete and renameDevice repeat the same derivation.
        String userId = GigyaProfileManager.getCurrentProfile().getId();
        String[] split = userId.split("-");
        userId = split[0] + "-" + split[1];
        presenter.loadUserDevices("YOUR_BRIGHTCOVE_ACCOUNT_ID", userId);
    }

    public void setupRecyclerView() {
        mRecyclerUserDevices.setHasFixedSize(true);
        mRecyclerUserDevices.setNestedScrollingEnabled(false);
        mRecyclerUserDevices.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        devicesAdapter = new UserDevicesAdapter(this, userDevices);
        mRecyclerUserDevices.setAdapter(devicesAdapter);
    }

    @Override
    public void onUserDevicesLoaded(List<UserDevice> devices) {
        // On a null or empty result the list stays as it is, which after reloadDevices means
        // empty, and the empty text is shown.
        if (devices != null && devices.size() > 0) {
            mEmptyText.setVisibility(View.GONE);
            userDevices.clear();
            userDevices.addAll(devices);
        } else {
            mEmptyText.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on each call, so the current list contents appear without a
        // notify call.
        setupRecyclerView();
    }

    @Override
    public void onDeviceDeleted() {
        reloadDevices();
        showSnackbar(R.string.deleted_device);
    }

    @Override
    public void onDeviceUpdated() {
        reloadDevices();
        showSnackbar(R.string.updated_device);
    }

    @Override
    public void onDeviceActionStarted(View deviceAnchor, ProgressBar progressBar, Object device) {
        // The anchor, progress bar and device are stored in inherited fields before showDeviceMenu
        // runs.
        this.deviceAnchor = deviceAnchor;
        this.progressBar = progressBar;
        this.device = device;

        // An anchor without a tag hides the toolbar. A tagged anchor is hidden instead and its
        // progress bar, if present, is shown.
        if (deviceAnchor.getTag() == null) {
            hideToolbar();
        } else {
            this.deviceAnchor.setVisibility(View.GONE);
            if (this.progressBar != null)
                this.progressBar.setVisibility(View.VISIBLE);
        }
        showDeviceMenu();

    }

    @Override
    public void setLoading(boolean visible) {
        if (visible) {
            hideToolbar();
        } else {
            dismissProgressIndicator();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Returns early when detached, because the Toast below needs a context.
        if (getContext() == null) return;
        // The current list is redrawn, and the empty text reflects whether the list is empty. The
        // toast prefers the localized message and falls back to toString.
        mEmptyText.setVisibility(userDevices.isEmpty() ? View.VISIBLE : View.GONE);
        setupRecyclerView();
        String message = throwable.getLocalizedMessage() != null ? throwable.getLocalizedMessage() : throwable.toString();
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDevicesRefresh() {
        reloadDevices();
    }

    @Override
    public void onDeviceDelete(String deviceId) {
        // The list is cleared before the call, so the next load refills it from scratch.
        userDevices.clear();

        String userId = GigyaProfileManager.getCurrentProfile().getId();
        String[] split = userId.split("-");
        userId = split[0] + "-" + split[1];
        presenter.deleteUserDevice("YOUR_BRIGHTCOVE_ACCOUNT_ID", userId, deviceId);
    }

    @Override
    public void renameDevice(String id, String name) {
        String userId = GigyaProfileManager.getCurrentProfile().getId();
        String[] split = userId.split("-");
        userId = split[0] + "-" + split[1];
        presenter.updateUserDevice("YOUR_BRIGHTCOVE_ACCOUNT_ID", userId, id, name);
    }
}
