/*
 * Shows a non-cancellable error dialog with an optional title, icon, message and up to two
 * buttons, and turns exceptions into user-facing message strings. Constructors fill the texts, and
 * errorMessageFor maps a Throwable to a resource string or to the throwable's own message.
 * onCreateView inflates the layout, finds the views and calls the bind methods, which hide any
 * view whose text or icon is empty. Both buttons share one listener that leads into onButtonClick,
 * which runs the chosen action, may open the system settings for a network error, and then
 * dismisses. The four texts survive recreation through the saved-instance bundle; the icon is not
 * saved.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.neovisionaries.ws.client.WebSocketException;
import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.presentation.exceptions.CloudDvrException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class ErrorDialogFragment extends BaseDialogFragment {
    /**
     * Compared case-insensitively with the network-error string, both in onCreateView to switch
     * the buttons and in onButtonClick to open the settings.
     */
    public String message;
    public String title;
    /**
     * bindImage hides the image view while this is null.
     */
    public Drawable icon;
    public String positiveText;
    public String negativeText;
    /**
     * These views are found in onCreateView and stay null before it, which is why each bind method
     * checks them for null.
     */
    public ViewGroup errorFrame;
    public ViewGroup messageContainer;
    public ImageView imageView;
    public TextView messageView;
    public TextView titleView;
    public Button positiveButton;
    public Button negativeButton;
    /**
     * Caller actions run by onButtonClick before the dialog is dismissed; either may be null, and
     * then the click only dismisses.
     */
    public OnClickListener positiveListener;
    public OnClickListener negativeListener;
    /**
     * Given to both buttons; every constructor creates it, so it exists before bindButtons
     * attaches it.
     */
    public OnClickListener buttonClickListener;

    /**
     * Leaves the message, title and button texts null, so the bind methods hide those views until
     * setters fill them (or onCreate, for a dialog the system makes anew).
     */
    public ErrorDialogFragment() {
        // A non-cancellable dialog can't be closed with back or an outside touch, so closing
        // relies on the dismiss in onButtonClick.
        setCancelable(false);
        createClickListener();
    }

    public ErrorDialogFragment(String message) {
        this.message = message;
        // Default texts: the message shows with one positive button, and negativeText stays null,
        // so bindButtons hides the negative button.
        this.positiveText = "Aceptar";
        this.title = "Nova TV";
        setCancelable(false);
        createClickListener();
    }

    public ErrorDialogFragment(String title, String message) {
        this(message);
        // Set after delegating, so this title replaces the default that the one-argument
        // constructor wrote.
        this.title = title;
    }

    public ErrorDialogFragment(Throwable t){
        this.title = "Nova TV";
        this.positiveText = "Aceptar";
        // errorMessageFor may return null, and then bindMessage hides the message view.
        this.message = errorMessageFor(t);
        setCancelable(false);
        createClickListener();
    }

    public final void createClickListener() {
        // Routes every click to onButtonClick, which then decides by comparing the clicked view
        // with each button.
        this.buttonClickListener = view -> {onButtonClick(view);};
    }

    /**
     * Takes the first rule that matches and returns null when the matching branch yields no text.
     * For example, a WebSocketException whose message contains neither "401" nor "403" gives null.
     */
    public static String errorMessageFor(Throwable tError) {
        Context context = BTGApp.getAppContext();
        String msgError = null;
        // Checked before any type test, so a certificate-chain message on any throwable wins; the
        // match ignores case because the message is lowercased.
        if(tError != null && tError.getMessage()!=null && tError.getMessage().toLowerCase().contains("chain validation failed")){
            msgError = "No se ha podido cargar el contenido. Verifica la fecha y hora de este dispositivo";
        }
		else if (tError instanceof WebSocketException ) {
            WebSocketException exception = (WebSocketException) tError;
            if(exception.getMessage()!= null) {
                // This is a substring match on the whole message, so any "401" anywhere in it
                // counts; 401 and 403 map to the same string.
                if (exception.getMessage().contains("401")) {
                    msgError = context.getString(R.string.error_signin_websocket_unautorized);
                } else if (exception.getMessage().contains("403")) {
                    msgError = context.getString(R.string.error_signin_websocket_unautorized);
                }
            }
        } else if (tError instanceof IOException ) {
            // Messages in this IOException chain are lowercased before matching. For example,
            // "Unable to resolve host x" becomes "unable to resolve host x", matches "resolve
            // host", and gives error_network.
            if(tError instanceof SocketTimeoutException){
                msgError = context.getString(R.string.error_network);
            }else if(tError.getMessage()!=null && tError.getMessage().toLowerCase().contains("resolve host")) {
                msgError = context.getString(R.string.error_network);
            }else if(tError.getMessage()!=null && tError.getMessage().toLowerCase().contains("timeout")){
                msgError = context.getString(R.string.error_network);
            }else if(tError.getMessage()!=null && tError.getMessage().toLowerCase().contains("failed to connect")){
                msgError = context.getString(R.string.error_network);
            }else if(tError.getMessage()!=null && tError.getMessage().toLowerCase().contains("no content")){
                msgError = context.getString(R.string.error_get_in_comunication_error);
            }else {
                // The fallback is the raw message, then the localized one; both can be null.
                msgError = (tError.getMessage() != null?tError.getMessage():tError.getLocalizedMessage());
            }

        }else if(tError instanceof ConnectException
                || tError instanceof JsonParseException
                || tError instanceof JsonMappingException){
            //No controlado aún
        } else if (tError instanceof HttpStatusException ) {
            HttpStatusException httpException = (HttpStatusException)tError;
            // Example: a status code of 404 gives error_toolboxid_invalid, and any code not listed
            // returns the exception's own message.
            switch (httpException.getStatusCode()){
                case 401:
                    msgError = context.getString(R.string.error_player_authorization_failed);
                    break;
                case 404:
                    msgError = context.getString(R.string.error_toolboxid_invalid);
                    break;
                case 500:
                    // A side effect, not a choice of text: when the message equals the
                    // profile-missing string, saveProfilesAndNavigate runs, and the message is
                    // still returned below.
                    if(httpException.getMessage()!= null && httpException.getMessage().equalsIgnoreCase(context.getString(R.string.error_profile_not_exits)))
                        GigyaProfileManager.saveProfilesAndNavigate();
                    // Unlike the IOException branch, this match is case-sensitive.
                    if(tError.getMessage()!=null && tError.getMessage().contains("resolve host")){
                        msgError = context.getString(R.string.error_network);
                    }else {
                        msgError = tError.getMessage();
                    }
                    break;
                default:
                    msgError = tError.getMessage();
            }
        }else if (tError instanceof CloudDvrException) {
            CloudDvrException cloudDvrException = (CloudDvrException) tError;
            // The operation picks the code table; an operation other than add, delete or list
            // leaves the message null.
            if (cloudDvrException.getOperation() == CloudDvrException.OPERATION_ADD) {
                switch (cloudDvrException.getErrorCode()) {
                    case 400001:
                        msgError = context.getString(R.string.rec_error_missing_parameters_400001);
                        break;
                    case 400002:
                        msgError = context.getString(R.string.rec_error_param_wrong_format_400002);
                        break;
                    case 400010:
                        msgError = context.getString(R.string.rec_error_duplicate_recording_400010);
                        break;
                    case 406201:
                        msgError = context.getString(R.string.rec_error_exceeded_quota_406201);
                        break;
                    case 406202:
                        msgError = context.getString(R.string.rec_error_forbidden_chanel_406202);
                        break;
                    case 403002:
                        msgError = context.getString(R.string.rec_error_invalid_token_403002_add);
                        break;
                    default:
                        msgError = context.getString(R.string.rec_error_unknown_add);
                        break;
                }
            }else if(cloudDvrException.getOperation() == CloudDvrException.OPERATION_DELETE) {
                switch (cloudDvrException.getErrorCode()) {
                    case 400001:
                        msgError = context.getString(R.string.rec_error_missing_parameters_400001);
                        break;
                    case 400002:
                        msgError = context.getString(R.string.rec_error_param_wrong_format_400002);
                        break;
                    case 403002:
                        msgError = context.getString(R.string.rec_error_invalid_token_403002_delete);
                        break;
                    case 404001:
                        msgError = context.getString(R.string.rec_error_not_found_404001);
                        break;
                    // Code 0 is handled only for delete and maps to the multiple-not-found text.
                    case 0:
                        msgError = context.getString(R.string.rec_error_not_found_multiple);
                        break;
                    default:
                        msgError = context.getString(R.string.rec_error_unknown_delete);
                        break;
                }
            } else if (cloudDvrException.getOperation() == CloudDvrException.OPERATION_LIST) {
                switch (cloudDvrException.getErrorCode()) {
                    case 403002:
                        msgError = context.getString(R.string.rec_error_invalid_token_403002_list);
                        break;
                    default:
                        msgError = context.getString(R.string.rec_error_unknown_list);
                        break;
                }
            }
        } else {
            // The same phrases as the IOException branch, but matched case-sensitively, so "No
            // content" must be capitalized to match.
            if(tError.getMessage()!=null && tError.getMessage().contains("hostname")){
                msgError = context.getString(R.string.error_toolboxid_offline);
            }else if(tError.getMessage()!=null && tError.getMessage().contains("timeout")){
                msgError = context.getString(R.string.error_network);
            }else if(tError.getMessage()!=null && tError.getMessage().contains("failed to connect")){
                msgError = context.getString(R.string.error_network);
            }else if(tError.getMessage()!=null && tError.getMessage().contains("No content")){
                msgError = context.getString(R.string.error_get_in_comunication_error);
            }else {
                msgError = tError.getMessage();
            }

        }
        return msgError;
    }


    /**
     * The caller's listener runs first. Then the settings screen opens only for the positive
     * button on a network-error message, and the dialog is always dismissed afterwards.
     */
    private void onButtonClick(View view) {
        if (view == positiveButton && positiveListener != null) {
            positiveListener.onClick(view);
        } else if (view == negativeButton && negativeListener != null) {
            negativeListener.onClick(view);
        }
        try {
            // The try swallows any exception from getString or startActivity, so the dismiss below
            // is still reached.
            boolean isNetworkError = getString(R.string.error_network).equalsIgnoreCase(this.message);
            if(view == positiveButton && isNetworkError ){
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        }catch (Exception ex){}

        dismiss();

    }

    /**
     * This only stores the text and listener; the button changes only when bindButtons runs, which
     * onCreateView does.
     */
    public void setNegativeButton(String text, OnClickListener listener) {
        negativeText = text;
        setNegativeListener(listener);
    }

    public void setPositiveButton(String text, OnClickListener listener) {
        positiveText = text;
        setPositiveListener(listener);
    }

    /**
     * A dialog the system makes anew (after a rotation) gets its texts back here; its listeners
     * are lost, so its buttons only dismiss it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated dialog has a bundle, and its values replace whatever the no-argument
        // constructor left.
        if (savedInstanceState != null) {
            message = savedInstanceState.getString("message");
            title = savedInstanceState.getString("title");
            positiveText = savedInstanceState.getString("positiveText");
            negativeText = savedInstanceState.getString("negativeText");
        }
         setStyle(0, R.style.Theme_Transparent_Dialog);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putString("message", message);
        outState.putString("title", title);
        outState.putString("positiveText", positiveText);
        outState.putString("negativeText", negativeText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here; the dialog attaches the returned root
        // itself.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_general_error_dialog,
                container, false);

        boolean isNetworkError = getString(R.string.error_network).equalsIgnoreCase(this.message);
        // This must run before bindButtons. Example: with the network-error message, the positive
        // button reads "Configuración" and the negative button "Aceptar", both keeping their
        // current listeners.
        if(isNetworkError)
        {
            setPositiveButton("Configuración", positiveListener);
            setNegativeButton("Aceptar", negativeListener);
        }

        errorFrame = (ViewGroup) root.findViewById(R.id.error_frame);
        // Needs errorFrame assigned just above; the method skips its work while the frame is null.
        applyErrorBackground();

        messageContainer = (ViewGroup) root.findViewById(R.id.message_container);
        // Clips the children to the outline of the container's background, so they can't draw past
        // its shape.
        messageContainer.setClipToOutline(true);
        messageContainer.setOutlineProvider(ViewOutlineProvider.BACKGROUND);

        imageView = (ImageView) root.findViewById(R.id.image);
        bindImage();

        messageView = (TextView) root.findViewById(R.id.message);
        // Gravity and text alignment are both set, so the text is centered either way.
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextAlignment((View.TEXT_ALIGNMENT_CENTER));
        bindMessage();

        titleView = (TextView) root.findViewById(R.id.tv_message_title);
        bindTitle();

        positiveButton = (Button) root.findViewById(R.id.button_positive);
        negativeButton = (Button) root.findViewById(R.id.button_negative);
        bindButtons();

        return root;
    }

    public final void applyErrorBackground() {
        if (errorFrame != null) {
            int color = errorFrame.getResources().getColor(R.color.lb_error_background_color_translucent);
            this.errorFrame.setBackgroundColor(color);
        }
    }

    /**
     * A button with null or empty text is hidden, but its listener is still attached; the positive
     * button takes focus as soon as it is bound.
     */
    public final void bindButtons() {
        if (positiveButton != null) {
            positiveButton.setText(positiveText);
            positiveButton.setOnClickListener(buttonClickListener);
            positiveButton.setVisibility(TextUtils.isEmpty(positiveText) ? View.GONE : View.VISIBLE);
            positiveButton.requestFocus();
        }
        if (negativeButton != null) {
            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(buttonClickListener);
            negativeButton.setVisibility(TextUtils.isEmpty(negativeText) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Any icon must be set before onCreateView for it to show, since nothing binds it again later.
     */
    public final void bindImage() {
        if (imageView != null) {
            imageView.setImageDrawable(icon);
            imageView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * setText runs even when the message is null; the visibility check then hides the view.
     */
    public final void bindMessage() {
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    public final void bindTitle() {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested again on each resume, so the positive button keeps focus after the
        // dialog comes back.
        positiveButton.requestFocus();
    }

    /**
     * The listener is stored only; the click path reads it from here at click time, so it can be
     * changed after the view exists.
     */
    public void setNegativeListener(OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

}
