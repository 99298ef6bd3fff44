/*
 * Shows two contact entries. Tapping the WhatsApp entry opens a web address in a viewer, and
 * tapping the customer-service entry places a phone call to the number displayed on screen. The
 * call is made directly when CALL_PHONE is already granted; otherwise the permission is requested
 * first. Both taps do nothing when AppUtils.isTelevision() returns true. The cleaned number is
 * kept in a field so the permission callback registered in onCreate can dial it after the user
 * grants access.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.skyplus.R;

import unnamed.AppUtils;
import unnamed.BaseFragment;

public class ContactFragment extends BaseFragment {

    @BindView(R.id.tv_whatsapp_number)
    public TextView tvWhatsAppNumber;
    @BindView(R.id.tv_client_service_number)
    public TextView tvServiceClientNumber;

    /**
     * Created in onCreate and set to null in onDestroy. callWithPermission makes no request while
     * it is null.
     */
    public ActivityResultLauncher<String> permissionLauncher;

    /**
     * Holds the last cleaned number between the tap and the asynchronous permission result.
     */
    public String phoneNumber;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity result launchers must be registered before the fragment starts, which is why
        // this happens in onCreate. The callback dials only when the permission was granted; a
        // denial does nothing.
        permissionLauncher = registerForActivityResult(new RequestPermission(), result -> {
            if (result) {
                callNumber(phoneNumber);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        permissionLauncher = null;
    }

    @OnClick(R.id.whatsapp_container)
    public void onWhatsAppContainerClicked(View view) {
        if (AppUtils.isTelevision())
            return;
        openWhatsApp();
    }

    @OnClick(R.id.client_service_container)
    public void onClientServiceContainerClicked(View view) {
        if (AppUtils.isTelevision())
            return;

        phoneNumber = tvServiceClientNumber.getText().toString();
        if (phoneNumber != null) {
            // Removes every space, so a displayed "55 1234 5678" becomes "5512345678" before it
            // goes into the tel: URI.
            phoneNumber = phoneNumber.trim().replace(" ", "");
        }
        callWithPermission(phoneNumber);
    }

    public final void callWithPermission(String phoneNumber) {
        int permissionCheck = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            callNumber(phoneNumber);
            return;
        }
        if (permissionLauncher != null) {
            permissionLauncher.launch(Manifest.permission.CALL_PHONE);
        }

    }

    public final void openWhatsApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://short.example/whatsapp")));
    }

    public final void callNumber(String phoneNumber) {
        // ACTION_CALL places the call without going through the dialer, which is why CALL_PHONE
        // has to be granted first.
        Intent intentCallPhoneNumber = new Intent(Intent.ACTION_CALL);
        intentCallPhoneNumber.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intentCallPhoneNumber);
    }

}
