/*
 * Binds a ConstraintLayout-rooted link section, requiring a copy button, two dividers, a Group and
 * two TextViews by id. The button, the group and the content text are exposed as fields. bind
 * either builds the binding or throws with the resource name of the first missing id.
 */
package app.view.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class LinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * From btn_details_copy_link, the first id bind checks, so a layout lacking it reports this id
   * even when other views are missing too.
   */
  @NonNull
  public final Button copyLinkButton;

  /**
   * From group_link; the Group's visibility carries to every view it references.
   */
  @NonNull
  public final Group linkGroup;

  /**
   * From tv_content_link; the title under tv_title_link is a separate view.
   */
  @NonNull
  public final TextView linkContentText;

  /**
   * Parameters follow bind's lookup order: button, bottom divider, top divider, group, content
   * text, title text.
   */
  public LinkBinding(@NonNull ConstraintLayout rootView, @NonNull Button copyLinkButton,
      @NonNull View dividerBottomLink, @NonNull View dividerTopLink, @NonNull Group linkGroup,
      @NonNull TextView linkContentText, @NonNull TextView linkTitle) {
    this.rootView = rootView;
    this.copyLinkButton = copyLinkButton;
    this.linkGroup = linkGroup;
    this.linkContentText = linkContentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_details_copy_link;
      Button copyLinkButton = rootView.findViewById(id);
      if (copyLinkButton == null) {
        break missingId;
      }

      id = R.id.divider_bottom_link;
      View dividerBottomLink = rootView.findViewById(id);
      if (dividerBottomLink == null) {
        break missingId;
      }

      id = R.id.divider_top_link;
      View dividerTopLink = rootView.findViewById(id);
      if (dividerTopLink == null) {
        break missingId;
      }

      id = R.id.group_link;
      Group linkGroup = rootView.findViewById(id);
      if (linkGroup == null) {
        break missingId;
      }

      id = R.id.tv_content_link;
      TextView linkContentText = rootView.findViewById(id);
      if (linkContentText == null) {
        break missingId;
      }

      id = R.id.tv_title_link;
      TextView linkTitle = rootView.findViewById(id);
      if (linkTitle == null) {
        break missingId;
      }

      // Reached once all six lookups succeed; the root must be a ConstraintLayout for the cast.
      return new LinkBinding((ConstraintLayout) rootView, copyLinkButton, dividerBottomLink,
          dividerTopLink, linkGroup, linkContentText, linkTitle);
    }
    // Built only after a break, using the id of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
