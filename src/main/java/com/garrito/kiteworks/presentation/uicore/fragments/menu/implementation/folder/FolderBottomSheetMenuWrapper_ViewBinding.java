/*
 * Binds the four header views of FolderBottomSheetMenuWrapper from the inflated source view and
 * wires the info view's clicks to onInfoClicked, then clears all of it again in unbind. The base
 * binding is built first and torn down last, so its fields stay valid while this binding's fields
 * exist. The info view is also kept in entryInfoView so that its listener can be removed later.
 */
package com.garrito.kiteworks.presentation.uicore.fragments.menu.implementation.folder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

public class FolderBottomSheetMenuWrapper_ViewBinding extends BaseBottomSheetMenuWrapper_ViewBinding {
  public FolderBottomSheetMenuWrapper target;

  public View entryInfoView;

  @UiThread
  public FolderBottomSheetMenuWrapper_ViewBinding(final FolderBottomSheetMenuWrapper target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.entryIcon = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_folder_menu_header_entry_icon, "field 'entryIcon'", ImageView.class);
    target.entryName = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_folder_menu_header_entry_name, "field 'entryName'", TextView.class);
    target.entryMetaData = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_folder_menu_header_entry_meta_data, "field 'entryMetaData'", TextView.class);
    // One lookup serves both the detailsIcons field and the click handler; findRequiredView fails
    // if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.bottom_sheet_folder_menu_header_entry_info, "field 'detailsIcons' and method 'onInfoClicked'");
    target.detailsIcons = view;
    entryInfoView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession before calling
    // onInfoClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onInfoClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FolderBottomSheetMenuWrapper target = this.target;
    // A second unbind throws instead of passing quietly, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.entryIcon = null;
    target.entryName = null;
    target.entryMetaData = null;
    target.detailsIcons = null;

    // Removing the listener keeps the view from holding a reference back to the wrapper after
    // unbinding.
    entryInfoView.setOnClickListener(null);
    entryInfoView = null;

    super.unbind();
  }
}
