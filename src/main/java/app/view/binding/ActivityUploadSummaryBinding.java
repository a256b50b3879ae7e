/*
 * Binds the activity_upload_summary layout, a ConstraintLayout holding an included toolbar and a
 * RecyclerView, to a typed holder. inflate() builds the tree and passes it to bind(). bind() looks
 * up each required child by id in a fixed order, wraps the toolbar include in its own
 * ToolbarBinding, and throws naming the first id it cannot find.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class ActivityUploadSummaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding includeToolbar;

    @NonNull
    public final RecyclerView recyclerViewCopymove;

    public ActivityUploadSummaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding includeToolbar,
            @NonNull RecyclerView recyclerViewCopymove) {
        this.rootView = rootView;
        this.includeToolbar = includeToolbar;
        this.recyclerViewCopymove = recyclerViewCopymove;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUploadSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUploadSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params; a null parent with attachToParent true fails at
        // addView below.
        View root = inflater.inflate(R.layout.activity_upload_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUploadSummaryBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.include_toolbar;
            // There is no explicit null check here, so a null rootView fails at this first lookup
            // with NullPointerException.
            View includeToolbar = rootView.findViewById(id);
            if (includeToolbar == null) {
                break missingId;
            }
            // The include's root view is handed to ToolbarBinding.bind, so callers reach toolbar
            // children through includeToolbar rather than through this class.
            ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

            id = R.id.recycler_view_copymove;
            RecyclerView recyclerViewCopymove = rootView.findViewById(id);
            if (recyclerViewCopymove == null) {
                break missingId;
            }

            return new ActivityUploadSummaryBinding((ConstraintLayout) rootView,
                    binding_includeToolbar, recyclerViewCopymove);
        }
        // Reached only by a break, with id still holding the last id tried; for example, if the
        // toolbar is found but the list is not, the message names recycler_view_copymove.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
