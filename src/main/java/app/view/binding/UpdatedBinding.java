/*
 * Binds a ConstraintLayout-rooted updated section, requiring two dividers, a Group and two
 * TextViews by id. The group and the content text are exposed as fields. bind checks the ids in
 * order, then builds the binding or throws with the resource name of the first missing id.
 */
package app.view.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class UpdatedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * From group_details_updated, a ConstraintLayout Group whose visibility carries to every view it
   * references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView contentText;

  public UpdatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottomUpdated, @NonNull View dividerTopUpdated, @NonNull Group group,
      @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.group = group;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider_bottom_updated;
      View dividerBottomUpdated = rootView.findViewById(id);
      if (dividerBottomUpdated == null) {
        break missingId;
      }

      id = R.id.divider_top_updated;
      View dividerTopUpdated = rootView.findViewById(id);
      if (dividerTopUpdated == null) {
        break missingId;
      }

      id = R.id.group_details_updated;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.tv_content_updated;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title_updated;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the bound root must be a ConstraintLayout.
      return new UpdatedBinding((ConstraintLayout) rootView, dividerBottomUpdated, dividerTopUpdated,
          group, contentText, titleText);
    }
    // Uses the id of the failing lookup, so a missing tv_content_updated yields a message ending
    // in id/tv_content_updated.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
