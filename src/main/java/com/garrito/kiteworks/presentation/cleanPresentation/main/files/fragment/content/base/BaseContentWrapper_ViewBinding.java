/*
 * Connects BaseContentWrapper's list and refresh-layout fields to views found by id in an inflated
 * layout, and clears them again on unbind. It works with any adapter and bridge type because it
 * touches only base-class fields. A lookup throws if its view is missing or has the wrong type.
 * unbind may run once, and a second call throws IllegalStateException.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.files.fragment.content.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class BaseContentWrapper_ViewBinding implements Unbinder {
  public BaseContentWrapper<?, ?> target;

  @UiThread
  public BaseContentWrapper_ViewBinding(BaseContentWrapper<?, ?> target, View source) {
    this.target = target;

    target.rvFolderContent = Utils.findRequiredViewAsType(source, R.id.folder_content_list, "field 'rvFolderContent'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseContentWrapper<?, ?> target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFolderContent = null;
    target.swipeRefreshLayout = null;
  }
}
