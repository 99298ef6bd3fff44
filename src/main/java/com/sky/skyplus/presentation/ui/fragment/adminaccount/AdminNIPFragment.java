/*
 * Lets the user pick a maximum content rating and create or disable a parental-control NIP, then
 * sends both to ParentalControlUpdater. Rating taps set selectedRating and move the highlight. The
 * config button opens ConfigureNIPActivity through the disable or create launcher, depending on
 * the stored status, and the result records a pending pcStatus and pinValue. Save checks for
 * pending changes. Without a new PIN, it first runs a confirmation launch whose result supplies
 * the PIN. The presenter answers with onUpdateSuccess or onUpdateError, and accepting the success
 * dialog, or pressing Cancel, is reported to the host through OnNipActionListener.
 */
package com.sky.skyplus.presentation.ui.fragment.adminaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.presentation.ui.activity.ConfigureNIPActivity;
import com.sky.skyplus.presentation.ui.widgets.CustomDialogProgressIndicator;

import java.util.Objects;

import unnamed.BaseAssetFragment;
import unnamed.ErrorDialogFragment;
import unnamed.GigyaProfileManager;
import unnamed.ParentalControlUpdater;
import unnamed.RatingFormatter;

public class AdminNIPFragment extends BaseAssetFragment<ParentalControlUpdater.ParentalControlView, ParentalControlUpdater> implements ParentalControlUpdater.ParentalControlView, View.OnClickListener {
    @BindView(R.id.tv_rating_a)
    public Button mA; // G
    @BindView(R.id.tv_rating_b)
    public TextView mB; // PG
    @BindView(R.id.tv_rating_b15)
    public TextView mB15; // PG13
    @BindView(R.id.tv_rating_c)
    public TextView mC; // R
    @BindView(R.id.tv_rating_d)
    public TextView mD; // NC17

    /**
     * updateNipViews highlights the child at getRatingIndex, so this container's children must be
     * the five rating views in the order G, PG, PG13, R, NC17.
     */
    @BindView(R.id.container_rating_buttons)
    public ViewGroup containerRatingButtons;

    @BindView(R.id.tv_rating_value)
    public TextView mTextViewRatingValue;

    @BindView(R.id.tv_nip_value)
    public TextView mTextViewNipValue;

    @BindView(R.id.btn_config_nip)
    public Button mButtonConfigNip;

    @BindView(R.id.btn_cancel)
    public Button mButtonCancel;

    @BindView(R.id.btn_save)
    public Button mButtonSave;

    public CustomDialogProgressIndicator progressDialog;

    public UserProfile userProfile;
    public UserGigya userGigya;

    /**
     * selectedRating holds the pending rating. pinValue holds the PIN from the last
     * ConfigureNIPActivity result, or null. pcStatus holds the pending status: 1 for active, 0 for
     * off, or -1 when user data has none. saving is true while an update is outstanding.
     */
    public String selectedRating = null;
    public String pinValue = null;
    public int pcStatus = 0;
    public boolean saving = false;

    public ActivityResultLauncher<Intent> disableNipLauncher;
    public ActivityResultLauncher<Intent> createNipLauncher;
    public ActivityResultLauncher<Intent> confirmNipLauncher;

    public interface OnNipActionListener {
        void onNipCancelled();
        void onNipSaved();
    }

    /**
     * The host sets this listener, and it may be null, so every callback checks it first.
     */
    public OnNipActionListener listener;

    public void setNipListener(OnNipActionListener listener) {
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_admin_nip;
    }

    @Override
    public ParentalControlUpdater createPresenter() {
        return new ParentalControlUpdater();
    }

