/*
 * Connects a RoleAdapter.RoleHolder to its row view. The constructor stores the radio button and
 * the name label found by id in the holder, and unbind sets both fields back to null.
 */
package com.garrito.kiteworks.presentation.uicore.adapters.role;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class RoleAdapter$RoleHolder_ViewBinding implements Unbinder {
  public RoleAdapter.RoleHolder target;

  @UiThread
  public RoleAdapter$RoleHolder_ViewBinding(RoleAdapter.RoleHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup fail at bind time.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.roleItem_radioButton, "field 'radioButton'", RadioButton.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.roleItem_name, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleAdapter.RoleHolder target = this.target;
    // unbind works once per binding; any later call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
    target.textView = null;
  }
}
