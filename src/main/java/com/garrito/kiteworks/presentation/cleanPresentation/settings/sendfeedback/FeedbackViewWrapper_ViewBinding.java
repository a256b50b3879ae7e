/*
 * Finds the toolbar, message field and include-logs switch by id in the given root and stores them
 * on FeedbackViewWrapper, then nulls them on unbind so the wrapper no longer holds the views. Each
 * lookup requires the view to exist with the named type, so the activity_feedback layout must
 * contain all three ids.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.settings.sendfeedback;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class FeedbackViewWrapper_ViewBinding implements Unbinder {
  public FeedbackViewWrapper target;

  @UiThread
  public FeedbackViewWrapper_ViewBinding(FeedbackViewWrapper target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.messageEditText, "field 'messageEditText'", EditText.class);
    target.includeLogsSwitch = Utils.findRequiredViewAsType(source, R.id.includeLogsSwitch, "field 'includeLogsSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackViewWrapper target = this.target;
    // target is nulled right after this check, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.messageEditText = null;
    target.includeLogsSwitch = null;
  }
}
