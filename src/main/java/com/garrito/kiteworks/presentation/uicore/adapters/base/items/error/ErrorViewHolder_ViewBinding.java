/*
 * Sets an ErrorViewHolder's two required text views from its row view and nulls them again on
 * unbind.
 */
package com.garrito.kiteworks.presentation.uicore.adapters.base.items.error;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garrito.kiteworks.R;

import butterknife.internal.Utils;

public class ErrorViewHolder_ViewBinding implements Unbinder {
  public ErrorViewHolder target;

  @UiThread
  public ErrorViewHolder_ViewBinding(ErrorViewHolder target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here, naming the field in the message.
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_content_text, "field 'errorMessage'", TextView.class);
    target.errorHint = Utils.findRequiredViewAsType(source, R.id.error_content_hint, "field 'errorHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorViewHolder target = this.target;
    // unbind works once; calling it again after target has been cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorMessage = null;
    target.errorHint = null;
  }
}
