/*
 * Connects a CheckedListViewHolder to its row view. The constructor finds the title and check-mark
 * views by id and stores them in the holder's fields, and unbind clears those fields again.
 */
package com.garrito.kiteworks.presentation.uicore.adapters.menu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class CheckedListViewHolder_ViewBinding implements Unbinder {
  public CheckedListViewHolder target;

  @UiThread
  public CheckedListViewHolder_ViewBinding(CheckedListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, so a layout
    // lacking either view breaks at bind time.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_item_title, "field 'tvText'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_check_mark, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckedListViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.ivCheck = null;
  }
}
