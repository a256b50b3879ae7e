/*
 * Connects a SearchContentViewWrapper to the six views it needs from its inflated layout and
 * clears them again. The constructor looks up each id, checks its type and stores the view on the
 * target. unbind nulls the same fields and can run only once per binding.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.customui.views.AttachedTabsLayout;
import com.google.android.material.appbar.AppBarLayout;

public class SearchContentViewWrapper_ViewBinding implements Unbinder {
  public SearchContentViewWrapper target;

  @UiThread
  public SearchContentViewWrapper_ViewBinding(SearchContentViewWrapper target, View source) {
    this.target = target;

    // Each lookup fails with its description string if the id is absent or the view is of another
    // type, so a layout missing any of these ids cannot be bound.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs_layout, "field 'tabs'", AttachedTabsLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContentViewWrapper target = this.target;
    // Clearing target first makes a second call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.appBarLayout = null;
    target.coordinatorLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.searchView = null;
  }
}
