/*
 * Holds typed references to the views of the content search layout. inflate loads
 * activity_content_search and passes its root to bind. bind looks up each required view by id and
 * throws if any is absent. On success the constructor keeps the root, search field, tabs, toolbar
 * and view pager as final fields, and getRoot returns the CoordinatorLayout root.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.customui.views.AttachedTabsLayout;
import com.garrito.kiteworks.presentation.customui.views.NonSwipeViewPager;
import com.google.android.material.appbar.AppBarLayout;

public final class ContentSearchBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SearchView searchInput;

  @NonNull
  public final AttachedTabsLayout tabsLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NonSwipeViewPager viewPager;

  /**
   * Receives every view bind checked, but the app bar and coordinator layout arguments are not
   * kept as fields.
   */
  public ContentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SearchView searchInput, @NonNull AttachedTabsLayout tabsLayout,
      @NonNull Toolbar toolbar, @NonNull NonSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.tabsLayout = tabsLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a non-null parent lets the parent supply layout
    // params. Attaching is then done explicitly, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_content_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSearchBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so a break out of the labeled block reports exactly
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root itself serves as the coordinator layout, so no lookup happens; the cast throws
      // ClassCastException if the layout's root is another type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.search_input;
      SearchView searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      AttachedTabsLayout tabsLayout = rootView.findViewById(id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ContentSearchBinding((CoordinatorLayout) rootView, appBarLayout,
          coordinatorLayout, searchInput, tabsLayout, toolbar, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, a
    // missing toolbar yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
