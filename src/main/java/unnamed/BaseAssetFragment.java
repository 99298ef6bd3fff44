/*
 * Serves as a base fragment that turns a tapped catalogue item into the right next step: playback,
 * a detail screen, an external app, or a favourite or reminder change. Subclasses set the shared
 * fields `item` and `device` before calling `showAssetMenu` or `showDeviceMenu`. The popup choices
 * then call `addToFavorites`, `toggleNotification`, `shareAsset` or the device dialog, which in
 * turn call the empty hook methods the subclass overrides. `playContent` and `playAssetAtTime`
 * first pass a mobile-data, network and root gate. `playContent` also stores `content` so that
 * `onUrlResponse` can launch it later. The presenter is started in `onActivityCreated` and stopped
 * in `onDestroyView`.
 */
package unnamed;

import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Brightcove.UserDevice;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.prime.PrimeAsset;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.activity.BrightcovePlayerActivity;
import com.sky.skyplus.presentation.ui.activity.DetailBrightcovePlayerActivity;
import com.sky.skyplus.presentation.ui.base.BaseActivity;
import com.sky.skyplus.presentation.ui.base.BaseActivityWithPresenter;

import java.io.Serializable;
import java.util.Calendar;

/**
 * V and P bind the fragment to a presenter of the matching view type. The inherited `presenter`
 * and `rootView` members are used without being assigned here, so a subclass must have them set up
 * by its parent before the lifecycle and snackbar methods run.
 */
public  abstract class BaseAssetFragment<V extends MvpView, P extends BasePresenter<V>>  extends BaseMvpFragment<V, P> {

    /**
     * Optional progress bar. The menu methods check it for null and then hide it or make it fully
     * transparent before a popup opens.
     */
    public ProgressBar progressBar;
    /**
     * Anchor view for the device popup. `showDeviceMenu` makes it visible and uses it without a
     * null check, so it must be bound before that call.
     */
    public View deviceAnchor;
    /**
     * Anchor view for the asset popup. Its tag being null or not chooses whether `showAssetMenu`
     * opens a popup or toggles the favourite straight away.
     */
    public View assetAnchor;

    /**
     * Obtained in `onCreate` and used only by `toggleKeyboard`, so that method is usable only
     * after `onCreate` has run.
     */
    public InputMethodManager inputMethodManager;
    /**
     * Each dialog helper replaces this field with a new builder, so it holds only the most recent
     * one.
     */
    public AlertDialog.Builder alertBuilder;
    /**
     * Holds the latest snackbar. Its OK action looks up this field at tap time to dismiss it.
     */
    public Snackbar snackbar;
    /**
     * Icon whose drawable `toggleNotification` swaps between the two reminder states. The swap
     * happens only when it is an `ImageView`; any other view or null is left alone.
     */
    public View iconView;
    /**
     * Returned by ButterKnife in `bindViews` and released in `unbindViews`. It stays null if
     * binding never happened.
     */
    public Unbinder unbinder;

    /**
     * Device the device popup acts on. Only a `UserDevice` gets titled menu items and working
     * click actions.
     */
    public Object device;
    /**
     * Item the asset popup and its actions work on. Only `Asset` and `Content` are handled; any
     * other object gets no menu changes and no action.
     */
    public Object item;

    /**
     * Set by `playContent` to the last non-live, non-series `Content` just before its id is
     * played. `onUrlResponse` later reads it.
     */
    public Content content;
    /**
     * True between `onResume` and `onPause`. Nothing in this class reads it, so it is there for
     * subclasses to check.
     */
    public boolean resumed = false;
    /**
     * Set just before each favourite hook is called. It is false when the item is already a
     * favourite and an id-based hook follows, and true when it is not and an object-based hook
     * follows.
     */
    public boolean isPlaceholder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // `getActivity()` is dereferenced directly, which relies on the fragment being attached
        // when `onCreate` runs.
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @Override
    public void bindViews(View v) {
        // The returned unbinder is kept so that `unbindViews` can release the bindings later.
        unbinder = ButterKnife.bind(this, v);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter may be absent, so it is started only when present, and only after the host
        // activity exists.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the start in `onActivityCreated`, so the presenter stops whenever the view is
        // torn down, under the same null guard.
        if(presenter!=null)
            presenter.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }


    /**
     * No-op hooks that subclasses override. The menu, favourite and device code below call them
     * with ids or objects chosen from the current `item` or `device`.
     */
    public void renameDevice(String id, String name){}
    public void onDeviceDelete(String id){}
    public void onAssetSelected(Asset ass){}
    public void onContentSelected(Content cnt){}
    public void onAssetIdSelected(String id){}
    public void onToolboxIdSelected(String id){}

    /**
     * Called by `playContent` with either a toolbox id from asset metadata or a `Content` id. Here
     * it does nothing.
     */
    public void onPlayIdSelected(String id){}




    /**
     * Launches with the `content` field that `playContent` stored before requesting playback. If
     * no content was stored, the field's current value, possibly null, is passed.
     */
    public  void onUrlResponse( ResponseUrlToolbox data){

        ToolboxUtils.launchFromFragment(data,content,BaseAssetFragment.this);
    }

