/*
 * Connects a ContentPickerActivity to its layout. The constructor looks up the selected-files text
 * and three required buttons, stores them in the activity's fields and sets debounced click
 * listeners that call onCancelClick, onCreateFolder and onFirstActionClicked. The clicked views
 * are also kept here so that unbind can detach their listeners, clear the activity's fields and
 * drop the target, and unbind may run only once.
 */
package com.garrito.kiteworks.presentation.uicore.activities.folder.picker;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garrito.kiteworks.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContentPickerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a repeated call.
   */
  public ContentPickerActivity target;

  public View cancelView;

  public View secondActionView;

  public View actionView;

  @UiThread
  public ContentPickerActivity_ViewBinding(final ContentPickerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type throws, and the quoted text names
    // the field in that error.
    target.tvSelectedFiles = Utils.findRequiredViewAsType(source, R.id.workspace_picker_selected_files, "field 'tvSelectedFiles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.workspace_picker_cancel, "field 'cancel' and method 'onCancelClick'");
    target.cancel = Utils.castView(view, R.id.workspace_picker_cancel, "field 'cancel'", Button.class);
    cancelView = view;
    // Each listener captures the final target, so it keeps calling into the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.workspace_picker_second_action_button, "field 'btnSecondAction' and method 'onCreateFolder'");
    target.btnSecondAction = Utils.castView(view, R.id.workspace_picker_second_action_button, "field 'btnSecondAction'", Button.class);
    secondActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCreateFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.workspace_picker_action_button, "field 'btnAction' and method 'onFirstActionClicked'");
    target.btnAction = Utils.castView(view, R.id.workspace_picker_action_button, "field 'btnAction'", Button.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFirstActionClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentPickerActivity target = this.target;
    // A second unbind throws instead of clearing twice, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectedFiles = null;
    target.cancel = null;
    target.btnSecondAction = null;
    target.btnAction = null;

    // The stored views let the listeners be removed even after the activity's fields have been
    // nulled above.
    cancelView.setOnClickListener(null);
    cancelView = null;
    secondActionView.setOnClickListener(null);
    secondActionView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
