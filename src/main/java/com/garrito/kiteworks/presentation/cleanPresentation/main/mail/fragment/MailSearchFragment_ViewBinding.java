/*
 * Connects the four views of MailSearchFragment to the inflated layout and later clears them
 * again, as a ButterKnife Unbinder. Binding and unbinding each happen once per instance.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class MailSearchFragment_ViewBinding implements Unbinder {
  public MailSearchFragment target;

  @UiThread
  public MailSearchFragment_ViewBinding(MailSearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and its message
    // names the given field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class
    );
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchView'", SearchView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    MailSearchFragment target = this.target;
    // Clearing target first means a second unbind call throws instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchView = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;
  }
}
