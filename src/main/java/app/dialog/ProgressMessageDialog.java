/*
 * Shows an indeterminate spinner with a message, and the user can cancel it. The message comes
 * from the arguments set by newInstance, and the instance is retained across configuration
 * changes.
 */
package app.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class ProgressMessageDialog extends DialogFragment {

    public String message;

    public static ProgressMessageDialog newInstance(String message) {
        final Bundle arguments = new Bundle();
        arguments.putString("message", message);
        final ProgressMessageDialog dialog = new ProgressMessageDialog();
        // Retaining the instance is what the check in onDestroyView depends on.
        dialog.setRetainInstance(true);
        dialog.setCancelable(true);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance.
        this.message = getArguments().getString("message");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ProgressDialog progress = new ProgressDialog(getActivity());
        // No progress value is tracked; the dialog only shows activity until dismissed.
        progress.setIndeterminate(true);
        progress.setMessage(message);
        return progress;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // keeps a retained dialog from being dismissed when its view is destroyed, e.g. on rotation
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
