/*
 * Binds the item_badge_details row, a ConstraintLayout with an icon ImageView and a title
 * TextView, to a typed holder. inflate() builds the row under the given parent and calls bind().
 * bind() finds the icon and then the title by id, and throws naming whichever required id is
 * missing first.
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

public final class BadgeDetailsItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBadgeIcon;

    @NonNull
    public final TextView tvTitleBadge;

    public BadgeDetailsItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBadgeIcon, @NonNull TextView tvTitleBadge) {
        this.rootView = rootView;
        this.ivBadgeIcon = ivBadgeIcon;
        this.tvTitleBadge = tvTitleBadge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BadgeDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params; when attachToParent is true the next step adds the
        // row and needs parent non-null.
        View root = inflater.inflate(R.layout.item_badge_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BadgeDetailsItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_badge_icon;
            ImageView ivBadgeIcon = rootView.findViewById(id);
            if (ivBadgeIcon == null) {
                break missingId;
            }

            // Reached only when the icon exists, so a missing title is reported as tv_title_badge.
            id = R.id.tv_title_badge;
            TextView tvTitleBadge = rootView.findViewById(id);
            if (tvTitleBadge == null) {
                break missingId;
            }

            // A root that isn't a ConstraintLayout throws ClassCastException here, after both
            // lookups succeeded.
            return new BadgeDetailsItemBinding((ConstraintLayout) rootView, ivBadgeIcon,
                    tvTitleBadge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
