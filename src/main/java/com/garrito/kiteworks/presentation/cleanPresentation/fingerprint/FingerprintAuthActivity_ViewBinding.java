/*
 * Binds the fingerprint activity's status and icon fields and wires the cancel button to
 * onCancelClicked through a debouncing click listener. Unbind clears the fields, detaches the
 * listener and throws if the bindings were already cleared.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.fingerprint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garrito.kiteworks.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FingerprintAuthActivity_ViewBinding implements Unbinder {
  public FingerprintAuthActivity target;

  /**
   * The cancel button is kept here only so unbind can detach the listener, which holds a reference
   * to the activity.
   */
  public View cancelButton;

  @UiThread
  public FingerprintAuthActivity_ViewBinding(final FingerprintAuthActivity target,
      View source) {
    this.target = target;

    View view;
    target.fingerprintStatus = Utils.findRequiredViewAsType(source, R.id.fingerprint_status, "field 'fingerprintStatus'", TextView.class);
    target.fingerprintIcon = Utils.findRequiredViewAsType(source, R.id.fingerprint_icon, "field 'fingerprintIcon'", ImageView.class);
    // The description string names the bound method, so a missing cancel id fails with a message
    // that points to onCancelClicked.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
    cancelButton = view;
    // The listener's doClick method passes the clicked view to target.onCancelClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerprintAuthActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.fingerprintStatus = null;
    target.fingerprintIcon = null;

    // Detaching the listener stops later clicks from calling onCancelClicked on an activity whose
    // bound fields are now null.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
