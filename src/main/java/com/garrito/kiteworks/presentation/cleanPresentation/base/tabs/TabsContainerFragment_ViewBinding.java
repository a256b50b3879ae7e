/*
 * Sets each of the seven view fields of TabsContainerFragment to the view with its id in the
 * source view, and nulls them all again on unbind.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.base.tabs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.customui.views.AttachedTabsLayout;
import com.garrito.kiteworks.presentation.customui.views.NonSwipeViewPager;
import com.google.android.material.appbar.AppBarLayout;

public class TabsContainerFragment_ViewBinding implements Unbinder {
  public TabsContainerFragment target;

  @UiThread
  public TabsContainerFragment_ViewBinding(TabsContainerFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs_layout, "field 'tabs'", AttachedTabsLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarForTab_id, "field 'toolbar'", Toolbar.class);
    target.ivToolbarAvatar = Utils.findRequiredViewAsType(source, R.id.toolbar_avatar, "field 'ivToolbarAvatar'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // viewPager must be the custom non-swipe type, since onViewReady calls setPagingEnabled on it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NonSwipeViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabsContainerFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references to the old view hierarchy; fragment code that reads
    // these fields afterwards gets null.
    target.tabs = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.ivToolbarAvatar = null;
    target.tvToolbarTitle = null;
    target.coordinatorLayout = null;
    target.viewPager = null;
  }
}
