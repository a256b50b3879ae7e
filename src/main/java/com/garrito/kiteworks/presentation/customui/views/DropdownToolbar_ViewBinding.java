/*
 * Binds DropdownToolbar's title and arrow fields by id from a source view and clears them again on
 * unbind. A missing or wrongly typed view fails the required lookup at bind time, and unbind may
 * run only once per binding.
 */
package com.garrito.kiteworks.presentation.customui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garrito.kiteworks.R;

import butterknife.internal.Utils;

public class DropdownToolbar_ViewBinding implements Unbinder {
  public DropdownToolbar target;

  @UiThread
  public DropdownToolbar_ViewBinding(DropdownToolbar target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.dropDownArrow = Utils.findRequiredView(source, R.id.dropDown_arrow, "field 'dropDownArrow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DropdownToolbar target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.dropDownArrow = null;
  }
}
