/*
 * Sets the wrapper's itemsList to the RecyclerView found by the bottom-sheet list id in the source
 * view, and clears it again on unbind.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class BaseBottomSheetMenuWrapper_ViewBinding implements Unbinder {
  public BaseBottomSheetMenuWrapper target;

  @UiThread
  public BaseBottomSheetMenuWrapper_ViewBinding(BaseBottomSheetMenuWrapper target, View source) {
    this.target = target;

    // This fails when the id is absent from the source view or its view is not a RecyclerView; the
    // quoted text names the field in that error.
    target.itemsList = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_menu_item_list_inc, "field 'itemsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBottomSheetMenuWrapper target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsList = null;
  }
}
