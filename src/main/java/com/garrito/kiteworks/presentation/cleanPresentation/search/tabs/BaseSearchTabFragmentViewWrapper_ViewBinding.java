/*
 * Fills the wrapper's two bound fields from a root view and nulls them again on unbind.
 * findRequiredViewAsType throws when a view id is missing or has the wrong type, so a layout
 * without either view fails at bind time.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.search.tabs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.customui.views.CustomSwipeRefreshLayout;

public class BaseSearchTabFragmentViewWrapper_ViewBinding implements Unbinder {
  public BaseSearchTabFragmentViewWrapper target;

  @UiThread
  public BaseSearchTabFragmentViewWrapper_ViewBinding(BaseSearchTabFragmentViewWrapper target,
      View source) {
    this.target = target;

    target.searchSwipeLayout = Utils.findRequiredViewAsType(source, R.id.search_swipe_layout, "field 'searchSwipeLayout'", CustomSwipeRefreshLayout.class);
    target.searchContentList = Utils.findRequiredViewAsType(source, R.id.search_content_list, "field 'searchContentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchTabFragmentViewWrapper target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchSwipeLayout = null;
    target.searchContentList = null;
  }
}
