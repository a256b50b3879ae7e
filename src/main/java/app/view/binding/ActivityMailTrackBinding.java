/*
 * Wraps the activity_mail_track layout, whose root is a ConstraintLayout, in a typed holder that
 * exposes only that root. Callers either go through inflate(), which builds the view tree and
 * passes it to bind(), or hand an already inflated root straight to bind(). getRoot() then returns
 * that same view.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class ActivityMailTrackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ActivityMailTrackBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMailTrackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMailTrackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root take layout params from it, while attaching is done below,
        // so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_mail_track, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMailTrackBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException unless the layout's root is a ConstraintLayout.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

        return new ActivityMailTrackBinding((ConstraintLayout) rootView, constraintLayout);
    }
}
