/*
 * Gives typed access to a layout whose root is a CustomSwipeRefreshLayout containing a
 * RecyclerView of search content. inflate builds the tree and calls bind, which looks up the list
 * by ID and then reuses the root as the swipe-refresh view; a missing list raises a
 * NullPointerException naming its resource.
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

public final class FragmentSearchLayoutBinding implements ViewBinding {
  @NonNull
  public final CustomSwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView searchContentList;

  /**
   * Always the same object as rootView, since bind assigns both from the root.
   */
  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  public FragmentSearchLayoutBinding(@NonNull CustomSwipeRefreshLayout rootView,
      @NonNull RecyclerView searchContentList, @NonNull CustomSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.searchContentList = searchContentList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CustomSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so that its resource name can be reported.
    int id;
    missingId: {
      id = R.id.search_content_list;
      RecyclerView searchContentList = rootView.findViewById(id);
      if (searchContentList == null) {
        break missingId;
      }

      // Unlike the shared files binding, the cast comes after the lookup, so a missing list is
      // reported before a root of the wrong type causes a ClassCastException.
      CustomSwipeRefreshLayout swipeRefresh = (CustomSwipeRefreshLayout) rootView;

      return new FragmentSearchLayoutBinding((CustomSwipeRefreshLayout) rootView, searchContentList,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
