/*
 * Binds a FileBottomSheetMenuWrapper after the base binding has bound its own views. It finds the
 * four header views and the details view by id and routes clicks on the details view to
 * onInfoClicked. unbind clears all five fields, detaches the click listener and then lets the base
 * binding clean up.
 */
package com.garrito.kiteworks.presentation.uicore.fragments.menu.implementation.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper_ViewBinding;

public class FileBottomSheetMenuWrapper_ViewBinding extends BaseBottomSheetMenuWrapper_ViewBinding {
  public FileBottomSheetMenuWrapper target;

  /**
   * Kept apart from target.detailsIcons so unbind can still remove the click listener after the
   * target field is cleared.
   */
  public View detailsIconsView;

  @UiThread
  public FileBottomSheetMenuWrapper_ViewBinding(FileBottomSheetMenuWrapper target, View source) {
    super(target, source);

    this.target = target;

    target.entryIcon = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_file_menu_header_entry_icon, "field 'entryIcon'", ImageView.class);
    target.entryName = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_file_menu_header_entry_name, "field 'entryName'", TextView.class);
    target.entrySize = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_file_menu_header_file_entry_size, "field 'entrySize'", TextView.class);
    target.entryUpdateTime = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_file_menu_header_entry_update_date, "field 'entryUpdateTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bottom_sheet_file_menu_header_entry_info, "field 'detailsIcons' and method 'onInfoClicked'");
    target.detailsIcons = view;
    detailsIconsView = view;
    // DebouncingOnClickListener drops taps that come too close together, so a quick double tap
    // calls onInfoClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onInfoClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FileBottomSheetMenuWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.entryIcon = null;
    target.entryName = null;
    target.entrySize = null;
    target.entryUpdateTime = null;
    target.detailsIcons = null;

    detailsIconsView.setOnClickListener(null);
    detailsIconsView = null;

    // Base cleanup runs last, after this class has released its own views and listener.
    super.unbind();
  }
}
