/*
 * Connects an AttachedScreenViewWrapper to its root view. The constructor looks up the coordinator
 * layout and the app bar by id and stores them in the wrapper's fields, and unbind sets them back
 * to null.
 */
package com.garrito.kiteworks.presentation.uicore.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;
import com.google.android.material.appbar.AppBarLayout;

public class AttachedScreenViewWrapper_ViewBinding implements Unbinder {
  public AttachedScreenViewWrapper target;

  @UiThread
  public AttachedScreenViewWrapper_ViewBinding(AttachedScreenViewWrapper target, View source) {
    this.target = target;

    // A layout without either id, or with a view of another type, fails here when binding.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachedScreenViewWrapper target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.appBarLayout = null;
  }
}
