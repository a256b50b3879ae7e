/*
 * Binds the carousel fragment's three view fields by id, and Utils.findRequiredViewAsType throws
 * when a view is missing or has the wrong type. unbind clears the target first and then nulls
 * every field, so a second call throws.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.carousel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class MailSliderDetailsFragment_ViewBinding implements Unbinder {
  public MailSliderDetailsFragment target;

  @UiThread
  public MailSliderDetailsFragment_ViewBinding(MailSliderDetailsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailSliderDetailsFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.toolbar = null;
  }
}
