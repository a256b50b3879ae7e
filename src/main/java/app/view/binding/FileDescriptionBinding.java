/*
 * Binds a ConstraintLayout-rooted file-description section, requiring two dividers, a Group and
 * two TextViews by id. The group and the content text are exposed as fields. bind either returns
 * the binding or throws with the first missing id's resource name.
 */
package app.view.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class FileDescriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * From group_file_description; its visibility applies to every view the Group references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView contentText;

  /**
   * The five views arrive in bind's lookup order: bottom divider, top divider, group, content
   * text, title text.
   */
  public FileDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottomFileDescription, @NonNull View dividerTopFileDescription,
      @NonNull Group group, @NonNull TextView contentText, @NonNull TextView titleText) {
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
  public static FileDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block ends either in the return or in a break, with no fall-through, so the code after
    // it always describes a view that was missing.
    missingId: {
      id = R.id.divider_bottom_file_description;
      View dividerBottomFileDescription = rootView.findViewById(id);
      if (dividerBottomFileDescription == null) {
        break missingId;
      }

      id = R.id.divider_top_file_description;
      View dividerTopFileDescription = rootView.findViewById(id);
      if (dividerTopFileDescription == null) {
        break missingId;
      }

      id = R.id.group_file_description;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.tv_content_file_description;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title_file_description;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or the cast fails after every lookup has
      // passed.
      return new FileDescriptionBinding((ConstraintLayout) rootView, dividerBottomFileDescription,
          dividerTopFileDescription, group, contentText, titleText);
    }
    // A missing tv_content_file_description, for example, produces a message ending in
    // id/tv_content_file_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
