/*
 * Binds a ConstraintLayout-rooted name section, requiring two dividers, a Group, an ImageView and
 * two TextViews by id. The group, the icon and both texts are exposed as fields. bind checks the
 * ids in order, then either builds the binding or throws with the resource name of the first
 * missing id.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class FileNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from group_folder_name, the third id bind checks.
   */
  @NonNull
  public final Group group;

  /**
   * From iv_file_icon, cast to ImageView through findViewById's generic return.
   */
  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileNameText;

  /**
   * From tv_title_file_or_folder_name; fileNameText comes from tv_file_name_full.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Assigns the group, the icon and both texts exactly as passed; nothing here checks the
   * arguments.
   */
  public FileNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottomFileName, @NonNull View dividerTopFileName,
      @NonNull Group group, @NonNull ImageView fileIcon, @NonNull TextView fileNameText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.group = group;
    this.fileIcon = fileIcon;
    this.fileNameText = fileNameText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileNameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider_bottom_file_name;
      View dividerBottomFileName = rootView.findViewById(id);
      if (dividerBottomFileName == null) {
        break missingId;
      }

      id = R.id.divider_top_file_name;
      View dividerTopFileName = rootView.findViewById(id);
      if (dividerTopFileName == null) {
        break missingId;
      }

      id = R.id.group_folder_name;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      ImageView fileIcon = rootView.findViewById(id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.tv_file_name_full;
      TextView fileNameText = rootView.findViewById(id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.tv_title_file_or_folder_name;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // All six ids resolved; the root must be a ConstraintLayout for this cast to succeed.
      return new FileNameBinding((ConstraintLayout) rootView, dividerBottomFileName,
          dividerTopFileName, group, fileIcon, fileNameText, titleText);
    }
    // The message names the id that failed, such as one ending in id/iv_file_icon when the icon is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
