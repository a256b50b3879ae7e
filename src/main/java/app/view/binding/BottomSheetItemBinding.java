/*
 * Binds an already inflated bottom sheet row, a LinearLayout with an icon and a title, to a typed
 * holder. It offers no inflate(), so the caller must create the view and pass it to bind(). bind()
 * looks up the icon, then the title, and throws naming the first id not found.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class BottomSheetItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView bottomSheetItemIcon;

    @NonNull
    public final TextView bottomSheetItemTitle;

    public BottomSheetItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView bottomSheetItemIcon, @NonNull TextView bottomSheetItemTitle) {
        this.rootView = rootView;
        this.bottomSheetItemIcon = bottomSheetItemIcon;
        this.bottomSheetItemTitle = bottomSheetItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bottom_sheet_item_icon;
            // A null rootView fails here with NullPointerException, as bind has no explicit null
            // check.
            ImageView bottomSheetItemIcon = rootView.findViewById(id);
            if (bottomSheetItemIcon == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_item_title;
            TextView bottomSheetItemTitle = rootView.findViewById(id);
            if (bottomSheetItemTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new BottomSheetItemBinding((LinearLayout) rootView, bottomSheetItemIcon,
                    bottomSheetItemTitle);
        }
        // id names the failed lookup, e.g. bottom_sheet_item_title when only the icon is found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
