/*
 * Binds the expiration section of a ConstraintLayout tree, looking up thirteen required views:
 * dividers, a Group, LinearLayouts and TextViews for file and folder expiration. Five of them,
 * besides the root, are exposed as fields. bind checks the ids in a fixed order. When all resolve
 * it builds the binding; otherwise it throws with the resource name of the first missing id.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class ExpirationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from divider_bottom_folder_expiration, the second id that bind checks.
   */
  @NonNull
  public final View folderDividerBottom;

  /**
   * From group_expiration, a ConstraintLayout Group; setting its visibility changes every view it
   * references.
   */
  @NonNull
  public final Group expirationGroup;

  /**
   * From ll_folder_expiration; group_folder_expiration, also a LinearLayout, is a separate view
   * under another id.
   */
  @NonNull
  public final LinearLayout folderExpirationLayout;

  /**
   * From tv_files_expiration; the title under tv_files_expiration_title is a different view.
   */
  @NonNull
  public final TextView filesExpirationText;

  @NonNull
  public final TextView folderExpirationText;

  /**
   * Takes all thirteen views in the same order bind looks them up and assigns them to the fields
   * without checking any argument.
   */
  public ExpirationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View filesDividerBottom, @NonNull View folderDividerBottom,
      @NonNull View folderDividerTop, @NonNull Group expirationGroup,
      @NonNull LinearLayout fileExpirationGroup, @NonNull LinearLayout folderExpirationGroup,
      @NonNull LinearLayout fileExpirationLayout, @NonNull LinearLayout folderExpirationLayout,
      @NonNull TextView filesExpirationText, @NonNull TextView filesExpirationTitle,
      @NonNull TextView folderExpirationText, @NonNull TextView folderExpirationTitle,
      @NonNull TextView folderTitle) {
    this.rootView = rootView;
    this.folderDividerBottom = folderDividerBottom;
    this.expirationGroup = expirationGroup;
    this.folderExpirationLayout = folderExpirationLayout;
    this.filesExpirationText = filesExpirationText;
    this.folderExpirationText = folderExpirationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpirationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider_bottom_files_expiration;
      View filesDividerBottom = rootView.findViewById(id);
      if (filesDividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_bottom_folder_expiration;
      View folderDividerBottom = rootView.findViewById(id);
      if (folderDividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top_folder_expiration;
      View folderDividerTop = rootView.findViewById(id);
      if (folderDividerTop == null) {
        break missingId;
      }

      id = R.id.group_expiration;
      Group expirationGroup = rootView.findViewById(id);
      if (expirationGroup == null) {
        break missingId;
      }

      // findViewById has a generic return, so this assignment casts to LinearLayout; a view of
      // another type under this id fails here with ClassCastException.
      id = R.id.group_file_expiration;
      LinearLayout fileExpirationGroup = rootView.findViewById(id);
      if (fileExpirationGroup == null) {
        break missingId;
      }

      id = R.id.group_folder_expiration;
      LinearLayout folderExpirationGroup = rootView.findViewById(id);
      if (folderExpirationGroup == null) {
        break missingId;
      }

      id = R.id.ll_file_expiration;
      LinearLayout fileExpirationLayout = rootView.findViewById(id);
      if (fileExpirationLayout == null) {
        break missingId;
      }

      id = R.id.ll_folder_expiration;
      LinearLayout folderExpirationLayout = rootView.findViewById(id);
      if (folderExpirationLayout == null) {
        break missingId;
      }

      id = R.id.tv_files_expiration;
      TextView filesExpirationText = rootView.findViewById(id);
      if (filesExpirationText == null) {
        break missingId;
      }

      id = R.id.tv_files_expiration_title;
      TextView filesExpirationTitle = rootView.findViewById(id);
      if (filesExpirationTitle == null) {
        break missingId;
      }

      id = R.id.tv_folder_expiration;
      TextView folderExpirationText = rootView.findViewById(id);
      if (folderExpirationText == null) {
        break missingId;
      }

      id = R.id.tv_folder_expiration_title;
      TextView folderExpirationTitle = rootView.findViewById(id);
      if (folderExpirationTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_folder_expiration;
      TextView folderTitle = rootView.findViewById(id);
      if (folderTitle == null) {
        break missingId;
      }

      // All thirteen ids resolved; the cast of the root to ConstraintLayout is the last thing that
      // can fail.
      return new ExpirationBinding((ConstraintLayout) rootView, filesDividerBottom,
          folderDividerBottom, folderDividerTop, expirationGroup, fileExpirationGroup,
          folderExpirationGroup, fileExpirationLayout, folderExpirationLayout, filesExpirationText,
          filesExpirationTitle, folderExpirationText, folderExpirationTitle, folderTitle);
    }
    // The message uses the id left by the failing step, for example a missing tv_folder_expiration
    // gives a name ending in id/tv_folder_expiration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
