/*
 * Binds the item_copymove_footer row, a ConstraintLayout with a divider and a text, to a typed
 * holder. inflate() builds the row and hands it to bind(). bind() casts the root first, then
 * requires the divider and the text by id, and throws naming the first one missing.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class CopymoveFooterItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout main;

    public CopymoveFooterItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout main, @NonNull View copymoveItemDivider,
            @NonNull TextView copymoveText) {
        this.rootView = rootView;
        this.main = main;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CopymoveFooterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent gives only layout params; attaching happens next and then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_copymove_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CopymoveFooterItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that isn't a ConstraintLayout throws
            // ClassCastException before a missing child is ever reported; main and rootView end up
            // as the same view.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.copymove_item_divider;
            View copymoveItemDivider = rootView.findViewById(id);
            if (copymoveItemDivider == null) {
                break missingId;
            }

            id = R.id.copymove_text;
            TextView copymoveText = rootView.findViewById(id);
            if (copymoveText == null) {
                break missingId;
            }

            return new CopymoveFooterItemBinding((ConstraintLayout) rootView, main,
                    copymoveItemDivider, copymoveText);
        }
        // id names the lookup that failed, e.g. copymove_text once the divider was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
