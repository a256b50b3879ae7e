/*
 * Binds CreateFolderViewWrapper to its layout. The constructor finds each required view by id and
 * stores it in the wrapper's fields. It also attaches debouncing click listeners: the folder
 * expiration view and text go to onFolderExpirationClicked, and the file expiration pair go to
 * onFileExpirationClicked. It keeps its own references to those four clickable views, so unbind
 * can detach their listeners after nulling the wrapper's fields. A binding can be unbound only
 * once.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.createfolder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class CreateFolderViewWrapper_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  public CreateFolderViewWrapper target;

  /**
   * These four views are held here because unbind clears the wrapper's fields but must still reach
   * the views to remove their listeners.
   */
  public View folderView;

  public View folderTextView;

  public View fileView;

  public View fileTextView;

  @UiThread
  public CreateFolderViewWrapper_ViewBinding(CreateFolderViewWrapper target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or has another type, so a
    // layout mismatch surfaces here at once.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.folderNameEditText = Utils.findRequiredViewAsType(source, R.id.folderNameEditText, "field 'folderNameEditText'", EditText.class);
    target.descriptionEditText = Utils.findRequiredViewAsType(source, R.id.description_EditText, "field 'descriptionEditText'", EditText.class);
    target.restrictedInfoSection = Utils.findRequiredViewAsType(source, R.id.restrictedInfo_section, "field 'restrictedInfoSection'", ConstraintLayout.class);
    target.restrictedFolderSwitch = Utils.findRequiredViewAsType(source, R.id.restrictedFolder_switch, "field 'restrictedFolderSwitch'", Switch.class);
    View view;
    // The description string names the field and the method, and appears in the error if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.folderExpiration_view, "field 'folderExpirationView' and method 'onFolderExpirationClicked'");
    target.folderExpirationView = view;
    folderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFolderExpirationClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.folderExpiration_text, "field 'folderExpirationText' and method 'onFolderExpirationClicked'");
    // The text views are first found as plain views for the listener, then cast for the wrapper's
    // TextView fields.
    target.folderExpirationText = Utils.castView(view, R.id.folderExpiration_text, "field 'folderExpirationText'", TextView.class);
    folderTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFolderExpirationClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fileExpiration_view, "field 'fileExpirationView' and method 'onFileExpirationClicked'");
    target.fileExpirationView = view;
    fileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFileExpirationClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fileExpiration_text, "field 'fileExpirationText' and method 'onFileExpirationClicked'");
    target.fileExpirationText = Utils.castView(view, R.id.fileExpiration_text, "field 'fileExpirationText'", TextView.class);
    fileTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFileExpirationClicked(clickedView);
      }
    });
    // cancel and save get no listener here; the wrapper's setupListeners wires them.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFolderViewWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a repeated call fails at the check above
    // and does not touch released views.
    this.target = null;

    target.toolbar = null;
    target.folderNameEditText = null;
    target.descriptionEditText = null;
    target.restrictedInfoSection = null;
    target.restrictedFolderSwitch = null;
    target.folderExpirationView = null;
    target.folderExpirationText = null;
    target.fileExpirationView = null;
    target.fileExpirationText = null;
    target.cancel = null;
    target.save = null;

    // Removing the listeners stops these views from holding the wrapper through the anonymous
    // listeners.
    folderView.setOnClickListener(null);
    folderView = null;
    folderTextView.setOnClickListener(null);
    folderTextView = null;
    fileView.setOnClickListener(null);
    fileView = null;
    fileTextView.setOnClickListener(null);
    fileTextView = null;
  }
}
