package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sky.skyplus.R;

/**
 * A message with one button; the button does what its listener says.
 */
public class MessageDialog extends DialogFragment {

    public String message;
    public View.OnClickListener buttonListener;

    public MessageDialog() {
    }

    /**
     * The message is kept in the arguments too, for a dialog the system makes anew (after a
     * rotation); its listener is lost, so its button then only dismisses it.
     */
    public MessageDialog(String message) {
        this.message = message;
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        setArguments(arguments);
    }

    public void setOnButtonClickListener(View.OnClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.item_dialog_custom);
        ((TextView) dialog.findViewById(R.id.dialog_text)).setText(getArguments() != null ? getArguments().getString("message") : message);
        dialog.findViewById(R.id.dialog_button_accept).setOnClickListener(buttonListener != null ? buttonListener : v -> dismiss());
        dialog.findViewById(R.id.dialog_button_cancel).setVisibility(View.GONE);
        return dialog;
    }
}
