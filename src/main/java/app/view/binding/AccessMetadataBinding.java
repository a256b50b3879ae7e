/*
 * Resolves the child views of an already-inflated layout, rooted at a ConstraintLayout, into final
 * fields so callers reach them without repeating lookups. The static bind method checks a fixed
 * list of eleven required ids in order. It either passes every found view to the constructor or
 * throws, naming the first id it could not find. getRoot returns the same container that bind
 * received.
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

public final class AccessMetadataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accessRoleLayout;

  @NonNull
  public final TextView accessRoleText;

  @NonNull
  public final TextView pathText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView accessRoleTitle;

  @NonNull
  public final LinearLayout workspaceMetadataIcons;

  /**
   * Assigns the given views to fields without any lookup or null check of its own, so a direct
   * caller must supply views from one tree; bind is the path that ensures each was found.
   */
  public AccessMetadataBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accessRoleLayout,
      @NonNull View dividerBottomSizePathAccess, @NonNull View dividerTopSizePathAccess,
      @NonNull Group groupSizePathAccess, @NonNull LinearLayout pathFolderRoleLayout,
      @NonNull TextView accessRoleText, @NonNull TextView pathText, @NonNull TextView sizeText,
      @NonNull TextView accessRoleOrPermissionTitle, @NonNull TextView sizePathAccessTitle,
      @NonNull LinearLayout workspaceMetadataIcons) {
    this.rootView = rootView;
    this.accessRoleLayout = accessRoleLayout;
    this.accessRoleText = accessRoleText;
    this.pathText = pathText;
    this.sizeText = sizeText;
    // The field named accessRoleTitle is filled from the view with id
    // tv_title_access_role_or_permission.
    this.accessRoleTitle = accessRoleOrPermissionTitle;
    this.workspaceMetadataIcons = workspaceMetadataIcons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches rootView and all its descendants, so each id may sit at any depth below
   * the root.
   */
  @NonNull
  public static AccessMetadataBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each break jumps past the return to the code after this labeled block, so the throw there
    // runs only after a failed lookup, with id still set to that lookup's value.
    missingId: {
      id = R.id.access_role;
      LinearLayout accessRoleLayout = rootView.findViewById(id);
      if (accessRoleLayout == null) {
        break missingId;
      }

      id = R.id.divider_bottom_size_path_access;
      View dividerBottomSizePathAccess = rootView.findViewById(id);
      if (dividerBottomSizePathAccess == null) {
        break missingId;
      }

      id = R.id.divider_top_size_path_access;
      View dividerTopSizePathAccess = rootView.findViewById(id);
      if (dividerTopSizePathAccess == null) {
        break missingId;
      }

      id = R.id.group_size_path_access;
      Group groupSizePathAccess = rootView.findViewById(id);
      if (groupSizePathAccess == null) {
        break missingId;
      }

      id = R.id.metadata_path_folder_role;
      LinearLayout pathFolderRoleLayout = rootView.findViewById(id);
      if (pathFolderRoleLayout == null) {
        break missingId;
      }

      id = R.id.tv_access_role;
      TextView accessRoleText = rootView.findViewById(id);
      if (accessRoleText == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView pathText = rootView.findViewById(id);
      if (pathText == null) {
        break missingId;
      }

      id = R.id.tv_size_path_access_metadata;
      TextView sizeText = rootView.findViewById(id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.tv_title_access_role_or_permission;
      TextView accessRoleOrPermissionTitle = rootView.findViewById(id);
      if (accessRoleOrPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_size_path_access;
      TextView sizePathAccessTitle = rootView.findViewById(id);
      if (sizePathAccessTitle == null) {
        break missingId;
      }

      id = R.id.workspace_metadata_icons;
      LinearLayout workspaceMetadataIcons = rootView.findViewById(id);
      if (workspaceMetadataIcons == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root fails with
      // ClassCastException even when all eleven ids resolve.
      return new AccessMetadataBinding((ConstraintLayout) rootView, accessRoleLayout,
          dividerBottomSizePathAccess, dividerTopSizePathAccess, groupSizePathAccess,
          pathFolderRoleLayout, accessRoleText, pathText, sizeText, accessRoleOrPermissionTitle,
          sizePathAccessTitle, workspaceMetadataIcons);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_path yields a message
    // ending in id/tv_path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
