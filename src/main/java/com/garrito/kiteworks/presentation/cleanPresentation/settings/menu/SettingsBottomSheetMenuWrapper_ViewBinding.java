/*
 * Looks up the header TextView of SettingsBottomSheetMenuWrapper once the base binding has run,
 * and stores it on the wrapper. On unbind it clears that field and then lets the base clear its
 * own fields.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.settings.menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper_ViewBinding;

import butterknife.internal.Utils;

public class SettingsBottomSheetMenuWrapper_ViewBinding extends BaseBottomSheetMenuWrapper_ViewBinding {
  public SettingsBottomSheetMenuWrapper target8;

  @UiThread
  public SettingsBottomSheetMenuWrapper_ViewBinding(SettingsBottomSheetMenuWrapper target8, View source) {
    super(target8, source);

    this.target8 = target8;

    // The lookup fails if the layout has no bottom_sheet_menu_header_text view, or if that view is
    // not a TextView.
    target8.headerText = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_menu_header_text, "field 'headerText'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsBottomSheetMenuWrapper target8 = this.target8;
    // target8 is nulled on the first unbind, so a second call fails here.
    if (target8 == null) throw new IllegalStateException("Bindings already cleared.");

    this.target8 = null;

    target8.headerText = null;

    // The subclass field is cleared before super.unbind clears the base bindings.
    super.unbind();
  }
}
