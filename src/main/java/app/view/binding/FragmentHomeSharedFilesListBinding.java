/*
 * Gives typed access to a layout whose root is a CustomSwipeRefreshLayout wrapping a RecyclerView
 * of shared files. inflate builds the tree and calls bind, which reuses the root as the
 * swipe-refresh view and looks up only the RecyclerView by ID, throwing a NullPointerException
 * that names the resource when it is absent.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.customui.views.CustomSwipeRefreshLayout;

public final class FragmentHomeSharedFilesListBinding implements ViewBinding {
  @NonNull
  public final CustomSwipeRefreshLayout rootView;

  /**
   * Same object as rootView, since bind fills both from one cast of the root.
   */
  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerViewSharedFiles;

  public FragmentHomeSharedFilesListBinding(@NonNull CustomSwipeRefreshLayout rootView,
      @NonNull CustomSwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView recyclerViewSharedFiles) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerViewSharedFiles = recyclerViewSharedFiles;
  }

  @Override
  @NonNull
  public CustomSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSharedFilesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_shared_files_list, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSharedFilesListBinding bind(@NonNull View rootView) {
    // The root itself is the swipe refresh layout.
    CustomSwipeRefreshLayout swipeRefresh = (CustomSwipeRefreshLayout) rootView;

    // The cast above runs before any lookup, so a root of another type fails with
    // ClassCastException before the RecyclerView is even searched for.
    int id;
    missingId: {
      id = R.id.recycler_view_shared_files;
      RecyclerView recyclerViewSharedFiles = rootView.findViewById(id);
      if (recyclerViewSharedFiles == null) {
        break missingId;
      }

      return new FragmentHomeSharedFilesListBinding((CustomSwipeRefreshLayout) rootView, swipeRefresh,
          recyclerViewSharedFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
