/*
 * Binds the item_copymove_header row, a ConstraintLayout with a divider and a header text, to a
 * typed holder exposing the text as headerText. inflate() builds the row under the parent and
 * calls bind(). bind() requires the divider, then the text, by id, and throws naming the first
 * missing one.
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

public final class CopymoveHeaderItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView headerText;

    public CopymoveHeaderItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull View copymoveDeviderHeader, @NonNull TextView headerText) {
        this.rootView = rootView;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CopymoveHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies only layout params; when attachToParent is true the row is added next,
        // and parent must not be null.
        View root = inflater.inflate(R.layout.item_copymove_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CopymoveHeaderItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.copymove_devider_header;
            View copymoveDeviderHeader = rootView.findViewById(id);
            if (copymoveDeviderHeader == null) {
                break missingId;
            }

            // The field headerText is filled from the copymove_text_header id, so renaming that id
            // in the layout means changing this line.
            id = R.id.copymove_text_header;
            TextView headerText = rootView.findViewById(id);
            if (headerText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new CopymoveHeaderItemBinding((ConstraintLayout) rootView,
                    copymoveDeviderHeader, headerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
