/*
 * Assigns the empty row's three required text views to an EmptyHolder and clears them again on
 * unbind, which refuses a second call.
 */
package com.garrito.kiteworks.presentation.uicore.adapters.base.items.empty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garrito.kiteworks.R;

import butterknife.internal.Utils;

public class EmptyHolder_ViewBinding implements Unbinder {
  public EmptyHolder target;

  @UiThread
  public EmptyHolder_ViewBinding(EmptyHolder target, View source) {
    this.target = target;

    // Each view must exist under its id and be a TextView, or the lookup throws; the quoted field
    // name is used in that error.
    target.emptyContentText = Utils.findRequiredViewAsType(source, R.id.empty_content_text, "field 'emptyContentText'", TextView.class);
    target.emptyContentHint = Utils.findRequiredViewAsType(source, R.id.empty_content_hint, "field 'emptyContentHint'", TextView.class);
    target.getEmptyContentHintAction = Utils.findRequiredViewAsType(source, R.id.empty_content_hint_action, "field 'getEmptyContentHintAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyContentText = null;
    target.emptyContentHint = null;
    target.getEmptyContentHintAction = null;
  }
}