    /**
     * Muestar loading
     *
     * @param message
     */
    public void showLoading(int message) {
        // When getActivity() is neither base activity type, nothing is shown.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressIndicator();
        }else if (getActivity() instanceof BaseActivityWithPresenter) {
            ((BaseActivityWithPresenter) getActivity()).showProgressIndicator();
        }
    }

    /**
     * Muestar loading
     *
     * @param message
     */
    public void showMessage(String message) {
        // Same routing as showLoading: no message when getActivity() is neither base activity type.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showMessage(message);
        }else if (getActivity() instanceof BaseActivityWithPresenter) {
            ((BaseActivityWithPresenter) getActivity()).showMessage(message);
        }
    }

    /**
     * Ocultar loading
     */
    public void dismissProgressIndicator() {

        // Same routing: nothing is hidden when getActivity() is neither base activity type.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressIndicator();
        } else if (getActivity() instanceof BaseActivityWithPresenter) {
            ((BaseActivityWithPresenter) getActivity()).dismissProgressIndicator();
        }
    }
    /**
     * Muestar alerta
     *
     * @param alert
     */
    public void showDialog(String alert, int action, DialogInterface.OnClickListener listener) {
        // The dialog is shown only while attached to an activity. It cannot be cancelled by back
        // or an outside tap, so the single button is the only way out.
        if (getActivity() != null) {
            alertBuilder = new AlertDialog.Builder(getActivity());
            alertBuilder.setCancelable(false);
            alertBuilder.setMessage(alert);
            alertBuilder.setPositiveButton(action, listener);
            alertBuilder.create();
            alertBuilder.show();
        }
    }

    /**
     * Muestar alerta de error
     *
     * @param id - ID de Recurso
     */
    public void showErrorDialog(int id) {
        // Unlike `showDialog`, this one stays cancellable. The OK button has a null listener, so
        // tapping it just closes the dialog.
        if (getActivity() != null) {
            alertBuilder = new AlertDialog.Builder(getActivity());
            alertBuilder.setMessage(id);
            alertBuilder.setPositiveButton(R.string.dialogs_ok, null);
            alertBuilder.create();
            alertBuilder.show();
        }
    }

    /**
     * Same as `showErrorDialog` but takes literal text instead of a string resource id.
     */
    public void showErrorMessage(String error) {
        if (getActivity() != null) {
            alertBuilder = new AlertDialog.Builder(getActivity());
            alertBuilder.setMessage(error);
            alertBuilder.setPositiveButton(R.string.dialogs_ok, null);
            alertBuilder.create();
            alertBuilder.show();
        }
    }

    /**
     * Muestar alerta de confirmación
     */
    public void showConfirmDialog(String alert, int action, DialogInterface.OnClickListener listener, int action2, DialogInterface.OnClickListener listener2) {

        // Non-cancellable two-button dialog. The title is fixed to one resource whatever the
        // message is. The user must pick the positive or the negative action.
        if (getActivity() != null) {
            alertBuilder = new AlertDialog.Builder(getActivity());
            alertBuilder.setCancelable(false);
            alertBuilder.setMessage(alert);
            alertBuilder.setPositiveButton(action, listener);
            alertBuilder.setNegativeButton(action2, listener2);
            alertBuilder.create();
            alertBuilder.setTitle(R.string.dialog_recover_password_v2_title);
            alertBuilder.show();
        }

    }

    /**
     * Mostrar SnackBar
     *
     * @param id
     */
    public void showSnackbar(int id) {

        // `Snackbar.make` needs `rootView` and resources from an attached fragment, so nothing is
        // shown once the fragment is detached.
        if (! isAdded()) {
            return;
        }
        // The OK action dismisses whatever snackbar the field holds when it is tapped.
        snackbar = Snackbar.make(rootView, id, Snackbar.LENGTH_LONG)
                .setAction(R.string.error_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
        snackbar.show();
    }

    /**
     * Mostrar SnackBar
     *
     * @param id
     */
    public void showSnackbarError(String id) {
        // Maps known low-level network error texts to the generic network message and shows any
        // other text unchanged. For example, a message containing the unable-to-resolve-host text
        // becomes the `error_network` string, while "Este contenido no se puede compartir" is
        // shown as given.
        String msg =id;
        // The SSL case must match the whole text exactly. The later cases only need to appear
        // somewhere inside the message, so a longer error that contains one of them still maps to
        // the network message.
        if(id.equals(getString(R.string.error_SSL_handshake_timed_out ))){
            msg = getString(R.string.error_network);
        }else  if(id.contains(getString(R.string.error_unable_resolve_host))){
            msg = getString(R.string.error_network);
        }else  if(id.contains(getString(R.string.error_no_address_hostname))){
            msg = getString(R.string.error_network);
        }else  if(id.contains(getString(R.string.error_timeout))){
            msg = getString(R.string.error_network);
        }else  if(id.contains(getString(R.string.error_failed_to_connect_to))){
            msg = getString(R.string.error_network);
        }
        // Same snackbar setup as `showSnackbar`, but built from the resolved text rather than a
        // resource id.
        snackbar = Snackbar.make(rootView, msg, Snackbar.LENGTH_LONG)
                .setAction(R.string.error_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
        snackbar.show();
    }

    /**
     * Builds a rename dialog from a layout. Both buttons go to `handleDeviceNameAction`, which
     * tells them apart by view id, so the device id travels to `renameDevice` through the lambda.
     */
    public void showUpdateDeviceDialog(String id) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        View v = getLayoutInflater().inflate(R.layout.dialog_update_device_name, null);
        builder.setView(v);
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        TextInputLayout tilLayout = v.findViewById(R.id.til_device_dialog);
        EditText etText = v.findViewById(R.id.et_device_dialog);
        v.findViewById(R.id.btn_accept_dialog).setOnClickListener(view -> handleDeviceNameAction(tilLayout, etText, id, dialog, view));
        v.findViewById(R.id.btn_cancel_dialog).setOnClickListener(view -> handleDeviceNameAction(tilLayout, etText, id, dialog, view));
        // `getWindow()` is used after `create()`, when the dialog already has its window, to give
        // it a translucent background.
        dialog.getWindow().setBackgroundDrawableResource(R.color.black_60);
        // Not cancellable, so only the two buttons can close the rename dialog.
        dialog.setCancelable(false);
        // Once the dialog is on screen, a simulated tap on the field is queued so that the soft
        // keyboard opens without the user tapping.
        dialog.setOnShowListener(dialogInterface -> focusTextField(etText, dialogInterface));
        dialog.show();
    }

    /**
     * Any error from a previous attempt is cleared before the tap is handled. On accept, a blank
     * name such as "   " (which trims to empty) shows an error and keeps the dialog open. A
     * non-blank name calls `renameDevice` and closes the dialog.
     */
    private void handleDeviceNameAction(TextInputLayout tilLayout, EditText etText, String id, androidx.appcompat.app.AlertDialog dialog, View view) {
        // Clearing first means a successful retry after an empty attempt does not leave a stale
        // error under the field.
        tilLayout.setErrorEnabled(false);
        tilLayout.setError("");
        if (view.getId() == R.id.btn_accept_dialog) {
            String name = etText.getText().toString();
            if (name != null && !name.trim().isEmpty()) {
                // The name is passed exactly as typed. Only the emptiness test trims it, so "
                // Living TV " keeps its spaces.
                renameDevice(id, name);
                dialog.dismiss();
            } else {
                tilLayout.setErrorEnabled(true);
                tilLayout.setError(getString(R.string.error_empty_device_name));
            }
        } else {
            // Any view other than the accept button, here the cancel button, closes the dialog
            // without renaming.
            dialog.dismiss();
        }
    }

    /*Internal util method for @see showUpdateDeviceDialog. Posts a call to a method that simulates a tap on
    * the EditText, so that the soft keyboard will pop on device*/
    public static void focusTextField(final EditText etName, DialogInterface dialogInterface) {
        // `new Handler()` binds to the calling thread's looper. Posting the tap defers it until
        // after the current show callback returns, so the field is laid out and focusable when it
        // is touched.
        final Handler handler = new Handler();
        handler.post(() -> tapView(etName));
    }

    /**
     * Sends a down event and then an up event at coordinate (0,0) with the current uptime. This
     * makes the `EditText` react as if tapped, which focuses it and brings up the keyboard.
     */
    public static void tapView(EditText etName) {
        //Abre siempre el teclado
        etName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The matching up event completes the gesture. Without it the field would receive only a
        // press.
        etName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * When `active` is true the keyboard is forced on using the application window token.
     * Otherwise it is hidden using the view's own window token. This needs `inputMethodManager`
     * from `onCreate`.
     */
    public void toggleKeyboard(View view, boolean active) {
        if (active) {
            inputMethodManager.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        } else {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Routes to the host's `showProgressIndicator` using the same two activity checks as
     * `showLoading`. The asset menu calls it just before `addToFavorites`.
     */
    public void hideToolbar() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressIndicator();
        } else if (getActivity() != null && getActivity() instanceof BaseActivityWithPresenter) {
            ((BaseActivityWithPresenter) getActivity()).showProgressIndicator();
        }
    }
    /**
     * Checks the host type in the same order as the other routing helpers: `BaseActivity` first,
     * then `BaseActivityWithPresenter`.
     */
    public ToolbarHandler getToolbarHost() {
        // Returns null when getActivity() is neither base activity type.
        return getActivity() instanceof BaseActivity ? ((BaseActivity) getActivity()).getNavigationHandler()
                : getActivity() instanceof BaseActivityWithPresenter ? ((BaseActivityWithPresenter) getActivity()).getNavigationHandler()
                : null;
    }
    /**
     * Dispatches by runtime type through independent `instanceof` blocks checked in turn. Assets
     * and content go to a player, a detail screen or a play hook. Some provider assets go to an
     * external app. The network and root checks run first, and a mobile-data prompt is shown when
     * the user has not yet allowed mobile playback.
     */
    public void playContent(final Object element) {
        // Goes straight through when mobile data was already allowed or the device is not on a
        // mobile network. For example, with the preference unset on a mobile connection, the
        // confirmation dialog below is shown instead.
        if (LocalStorage.get(boolean.class, "DATA_MOBILE", Boolean.FALSE) || !AppUtils.isMobileNetwork(getActivity())) {
            // Connectivity is checked before the root check, so an offline rooted device sees the
            // network error.
            if (!AppUtils.isNetworkAvailable(getActivity())) {
                showErrorDialog(R.string.error_network);
            } else if (RootDetector.isRooted()) {
                showErrorDialog(R.string.error_root_device);
            } else {
                // Asset routing order: a placeholder that is live now is played by toolbox id;
                // otherwise an asset whose live start has passed opens the player; everything else
                // opens the detail screen.
                if (element instanceof Asset) {

                    Asset asset = (Asset) element;

                    // All of type "Placeholder" (in any letter case), non-null metadata, toolbox
                    // id, start and end, and a live-now window are required. If any is missing,
                    // the started check below is tried next.
                    if (asset.getType().equalsIgnoreCase("Placeholder")
                            && asset.getMetadata() != null
                            && asset.getMetadata().getToolboxId() != null
                            && asset.getMetadata().getLiveStartTime() != null
                            && asset.getMetadata().getLiveEndTime() != null
                            &&DateUtils.isLiveNow(asset.getMetadata().getLiveStartTime(),
                            asset.getMetadata().getLiveEndTime())) {

                            onPlayIdSelected(asset.getMetadata().getToolboxId());

                    }else if (asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null && DateUtils.hasStarted(asset.getMetadata().getLiveStartTime())) {
                        // The asset is handed to the player activity in the `BUNDLE_ASSET` extra.
                        Intent intent = new Intent(getActivity(), DetailBrightcovePlayerActivity.class);
                        intent.putExtra("BUNDLE_ASSET", asset);
                        // Reorder-to-front brings an existing player instance forward instead of
                        // stacking a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    } else {
                        // Non-live assets and assets whose start has not passed, or that lack a
                        // start time, go to `openDetail`.
                        openDetail(asset);
                    }
                }
                // The `Content` branch looks only at the first inner flight of the first flight
                // group: `getFlights().get(0).getFlights().get(0)`.
                if (element instanceof Content) {
                    Content content = (Content) element;

                    // A null `getLive()` counts as not live, so such content goes to the series or
                    // play branches.
                    if (content.getLive() != null && content.getLive()) {
                        // Live content needs at least one flight group. An empty or null list
                        // leads to the invalid-file error below.
                        if (content.getFlights()!=null&&content.getFlights().size() > 0) {
                            // If the first flight is on air now, the content id is played right
                            // away.
                            if (DateUtils.isFlightLiveNow(content.getFlights().get(0).getFlights().get(0).getStart(),
                                    content.getFlights().get(0).getFlights().get(0).getEnd())) {
                                onPlayIdSelected(content.getId());
                            }else if (content.getFlights().get(0).getFlights().get(0).getStart()!=null && content.getFlights().get(0).getFlights().get(0).getEnd()!=null) {

                                // The flight has both times but is not on air. Inside the player
                                // activity the id is still played; from any other screen the
                                // detail screen opens instead.
                                if (getActivity() instanceof BrightcovePlayerActivity) {
                                    onPlayIdSelected(content.getId());
                                }else{
                                    openDetail(content);
                                }
                            } else {
                                // Reached when the first flight lacks a start or an end and was
                                // not reported live now; the id is played anyway.
                                onPlayIdSelected(content.getId());
                            }
                        }else {
                            // Live content with no flight group cannot be placed in time, so an
                            // invalid-file error is shown.
                            showErrorDialog(R.string.error_player_invalid_file);
                        }
                    }else if(content.getContentType().equalsIgnoreCase("Serie") || content.getContentType().equalsIgnoreCase("Series")) {
                        // "Serie" or "Series", compared without regard to case, opens the detail
                        // screen instead of playing.
                        openDetail(content);
                    }else {
                        // The content is stored before the play hook runs, so that `onUrlResponse`
                        // can launch this same content when the URL arrives.
                        this.content=content;
                        onPlayIdSelected(content.getId());
                    }
                }
                // This provider's assets of type "at_show" or "at_season" open the detail screen;
                // every other type goes straight to the player.
                if (element instanceof OleAsset ) {
                    OleAsset asset = (OleAsset) element;
                    if(asset.getAssetType().equalsIgnoreCase("at_show")
                            ||asset.getAssetType().equalsIgnoreCase("at_season")) {
                        openDetail(asset);
                    }else {
                        Intent intent = new Intent(getActivity(), DetailBrightcovePlayerActivity.class);
                        intent.putExtra("BUNDLE_ASSET", asset);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    }
                }

                if (element instanceof VixAsset && ((VixAsset) element).getVov() != null) {
                    // The "deepLink" entry of getVov() is cast to String. An asset whose getVov()
                    // is null is skipped on this path.
                    Uri deepLink = Uri.parse((String) ((VixAsset) element).getVov().get("deepLink"));
                    // A view intent on the deep link is built for the external app.
                    Intent intent = new Intent(Intent.ACTION_VIEW, deepLink);
                    intent.setPackage("com.univision.prendetv");
                    // The intent is limited to one package. If that app is not installed,
                    // `startActivity` throws `ActivityNotFoundException` and the catch opens its
                    // store listing in a browser instead.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.univision.prendetv"));
                        startActivity(browserIntent);
                    }
                }


                if (element instanceof PrimeAsset ) {
                    PrimeAsset asset = (PrimeAsset) element;
                    // `replace` removes every ":MX" in the deep link before the fixed prefix is
                    // added. For example, "abc:MX" becomes "abc" after the prefix.
                    String urlDeepLink = "https://app.primevideo.com/"+asset.getDeepLink().replace(":MX", "");
                    // Marcador de referencia según el caso de uso de la recomendación
                    switch (asset.getThinkAnalyticsUseCaseId()) {
                        // "RECS/HERO" falls through to share the marker of "RECS/CAMPAINGS". Any
                        // id not listed reaches `default` and leaves the URL unchanged.
                        case "RECS/HERO":
                        case "RECS/CAMPAINGS":
                            urlDeepLink += "&refMarker=dvm_liv_SMX_mx_bd_s_edm";
                            break;
                        case "RECS/DONT_MISS":
                        case "RECS/MLT":
                        case "RECS/RFY":
                            urlDeepLink += "&refMarker=dvm_liv_SMX_mx_bd_s_rec";
                            break;
                        case "RECS/SEARCH":
                            urlDeepLink += "&refMarker=dvm_liv_SMX_mx_bd_s_src";
                            break;
                        default:
                            break;
                    }
                    Uri webpage = Uri.parse(urlDeepLink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    // Resolution is limited to the package in the `AmazonAppIds` constant. When
                    // that app is missing, the catch sends the user to its store listing built
                    // from the same package name.
                    intent.setPackage(AmazonAppIds.packageName);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AmazonAppIds.packageName));
                        startActivity(browserIntent);
                    }

                }
            }
        } else {
            // Custom confirmation dialog for mobile data. Accept saves the preference and runs the
            // same checks and dispatch. Cancel only closes it, so the next play request asks
            // again.
            Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.item_dialog_custom);
            TextView textView = (TextView) dialog.findViewById(R.id.dialog_text);
            textView.setText(R.string.error_changeDisableMobileNetwork);
            Button yesBtn = (Button) dialog.findViewById(R.id.dialog_button_accept);
            Button noBtn = (Button) dialog.findViewById(R.id.dialog_button_cancel);
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once stored as true, later calls pass the first gate directly and skip this
                    // dialog.
                    LocalStorage.put("DATA_MOBILE", true, true);
                    if (!AppUtils.isNetworkAvailable(getActivity())) {
                        showErrorDialog(R.string.error_network);
                    } else if (RootDetector.isRooted()) {
                        showErrorDialog(R.string.error_root_device);
                    } else {
                        // The `Asset`, `Content`, `OleAsset` and `PrimeAsset` routing repeats the
                        // direct path. The `VixAsset` block below follows different steps.
                        if (element instanceof Asset) {

                            Asset asset = (Asset) element;

                            if (asset.getType().equalsIgnoreCase("Placeholder")
                                    && asset.getMetadata() != null
                                    && asset.getMetadata().getToolboxId() != null
                                    && asset.getMetadata().getLiveStartTime() != null
                                    && asset.getMetadata().getLiveEndTime() != null
                            &&DateUtils.isLiveNow(asset.getMetadata().getLiveStartTime(),
                                    asset.getMetadata().getLiveEndTime())) {

                                onPlayIdSelected(asset.getMetadata().getToolboxId());

                            }else if (asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null && DateUtils.hasStarted(asset.getMetadata().getLiveStartTime())) {
                                Intent intent = new Intent(getActivity(), DetailBrightcovePlayerActivity.class);
                                intent.putExtra("BUNDLE_ASSET", asset);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                            } else {
                                openDetail(asset);
                            }
                        }
                        if (element instanceof Content) {
                            Content content = (Content) element;

                            if (content.getLive() != null && content.getLive()) {
                                if (content.getFlights()!=null&&content.getFlights().size() > 0) {
                                    if (DateUtils.isFlightLiveNow(content.getFlights().get(0).getFlights().get(0).getStart(),
                                            content.getFlights().get(0).getFlights().get(0).getEnd())) {
                                        onPlayIdSelected(content.getId());
                                    }else if (content.getFlights().get(0).getFlights().get(0).getStart()!=null && content.getFlights().get(0).getFlights().get(0).getEnd()!=null) {

                                        if (getActivity() instanceof BrightcovePlayerActivity) {
                                            onPlayIdSelected(content.getId());
                                        }else{
                                            openDetail(content);
                                        }
                                    } else {
                                        onPlayIdSelected(content.getId());
                                    }
                                }else {
                                    showErrorDialog(R.string.error_player_invalid_file);
                                }
                            }else if(content.getContentType().equalsIgnoreCase("Serie")||content.getContentType().equalsIgnoreCase("Series")) {
                                openDetail(content);
                            }else {
                                // The qualified field is needed here because the local `content`
                                // shadows it inside the anonymous listener.
                                BaseAssetFragment.this.content=content;
                                onPlayIdSelected(content.getId());
                            }
                        }


                        if (element instanceof OleAsset ) {
                            OleAsset asset = (OleAsset) element;
                            if(asset.getAssetType().equalsIgnoreCase("at_show")
                                    ||asset.getAssetType().equalsIgnoreCase("at_season")) {
                                openDetail(asset);
                            }else {
                                Intent intent = new Intent(getActivity(), DetailBrightcovePlayerActivity.class);
                                intent.putExtra("BUNDLE_ASSET", asset);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                            }
                        }

                        // This path checks whether the app is installed before anything else. If
                        // it is missing, the store opens. If it is present, the deep link is tried
                        // without a package restriction, and if that is skipped or fails, the app
                        // is opened directly.
                        if (element instanceof VixAsset ) {
                            VixAsset asset = (VixAsset) element;
                            if (AppUtils.findInstalledPackage(getContext(),"com.univision.prendetv") == null) {
                                AppUtils.openPlayStore(getContext(),"com.univision.prendetv");
                            }else{
                                if(asset.getVov()!=null){
                                    try {
                                        // Any exception from parsing or launching the deep link is
                                        // caught and ignored, which falls through to opening the
                                        // app.
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse((String)asset.getVov().get("deepLink")));
                                        getContext().startActivity(browserIntent);
                                        // The dialog is dismissed here, since return leaves
                                        // onClick before dialog.dismiss() below.
                                        dialog.dismiss();
                                        return;
                                    }catch (Exception e){
                                    }
                                }
                                // Reached when `getVov()` is null or the deep-link launch threw an
                                // exception.
                                AppUtils.openApp(getContext(),"com.univision.prendetv");
                            }
                        }

                        if (element instanceof PrimeAsset ) {

                            PrimeAsset asset = (PrimeAsset) element;

                            // As on the direct path, ":MX" is removed and the refMarker of the
                            // recommendation's use case is added.
                            String urlDeepLink = "https://app.primevideo.com/"+asset.getDeepLink().replace(":MX", "");
                            switch (asset.getThinkAnalyticsUseCaseId()) {
                                case "RECS/HERO":
                                case "RECS/CAMPAINGS":
                                    urlDeepLink += "&refMarker=dvm_liv_SMX_mx_bd_s_edm";
                                    break;
                                case "RECS/DONT_MISS":
                                case "RECS/MLT":
                                case "RECS/RFY":
                                    urlDeepLink += "&refMarker=dvm_liv_SMX_mx_bd_s_rec";
                                    break;
                                case "RECS/SEARCH":
                                    urlDeepLink += "&refMarker=dvm_liv_SMX_mx_bd_s_src";
                                    break;
                                default:
                                    break;
                            }
                            Uri webpage = Uri.parse(urlDeepLink);
                            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                            intent.setPackage(AmazonAppIds.packageName);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException anfe) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AmazonAppIds.packageName));
                                startActivity(browserIntent);
                            }
                        }
                    }
                    // Runs after every outcome, including the network and root error dialogs,
                    // which are separate windows and stay up.
                    dialog.dismiss();
                }
            });

            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes without storing the preference and without playing anything.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Uses the same mobile-data, network and root gate as `playContent`, but only for `Asset`. An
     * asset with at least one rendition opens at `time`. A null or empty rendition list shows the
     * invalid-file error. Any other type is silently ignored.
     */
    public void playAssetAtTime(double time, final Object element) {
        if (LocalStorage.get(boolean.class, "DATA_MOBILE", Boolean.FALSE) || !AppUtils.isMobileNetwork(getActivity())) {
            if (!AppUtils.isNetworkAvailable(getActivity())) {
                showErrorDialog(R.string.error_network);
            } else if (RootDetector.isRooted()) {
                showErrorDialog(R.string.error_root_device);
            } else {
                if (element instanceof Asset) {
                    Asset asset = (Asset) element;
                    // The rendition list is the only playability check on this path; live times
                    // are not considered.
                    if (asset.getRenditions() != null && asset.getRenditions().size() > 0) {
                        openDetailAtTime(asset, time);
                    } else {
                        showErrorDialog(R.string.error_player_invalid_file);
                    }
                }
            }
        } else {
            // Same confirmation dialog as in `playContent`. Accepting stores the preference and
            // repeats the asset-at-time checks.
            Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.item_dialog_custom);
            TextView textView = (TextView) dialog.findViewById(R.id.dialog_text);
            textView.setText(R.string.error_changeDisableMobileNetwork);
            Button yesBtn = (Button) dialog.findViewById(R.id.dialog_button_accept);
            Button noBtn = (Button) dialog.findViewById(R.id.dialog_button_cancel);
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores mobile-data consent before rechecking network and root, so consent is
                    // kept even if playback then fails.
                    LocalStorage.put("DATA_MOBILE", true, true);
                    if (!AppUtils.isNetworkAvailable(getActivity())) {
                        showErrorDialog(R.string.error_network);
                    } else if (RootDetector.isRooted()) {
                        showErrorDialog(R.string.error_root_device);
                    } else {
                        if (element instanceof Asset) {
                            Asset asset = (Asset) element;
                            if (asset.getRenditions() != null && asset.getRenditions().size() > 0) {
                                openDetailAtTime(asset, time);
                            } else {
                                showErrorDialog(R.string.error_player_invalid_file);
                            }
                        }
                    }
                    dialog.dismiss();
                }
            });

            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * From a detail or player screen, goes straight to the player with `BUNDLE_ASSET`. From any
     * other screen, opens the detail screen with `EXTRA_ELEMENT`. A non-`String`,
     * non-`Serializable` argument fails at the cast with `ClassCastException`.
     */
    public void openDetail(Object asset) {


        // Reorder-to-front in this branch reuses an already running player instead of adding
        // another one to the back stack.
        if (getActivity() instanceof AssetDetailActivity || getActivity() instanceof BrightcovePlayerActivity) {
            Intent intent = new Intent(getActivity(), DetailBrightcovePlayerActivity.class);
            intent.putExtra("BUNDLE_ASSET", (Serializable) asset);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
            // A `String` goes in as a string extra, so the receiver reads it with the string
            // getter rather than as a serializable.
            if(asset instanceof String){
                intent.putExtra("EXTRA_ELEMENT", (String)asset);
            }else{
                intent.putExtra("EXTRA_ELEMENT", (Serializable) asset);
            }
            startActivity(intent);
        }
    }

    /**
     * Same routing as `openDetail`, but the position is added under `BUNDLE_TIME` for the player
     * and `EXTRA_ELEMENT_TIME_XDR` for the detail screen. The double is passed through unchanged.
     */
    public void openDetailAtTime(Object asset, double timeInMillis) {
        if (getActivity() instanceof AssetDetailActivity || getActivity() instanceof BrightcovePlayerActivity) {
            Intent intent = new Intent(getActivity(), DetailBrightcovePlayerActivity.class);
            intent.putExtra("BUNDLE_ASSET", (Serializable) asset);
            intent.putExtra("BUNDLE_TIME", timeInMillis);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
            intent.putExtra("EXTRA_ELEMENT", (Serializable) asset);
            intent.putExtra("EXTRA_ELEMENT_TIME_XDR", timeInMillis);
            startActivity(intent);
        }
    }
    /**
     * Only an `Asset` can be shared. Anything else shows a message and stops. The send intent
     * carries the display name as the subject and a link built from the asset id as the text, and
     * a chooser titled with the name is shown.
     */
    public void shareAsset(Object itemAsset) {
        if(!(itemAsset instanceof Asset)) {
            //Se asegura de que sea un Asset
            showSnackbarError("Este contenido no se puede compartir");
            return;
        }
       Asset mAsset = (Asset) itemAsset;
       // The asset id is appended to a fixed share prefix, so id "123" yields a link ending in
       // "/assets/123".
       String shareURL = "https://share.example/assets/" + mAsset.getId();
       String shareTitle = mAsset.getDisplayName();
       Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareURL);
        // The chooser lets the user pick the target app, and its title repeats the display name
        // after "Compartir: ".
        Intent shareIntent = Intent.createChooser(sendIntent, "Compartir: " + mAsset.getDisplayName());
        startActivity(shareIntent);
    }

    /**
     * A non-null tag on the anchor means the popup for `item` is shown. A null tag toggles the
     * favourite right away, with the same steps as `addToFavorites`.
     */
    public void showAssetMenu( ) {
        if (assetAnchor.getTag() != null) {
            assetAnchor.setVisibility(View.VISIBLE);
            if (progressBar != null) {
                // When `Build.MANUFACTURER` matches this value in any letter case, the bar is made
                // transparent instead of gone, so it keeps its layout space.
                String manufacturer = "huawei";
                if (manufacturer.equalsIgnoreCase(Build.MANUFACTURER)) {
                    progressBar.setAlpha(0);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
            final PopupMenu popup = new PopupMenu(getContext(), assetAnchor);
            popup.inflate(R.menu.menu_home_asset);
            // Menu items are read by position, so the menu resource must list favourite, reminder
            // and share in that order.
            MenuItem mnuFav = popup.getMenu().getItem(0);
            MenuItem mnuReminder = popup.getMenu().getItem(1);
            MenuItem mnuShare = popup.getMenu().getItem(2);
            if (item instanceof Asset) {
                Asset asset =(Asset)item;
                // A placeholder with a toolbox id keeps its favourite and reminder state under
                // that toolbox id. Other assets use their own id, with favourites looked up
                // through `GigyaProfileManager`.
                if (asset.getType().equalsIgnoreCase("Placeholder")
                        && asset.getMetadata() != null
                        && asset.getMetadata().getToolboxId() != null) {
                    mnuFav.setTitle(ToolboxUtils.isFavorite(asset.getMetadata().getToolboxId()) ? R.string.menu_fav_delete : R.string.menu_fav);
                    mnuReminder.setTitle(ReminderManager.hasReminder(asset.getMetadata().getToolboxId()) ? R.string.menu_not_delete : R.string.menu_not);
                } else {
                    // Titles flip between add and remove according to the current state;
                    // visibility is decided separately below.
                    mnuFav.setTitle(GigyaProfileManager.isFavourite(asset.getId()) ? R.string.menu_fav_delete : R.string.menu_fav);
                    mnuReminder.setTitle(ReminderManager.hasReminder(asset.getId()) ? R.string.menu_not_delete : R.string.menu_not);
                }
                // Visibility is changed only when metadata exists. Without metadata, all three
                // items keep their defaults from the menu resource.
                if (asset.getMetadata() != null) {
                    if (asset.getType().equalsIgnoreCase("Placeholder")
                            && asset.getMetadata().getToolboxId() != null) {
                        mnuFav.setVisible(true);
                    } else if (asset.getMetadata().getLiveStartTime() == null) {
                        mnuFav.setVisible(true);
                    } else if (asset.getMetadata().getLiveStartTime() != null && DateUtils.isUpcoming(asset.getMetadata().getLiveStartTime())) {
                        mnuFav.setVisible(true);
                    }else {
                        mnuFav.setVisible(false);
                    }
                    // This runs after the chain above, so any asset with both a start and an end
                    // hides favourite. For example, an upcoming event with both times first
                    // becomes visible, then hidden here.
                    if (asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null) {
                        mnuFav.setVisible(false);
                    }
                    // A reminder is offered only for assets that have both times and a start still
                    // in the future.
                    if (asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null) {
                        if (DateUtils.isUpcoming(asset.getMetadata().getLiveStartTime())) {
                            mnuReminder.setVisible(true);
                        } else {
                            mnuReminder.setVisible(false);
                        }
                    }else {
                        mnuReminder.setVisible(false);
                    }

                    // Sharing follows the asset's own shareable flag.
                    mnuShare.setVisible(asset.isShareable());
                }
            }
            if (item instanceof Content) {
                Content content =(Content)item;
                // Both favourite and reminder titles for content are keyed by the content id.
                mnuFav.setTitle(ToolboxUtils.isFavorite(content.getId()) ? R.string.menu_fav_delete : R.string.menu_fav);
                mnuReminder.setTitle(ReminderManager.hasReminder(content.getId()) ? R.string.menu_not_delete : R.string.menu_not);

                // Live content never offers favourite, and offers a reminder only when it is not
                // live right now. Non-live content offers favourite and no reminder. Content never
                // offers sharing. Live content with no flights offers no reminder.
                if (content.getLive() != null && content.getLive()) {
                    mnuFav.setVisible(false);
                    // Short-circuit evaluation means the live-now check runs only when a first
                    // flight group exists.
                    if (content.getFlights() == null || content.getFlights().size() == 0
                            || DateUtils.isFlightLiveNow(content.getFlights().get(0).getFlights().get(0).getStart(),
                            content.getFlights().get(0).getFlights().get(0).getEnd())) {
                        mnuReminder.setVisible(false);
                    } else {
                        mnuReminder.setVisible(true);
                    }
                } else {
                    mnuFav.setVisible(true);
                    mnuReminder.setVisible(false);
                }
                mnuShare.setVisible(false);
            }
            // The listener reads `BaseAssetFragment.this.item` at click time, so changing `item`
            // after the popup opens changes what the action affects.
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Unknown item ids fall through without action, and `false` is returned for
                    // every click.
                    switch (item.getItemId()) {
                        case R.id.action_fav:
                            // The host's progress indicator is shown before the favourite hooks
                            // run.
                            hideToolbar();
                            addToFavorites(BaseAssetFragment.this.item);
                            break;
                        case R.id.action_notification:
                            toggleNotification(BaseAssetFragment.this.item);
                            break;
                        case R.id.action_share:
                            shareAsset(BaseAssetFragment.this.item);
                            break;
                    }
                    return false;
                }
            });
            // If no item is visible, an empty popup would be pointless, so a dialog explains why
            // instead: the event is live now or it has expired.
            if (mnuFav.isVisible() || mnuReminder.isVisible() || mnuShare.isVisible()) {
                popup.show();
            } else {
                //Diálogo
                if (item instanceof Asset) {
                    Asset asset =(Asset)item;
                    // Null metadata throws here and lands in the catch, which shows the expired
                    // message.
                    try {
                        if (DateUtils.isLiveNow(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())) {
                            showErrorDialog(R.string.error_live_event_now);
                        } else {
                            showErrorDialog(R.string.error_live_event_expire);
                        }
                    } catch (Exception e) {
                        showErrorDialog(R.string.error_live_event_expire);
                    }
                }
                if (item instanceof Content) {
                    Content content =(Content)item;
                    try {
                        // A null or empty flight list throws on `get(0)`, and the catch shows the
                        // expired message.
                        if (DateUtils.isFlightLiveNow(content.getFlights().get(0).getFlights().get(0).getStart(), content.getFlights().get(0).getFlights().get(0).getEnd())) {
                            showErrorDialog(R.string.error_live_event_now);
                        } else {
                            showErrorDialog(R.string.error_live_event_expire);
                        }
                    } catch (Exception e) {
                        showErrorDialog(R.string.error_live_event_expire);
                    }
                }
            }
        } else {

            // Direct favourite path for an untagged anchor. It makes the same checks and hook
            // choices as `addToFavorites`, including setting `isPlaceholder`.
            if (item instanceof Asset) {
                Asset asset =(Asset)item;

                if (asset.getType().equalsIgnoreCase("Placeholder")
                        && asset.getMetadata() != null
                        && asset.getMetadata().getToolboxId() != null
                ) {
                    // An existing toolbox favourite is handed over by id, and `isPlaceholder` is
                    // set to false.
                    if (ToolboxUtils.isFavorite(asset.getMetadata().getToolboxId())) {
                        isPlaceholder = false;
                        onToolboxIdSelected(asset.getMetadata().getToolboxId());
                    }else {
                        isPlaceholder = true;
                        // A placeholder that is not yet a favourite is wrapped in a new `Content`
                        // carrying only the toolbox id and the use-case id.
                        Content content = new Content();
                        content.setId(asset.getMetadata().getToolboxId());
                        content.setThinkAnalyticsUseCaseId(asset.getThinkAnalyticsUseCaseId());
                        onContentSelected(content);
                    }
                } else  {
                    // For non-placeholders, `GigyaProfileManager` decides between the id-based
                    // hook for existing favourites and the object-based hook otherwise.
                    if (GigyaProfileManager.isFavourite(asset.getId())) {
                        isPlaceholder = false;
                        onAssetIdSelected(asset.getId());
                    }else {
                        isPlaceholder = true;
                        onAssetSelected(asset);
                    }
                }
            }

            // `Content` uses the toolbox favourite list, keyed by its own id.
            if (item instanceof Content) {
                Content content =(Content)item;
                if (ToolboxUtils.isFavorite(content.getId())) {
                    isPlaceholder = false;
                    onToolboxIdSelected(content.getId());
                } else {
                    isPlaceholder = true;
                    onContentSelected(content);
                }
            }

        }
    }


    /**
     * Chooses the hook from the current favourite state. An existing favourite goes to an id-based
     * hook with `isPlaceholder` false; otherwise an object-based hook runs with `isPlaceholder`
     * true. Objects that are neither `Asset` nor `Content` are ignored.
     */
    public  void addToFavorites(Object data) {
        if (data instanceof Asset) {

            Asset asset = (Asset) data;
            // A placeholder asset needs both metadata and a toolbox id to be treated as content.
            // Without them it falls to the plain asset branch.
            if (asset.getType().equalsIgnoreCase("Placeholder")
                    && asset.getMetadata() != null
                    && asset.getMetadata().getToolboxId() != null
            ) {
                if (ToolboxUtils.isFavorite(asset.getMetadata().getToolboxId())) {
                    isPlaceholder = false;
                    onToolboxIdSelected(asset.getMetadata().getToolboxId());
                }else {
                    isPlaceholder = true;
                    Content item = new Content();
                    item.setId(asset.getMetadata().getToolboxId());
                    item.setThinkAnalyticsUseCaseId(asset.getThinkAnalyticsUseCaseId());
                    onContentSelected(item);
                }
            } else  {
                if (GigyaProfileManager.isFavourite(asset.getId())) {
                    isPlaceholder = false;
                    onAssetIdSelected(asset.getId());
                }else {
                    isPlaceholder = true;
                    onAssetSelected(asset);
                }
            }
        }
        // A separate `if`, not an `else`, so each type check stands alone.
        if (data instanceof Content) {

            Content content = (Content) data;
            if (ToolboxUtils.isFavorite(content.getId())) {
                isPlaceholder = false;
                onToolboxIdSelected(content.getId());
            } else {
                isPlaceholder = true;
                onContentSelected(content);
            }
        }
    }

    /**
     * Shows the device popup at `deviceAnchor`. Item 0 is rename and item 1 is delete. Titles and
     * visibility are set only for a `UserDevice`; for any other device the menu shows its resource
     * defaults and clicks do nothing.
     */
    public void showDeviceMenu() {

        // The anchor is made visible first so the popup has a place on screen to attach to.
        deviceAnchor.setVisibility(View.VISIBLE);

        if (progressBar != null) {
            String manufacturer = "huawei";
            if(manufacturer.equalsIgnoreCase(Build.MANUFACTURER)) {
                progressBar.setAlpha(0f);
            }else {
                progressBar.setVisibility(View.GONE);
            }
        }
        final PopupMenu popup = new PopupMenu(getContext(), deviceAnchor);
        popup.inflate(R.menu.menu_device);
        MenuItem mnuUpdate = popup.getMenu().getItem(0);
        MenuItem mnuDelete = popup.getMenu().getItem(1);
        // Only a `UserDevice` gets its titles and visibility set here.
        if (device instanceof UserDevice) {
            mnuUpdate.setTitle(R.string.menu_user_device_update);
            mnuUpdate.setVisible(true);
            mnuDelete.setTitle(R.string.menu_user_device_delete);
            mnuDelete.setVisible(true);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The device type is checked again at click time because the field is read when
                // the item is tapped, not when the menu was built.
                switch (item.getItemId()) {
                    case R.id.action_delete:
                        if (BaseAssetFragment.this.device instanceof UserDevice) {
                            onDeviceDelete(((UserDevice) BaseAssetFragment.this.device).getId());
                        }
                        break;
                    case R.id.action_update:
                        if (BaseAssetFragment.this.device instanceof UserDevice) {
                            showUpdateDeviceDialog(((UserDevice) BaseAssetFragment.this.device).getId());
                        }
                        break;
                }
                // Returning `false` leaves the click unconsumed, for every item.
                return false;
            }
        });
        popup.show();
    }

    /**
     * For an `Asset`, the order is: remove a placeholder's toolbox-id reminder, else remove a
     * reminder under the asset id, else add one. `Content` is removed or added by its id. Each
     * change updates the icon and shows a snackbar.
     */
    public void toggleNotification(Object data) {
        if (data instanceof Asset) {

            Asset  asset = (Asset) data;
            // A placeholder without a toolbox reminder goes on to the asset-id check, so a
            // reminder stored under the asset id can still be removed.
            if (asset.getType().equalsIgnoreCase("Placeholder")
                    && asset.getMetadata() != null
                    && asset.getMetadata().getToolboxId() != null
                    && ReminderManager.hasReminder(asset.getMetadata().getToolboxId())) {
                ReminderManager.removeReminderById(asset.getMetadata().getToolboxId());
                if (iconView instanceof ImageView) {
                    ((ImageView) iconView).setImageResource(R.drawable.ic_uncelebrate);
                }
                showSnackbar(R.string.not_delete_item);
            } else if (ReminderManager.hasReminder(asset.getId())) {
                ReminderManager.removeReminder(asset);
                if (iconView instanceof ImageView) {
                    ((ImageView) iconView).setImageResource(R.drawable.ic_uncelebrate);
                }
                showSnackbar(R.string.not_delete_item);
            } else {
                // The reminder is added before the countdown message is built, so a failure below
                // only changes which message appears.
                ReminderManager.addReminder(asset);
                if (iconView instanceof ImageView) {
                    ((ImageView) iconView).setImageResource(R.drawable.ic_celebrate);
                }
                // Within 24 hours of the start, the snackbar gives a countdown; otherwise it gives
                // the plain added message.
                try {
                    if (DateUtils.isWithin24Hours(asset.getMetadata().getLiveStartTime())) {
                        // Both times are cut to whole seconds before subtracting. For example, a
                        // start 7,500 s away gives hour 2 and minutes 5, so the text is "2 h 5 min
                        // ".
                        long diff = (DateUtils.parseDate(asset.getMetadata().getLiveStartTime()).getTime() / 1000) - (Calendar.getInstance().getTimeInMillis() / 1000);
                        long hour = diff / 3600;
                        long minutes = (diff % 3600) / 60;
                        // Zero parts are left out: 3,600 s gives "1 h " and 45 s gives an empty
                        // string. A "Match" type uses the event label; any other type uses the
                        // programme label.
                        showSnackbarError(getString(R.string.not_add_item_24, (( hour > 0 ) ? hour+" h " : "")+((minutes > 0 ) ? minutes+" min " : ""), (asset.getType().equalsIgnoreCase("Match")) ?getString(R.string.notification_event):getString(R.string.notification_program), asset.getDisplayName()));
                    } else {
                        showSnackbar(R.string.not_add_item);
                    }
                }catch (Exception e){
                    // Any failure, such as missing metadata or an unparsable date, falls back to
                    // the plain added message. The reminder stays added.
                    showSnackbar(R.string.not_add_item);
                }
            }

        }

        // `Content` does not check toolbox ids; it is keyed only by its own id.
        if (data instanceof Content) {

            Content content = (Content) data;
            // If a reminder already exists, the object itself is passed to `removeReminder`.
            if (ReminderManager.hasReminder(content.getId())) {
                ReminderManager.removeReminder(content);
                if (iconView instanceof ImageView) {
                    ((ImageView) iconView).setImageResource(R.drawable.ic_uncelebrate);
                }
                showSnackbar(R.string.not_delete_item);
            } else {
                // The whole `Content` object is passed to `addReminder`, as with assets.
                ReminderManager.addReminder(content);

                if (iconView instanceof ImageView) {
                    ((ImageView) iconView).setImageResource(R.drawable.ic_celebrate);
                }

                try {
                    // Only the start of the first inner flight of the first group is used. A null
                    // or empty list throws and is handled by the catch below.
                    if (DateUtils.isFlightWithin24Hours(content.getFlights().get(0).getFlights().get(0).getStart())) {
                        long diff = (DateUtils.parseFlightDate(content.getFlights().get(0).getFlights().get(0).getStart()).getTime() / 1000) - (Calendar.getInstance().getTimeInMillis() / 1000);
                        long hour = diff / 3600;
                        long minutes = (diff % 3600) / 60;

                        // `Content` always uses the event label and its title in the countdown
                        // text.
                        showSnackbarError(getString(R.string.not_add_item_24, (( hour > 0 ) ? hour+" h " : "")+((minutes > 0 ) ? minutes+" min " : ""), getString(R.string.notification_event), content.getTitle()));
                    } else {
                        showSnackbar(R.string.not_add_item);
                    }

                }catch (Exception e){
                    // Any exception while reading flights or parsing the date falls back to the
                    // plain added message.
                    showSnackbar(R.string.not_add_item);
                }
            }
        }
    }

    @Override
    public void unbindViews() {
        // The unbinder is null when `bindViews` never ran, so it is released only when present.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
