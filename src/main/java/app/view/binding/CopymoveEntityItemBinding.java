/*
 * Binds the item_copymove_entity row, a ConstraintLayout with an icon, a divider and a name text,
 * to a typed holder that exposes the icon and name. inflate() builds the row and calls bind().
 * bind() requires all three children by id, in the order icon, divider, name, and throws naming
 * the first that is missing.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class CopymoveEntityItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView copymoveIconEntry;

    @NonNull
    public final TextView copymoveTextName;

    public CopymoveEntityItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView copymoveIconEntry, @NonNull View copymoveItemDivider,
            @NonNull TextView copymoveTextName, @NonNull ConstraintLayout main) {
        this.rootView = rootView;
        this.copymoveIconEntry = copymoveIconEntry;
        this.copymoveTextName = copymoveTextName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CopymoveEntityItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies only layout params; with attachToParent true the row is added next, and
        // parent must be non-null.
        View root = inflater.inflate(R.layout.item_copymove_entity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CopymoveEntityItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.copymove_icon_entry;
            ImageView copymoveIconEntry = rootView.findViewById(id);
            if (copymoveIconEntry == null) {
                break missingId;
            }

            // The divider is required too: a row lacking copymove_item_divider makes bind throw
            // even when icon and name exist.
            id = R.id.copymove_item_divider;
            View copymoveItemDivider = rootView.findViewById(id);
            if (copymoveItemDivider == null) {
                break missingId;
            }

            id = R.id.copymove_text_name;
            TextView copymoveTextName = rootView.findViewById(id);
            if (copymoveTextName == null) {
                break missingId;
            }

            // main is the root itself, cast once more, so it and rootView are the same
            // ConstraintLayout; a root of another type throws ClassCastException here.
            ConstraintLayout main = (ConstraintLayout) rootView;

            return new CopymoveEntityItemBinding((ConstraintLayout) rootView, copymoveIconEntry,
                    copymoveItemDivider, copymoveTextName, main);
        }
        // id is the failed lookup, for instance copymove_text_name when icon and divider were
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