    @Override
    public void initViews() {
        mA.setOnClickListener(this);
        mB.setOnClickListener(this);
        mB15.setOnClickListener(this);
        mC.setOnClickListener(this);
        mD.setOnClickListener(this);

        mButtonConfigNip.setOnClickListener(this);
        mButtonCancel.setOnClickListener(this);
        mButtonSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rating_a:
                // These strings must match the cases in getRatingIndex. saveNipChanges also
                // compares them with the stored maxRating to detect a change.
                selectedRating = "G";
                selectRatingView(v);
                break;
            case R.id.tv_rating_b:
                selectedRating = "PG";
                selectRatingView(v);
                break;
            case R.id.tv_rating_b15:
                selectedRating = "PG13";
                selectRatingView(v);
                break;
            case R.id.tv_rating_c:
                selectedRating = "R";
                selectRatingView(v);
                break;
            case R.id.tv_rating_d:
                selectedRating = "NC17";
                selectRatingView(v);
                break;
            case R.id.btn_config_nip:
                Intent intent = new Intent(getActivity(), ConfigureNIPActivity.class);
                // Both flows open the same activity with no extras, and only the callback differs.
                // The choice follows the stored status, not the pending pcStatus.
                if (isNipActive()) {
                    disableNipLauncher.launch(intent);
                } else {
                    createNipLauncher.launch(intent);
                }
                break;
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onNipCancelled();
                }
                break;
            case R.id.btn_save:
                saveNipChanges();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound while the base class inflates the layout, so that comes first.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // One progress dialog is created per view creation and dismissed in onDestroyView.
        progressDialog = new CustomDialogProgressIndicator(getContext());
        int width = getResources().getDisplayMetrics().widthPixels;
        // On screens 480 px wide or less, the first rating button's height is set to 20 px, since
        // setHeight takes pixels.
        if (width <= 480) {
            mA.setHeight(20);
        }
        // loadNipState dereferences userGigya.getData(), so these reads must come first and must
        // return a user with data.
        userProfile = GigyaProfileManager.getCurrentProfile();
        userGigya = GigyaProfileManager.getGigyaUser();

        disableNipLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onDisableNipResult
        );

        createNipLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onCreateNipResult
        );

        confirmNipLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onConfirmNipResult
        );

        // Pending state is reset from stored data each time the view is created.
        loadNipState();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        userProfile = GigyaProfileManager.getCurrentProfile();
        userGigya = GigyaProfileManager.getGigyaUser();

        // Views are refreshed only when a current profile exists. Activity results land before
        // this, so their new text shows here.
        if (userProfile == null) return;

        updateNipViews();
    }

    @Override
    public void showLoading() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before super tears down the view.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    // -----------------------------
    // Nip state
    // -----------------------------
    public final void loadNipState() {
        pinValue = null;
        // -1 differs from both stored values. If stored data has no status, Objects.equals(-1,
        // null) is false in saveNipChanges, so the status counts as changed.
        pcStatus = (userGigya.getData().getPcStatus() != null)
                ? userGigya.getData().getPcStatus()
                : -1;
        selectedRating = userGigya.getData().getMaxRating();
    }

    public final boolean isNipActive() {
        Integer pc = userGigya.getData().getPcStatus();
        // This reads the stored status, so it stays unchanged by a pending create or disable until
        // the user data is reloaded.
        return (pc != null && pc == 1);
    }

    public final String getRatingLabel() {
        String rating = userGigya.getData().getMaxRating();
        if (rating == null) return "Sin definir";
        return RatingFormatter.format(rating);
    }

    /**
     * Every child is deselected first. An unrecognised rating gives -1, which leaves none
     * highlighted.
     */
    public final void updateNipViews() {
        // reset
        for (int index = 0; index < containerRatingButtons.getChildCount(); index++) {
            containerRatingButtons.getChildAt(index).setSelected(false);
        }

        // preselección visual desde estado / selección actual
        if (selectedRating != null) {
            int index = getRatingIndex(selectedRating);
            if (index >= 0) {
                containerRatingButtons.getChildAt(index).setSelected(true);
            }
        }

        mTextViewRatingValue.setText(getRatingLabel());

        String nipText;
        // For example, with the NIP stored active and a PIN returned from the disable flow, the
        // text asks the user to press Save to remove the NIP.
        if (isNipActive()) {
            nipText = pinValue != null
                    ? "Presiona Guardar para eliminar el NIP"
                    : "NIP Activo";
        } else {
            nipText = pinValue != null
                    ? "Presiona Guardar para salvar tus tus cambios"
                    : "Tu cuenta no tiene un NIP activo";
        }

        mTextViewNipValue.setText(nipText);
        mButtonConfigNip.setText(isNipActive() ? "Desactivar" : "Crear");
    }

    /**
     * A cancelled launch clears pinValue but leaves pcStatus as it was.
     */
    public final void onDisableNipResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            pcStatus = 0;
            // On RESULT_OK the result intent is expected to carry data holding the PIN.
            pinValue = result.getData().getStringExtra("RESULT_PIN");
            mButtonSave.requestFocus();
        } else {
            pinValue = null;
        }
    }

    public final void onCreateNipResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            pcStatus = 1;
            pinValue = result.getData().getStringExtra("RESULT_PIN");
            mButtonSave.requestFocus();
        } else {
            pinValue = null;
        }
    }

    public final void onConfirmNipResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            pinValue = result.getData().getStringExtra("RESULT_PIN");
            saving = true;
            // The confirmed PIN is sent with the pending rating and status.
            presenter.updateParentalData(pinValue, selectedRating, pcStatus);
        } else {
            Toast.makeText(getActivity(), "No se ha confirmado el NIP para guardar los cambios", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks run in order: in-flight guard, a PIN must exist or already be active, something must
     * differ, then either confirm or send. For example, stored status 1 and rating "PG" with "R"
     * picked and no new PIN: status equal, rating differs, pinValue null, so confirmation is
     * launched and its result sends (pin, "R", 1).
     */
    public void saveNipChanges() {
        if (saving) {
            return;
        }

        if (pinValue == null && !isNipActive()) {
            Toast.makeText(getActivity(), "No se ha configurado un NIP", Toast.LENGTH_SHORT).show();
            return;
        }

        if (Objects.equals(pcStatus, userGigya.getData().getPcStatus()) && Objects.equals(selectedRating, userGigya.getData().getMaxRating())) {
            Toast.makeText(getActivity(), "No hay cambios por guardar", Toast.LENGTH_SHORT).show();
            return;
        }

        // Sin un NIP nuevo se pide confirmar el NIP actual
        if (pinValue == null) {
            Intent intent = new Intent(getActivity(), ConfigureNIPActivity.class);
            // This extra puts the activity into confirmation mode, and onConfirmNipResult receives
            // its PIN.
            intent.putExtra("EXTRA_IS_FOR_CONFIRMATION", true);
            confirmNipLauncher.launch(intent); // jala el pinValue
            return;
        }

        saving = true;
        presenter.updateParentalData(pinValue, selectedRating, pcStatus);
    }

    @Override
    public void onUpdateSuccess() {
        // The flag is cleared before the attachment check, so a late result still unblocks later
        // saves.
        saving = false;

        if (!isAdded()) {
            return;
        }

        ErrorDialogFragment errorDialog = new ErrorDialogFragment("Se han guardado los cambios");
        errorDialog.setPositiveButton("Aceptar", this::onSuccessDialogAccepted);
        errorDialog.show(getParentFragmentManager(), null);
        // The refreshed labels come from stored user data.
        updateNipViews();
    }

    @Override
    public void onUpdateError() {
        saving = false;

        if (!isAdded()) {
            return;
        }

        ErrorDialogFragment errorDialog = new ErrorDialogFragment("Ha ocurrido un error inesperado, intenta de nuevo más tarde");
        errorDialog.show(getParentFragmentManager(), null);
    }

    @Override
    public void showError(Throwable error) {
        // Any presenter error is handled like a failed update.
        onUpdateError();
    }

    private void onSuccessDialogAccepted(View v) {
        if (listener != null) {
            listener.onNipSaved();
        }
    }

    /**
     * Deselect all the children, then select only the tapped view; a null view leaves none
     * selected.
     */
    public final void selectRatingView(View selectedView) {
        for (int index = 0; index < containerRatingButtons.getChildCount(); index++) {
            containerRatingButtons.getChildAt(index).setSelected(false);
        }
        if (selectedView != null) {
            selectedView.setSelected(true);
        }
    }

    /**
     * A switch on a null String throws NullPointerException, so callers must check for null first,
     * as updateNipViews does.
     */
    public final int getRatingIndex(String rating) {
        switch (rating) {
            case "G":
                return 0;
            case "PG":
                return 1;
            case "PG13":
                return 2;
            case "R":
                return 3;
            case "NC17":
                return 4;
            default:
                return -1;
        }
    }



}
