/*
 * Binds headerText of FolderContentOrderByBottomSheetWrapper from the source view after the base
 * binding has run. In unbind it clears that field before delegating to the base class. The target
 * is held only from construction until the first unbind.
 */
package com.garrito.kiteworks.presentation.uicore.fragments.menu.implementation.folder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper_ViewBinding;

import butterknife.internal.Utils;

public class FolderContentOrderByBottomSheetWrapper_ViewBinding extends BaseBottomSheetMenuWrapper_ViewBinding {
  public FolderContentOrderByBottomSheetWrapper target;

  @UiThread
  public FolderContentOrderByBottomSheetWrapper_ViewBinding(FolderContentOrderByBottomSheetWrapper target,
      View source) {
    super(target, source);

    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_menu_header_text, "field 'headerText'", TextView.class);
  }

  @Override
  public void unbind() {
    FolderContentOrderByBottomSheetWrapper target = this.target;
    // A repeated unbind throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;

    super.unbind();
  }
}
