/*
 * Shows a long-lasting Material Snackbar on an anchor view, styled by an int message type.
 * showMessage takes the text from a SnackbarMessage, or resolves its string resource when the text
 * is null, and passes it to showSnackbar. showSnackbar allows up to 5 lines, widens and raises the
 * bar on Lollipop or later, colours it by type, and adds an optional action.
 */
package app.ui.snackbar;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.garrito.kiteworks.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * A helper class for snackbars.
 */
public class SnackbarHelper {

    public static void showMessage(@NonNull View anchor, @NonNull SnackbarMessage message) {
        // Only the text or the message resource is used here; title, icon and action fields of the
        // message are not passed on.
        if (message.getText() != null) {
            showSnackbar(anchor, message.getText(), message.getType(), null, null);
        } else {
            // This path needs a valid messageResId; the default of -1 is not a valid string
            // resource.
            showSnackbar(anchor, anchor.getContext().getString(message.getMessageResId()), message.getType(), null, null);
        }
    }

    @SuppressLint("SwitchIntDef")
    public static void showSnackbar(@NonNull View anchor, @NonNull String message, int messageType,
                                    View.OnClickListener action, String actionText) {
        // The text view is found by the library's snackbar_text id so the line limit and colour
        // can be applied to it.
        Snackbar snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG);
        View viewSnackbar = snackbar.getView();
        TextView textView = viewSnackbar.findViewById(R.id.snackbar_text);
        textView.setMaxLines(5);

        // Elevation and full width are set only on API 21 or later; older devices keep the library
        // defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewSnackbar.setElevation(anchor.getContext().getResources().getDimensionPixelOffset(R.dimen.mail_snackbar_elevation));
            viewSnackbar.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // different color schemes for different notification types.
        switch (messageType) {
            // Type 0 gets the warning colours, 1 the internet colours, 2 alert, 3 success and 4
            // info. Any other value keeps the Snackbar's default look.
            case 0:
                viewSnackbar.setBackgroundColor(ContextCompat.getColor(anchor.getContext(), R.color.snackbar_warning_background));
                textView.setTextColor(ContextCompat.getColor(anchor.getContext(), R.color.snackbar_warning_text));
                break;
            case 2:
                viewSnackbar.setBackgroundColor(ContextCompat.getColor(anchor.getContext(), R.color.snackbar_alert_background));
                textView.setTextColor(ContextCompat.getColor(anchor.getContext(), R.color.snackbar_alert_text));
                break;
            case 1:
                viewSnackbar.setBackgroundColor(ContextCompat.getColor(anchor.getContext(), R.color.snackbar_internet_background));
                textView.setTextColor(ContextCompat.getColor(anchor.getContext(), R.color.snackbar_internet_text));
                break;
            case 3:
                viewSnackbar.setBackgroundColor(ContextCompat.getColor(anchor.getContext(), R.color.snackbar_success_background));
                textView.setTextColor(ContextCompat.getColor(anchor.getContext(), R.color.snackbar_success_text));
                break;
            case 4:
                viewSnackbar.setBackgroundColor(ContextCompat.getColor(anchor.getContext(), R.color.snackbar_info_background));
                // This case reads the text colour straight from the view's resources rather than
                // through ContextCompat.
                textView.setTextColor(anchor.getResources().getColor(R.color.snackbar_info_text));
                break;
            default:
                break;
        }

        // The action text always uses the success text colour, whatever the message type.
        snackbar.setActionTextColor(ContextCompat.getColor(anchor.getContext(), R.color.snackbar_success_text));
        snackbar.setAction(actionText, action).show();
    }

}
