/*
 * Binds a ConstraintLayout-rooted view tree that must hold five views by id, and exposes the group
 * and the content text as fields. bind checks the ids in order, then either builds the binding or
 * throws with the resource name of the first missing id.
 */
package app.view.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class CreatedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under group_created; a ConstraintLayout Group applies its visibility to each view it
   * references, so one call shows or hides the whole section.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView contentText;

  public CreatedBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerBottomCreated,
      @NonNull View dividerTopCreated, @NonNull Group group, @NonNull TextView contentText,
      @NonNull TextView titleText) {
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
  public static CreatedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider_bottom_created;
      View dividerBottomCreated = rootView.findViewById(id);
      if (dividerBottomCreated == null) {
        break missingId;
      }

      id = R.id.divider_top_created;
      View dividerTopCreated = rootView.findViewById(id);
      if (dividerTopCreated == null) {
        break missingId;
      }

      id = R.id.group_created;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.tv_content_created;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title_created;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the bound root to be a
      // ConstraintLayout.
      return new CreatedBinding((ConstraintLayout) rootView, dividerBottomCreated, dividerTopCreated,
          group, contentText, titleText);
    }
    // Runs only after a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
