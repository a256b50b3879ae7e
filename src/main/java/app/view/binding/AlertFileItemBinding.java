/*
 * Binds the item_alert_file row, a LinearLayout with three TextViews for last access time, name
 * and path, to a typed holder. inflate() takes a parent, builds the row and calls bind(). bind()
 * checks the three ids in order and throws naming the first one missing; otherwise it returns a
 * holder whose fields point at the found views.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class AlertFileItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textViewFileLastTimeAccess;

    @NonNull
    public final TextView textViewFileName;

    @NonNull
    public final TextView textViewFilePath;

    public AlertFileItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewFileLastTimeAccess,
            @NonNull TextView textViewFileName, @NonNull TextView textViewFilePath) {
        this.rootView = rootView;
        this.textViewFileLastTimeAccess = textViewFileLastTimeAccess;
        this.textViewFileName = textViewFileName;
        this.textViewFilePath = textViewFilePath;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertFileItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only provides layout params; attachment, if asked for, happens next, and then
        // parent must be non-null.
        View root = inflater.inflate(R.layout.item_alert_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertFileItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookup order fixes which id is reported when several are absent: with both name
            // and path missing, only textView_file_name appears in the message.
            id = R.id.textView_file_last_time_access;
            TextView textViewFileLastTimeAccess = rootView.findViewById(id);
            if (textViewFileLastTimeAccess == null) {
                break missingId;
            }

            id = R.id.textView_file_name;
            TextView textViewFileName = rootView.findViewById(id);
            if (textViewFileName == null) {
                break missingId;
            }

            id = R.id.textView_file_path;
            TextView textViewFilePath = rootView.findViewById(id);
            if (textViewFilePath == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout root; any other type throws
            // ClassCastException.
            return new AlertFileItemBinding((LinearLayout) rootView, textViewFileLastTimeAccess,
                    textViewFileName, textViewFilePath);
        }
        // id holds the id of the lookup that just failed, turned into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
