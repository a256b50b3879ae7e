/*
 * Binds a LinearLayout-rooted layout with two ImageViews, an EditText, a divider TextView and an
 * included toolbar. inflate builds the tree and calls bind, which looks up five IDs in order and
 * wraps the toolbar include in ToolbarBinding. The first missing ID ends the lookups and is
 * reported by resource name through a NullPointerException.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class FragmentRenameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView clearWorkspaceName;

  /**
   * Filled from R.id.edit_text_workspace_name; the field name differs from the ID.
   */
  @NonNull
  public final EditText workspaceNameEditText;

  @NonNull
  public final ImageView workspaceIcon;

  /**
   * Stores the root, the two images and the edit text; the toolbar binding and divider text are
   * taken as arguments after bind has checked that they exist.
   */
  public FragmentRenameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearWorkspaceName, @NonNull EditText workspaceNameEditText,
      @NonNull ToolbarBinding toolbar, @NonNull TextView nameDivider,
      @NonNull ImageView workspaceIcon) {
    this.rootView = rootView;
    this.clearWorkspaceName = clearWorkspaceName;
    this.workspaceNameEditText = workspaceNameEditText;
    this.workspaceIcon = workspaceIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenameBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so that its resource name can be reported.
    int id;
    missingId: {
      id = R.id.clear_workspace_name;
      ImageView clearWorkspaceName = rootView.findViewById(id);
      if (clearWorkspaceName == null) {
        break missingId;
      }

      id = R.id.edit_text_workspace_name;
      EditText editTextWorkspaceName = rootView.findViewById(id);
      if (editTextWorkspaceName == null) {
        break missingId;
      }

      // The toolbar include is required as well; it is bound through ToolbarBinding so its
      // children are resolved within the include.
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.name_divider;
      TextView nameDivider = rootView.findViewById(id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.workspace_icon;
      ImageView workspaceIcon = rootView.findViewById(id);
      if (workspaceIcon == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only once all five lookups pass.
      return new FragmentRenameBinding((LinearLayout) rootView, clearWorkspaceName,
          editTextWorkspaceName, binding_includeToolbar, nameDivider, workspaceIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
