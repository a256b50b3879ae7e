/*
 * Connects a PushPromoViewWrapper to the views of its inflated layout and later removes that link.
 * The constructor looks up each required id, casts it to TextView and stores it on the target. It
 * also attaches click listeners to the OK and Cancel views that call the wrapper's handlers.
 * unbind reverses all of this and works once per binding.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.promo.push;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class PushPromoViewWrapper_ViewBinding implements Unbinder {
  public PushPromoViewWrapper target;

  /**
   * The view is kept so unbind can remove the click listener from the same view it was set on.
   */
  public View okButtonView;

  public View cancelButtonView;

  @UiThread
  public PushPromoViewWrapper_ViewBinding(final PushPromoViewWrapper target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is absent from the layout or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.buttonOk, "field 'buttonOk' and method 'onTurnOnClicked'");
    target.buttonOk = Utils.castView(view, R.id.buttonOk, "field 'buttonOk'", TextView.class);
    okButtonView = view;
    // DebouncingOnClickListener ignores repeat taps in quick succession, so a double tap does not
    // save the answer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTurnOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onNoThanksClicked'");
    target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", TextView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoThanksClicked(p0);
      }
    });
    target.screenTitle = Utils.findRequiredViewAsType(source, R.id.screenTitle, "field 'screenTitle'", TextView.class);
    target.screenMessage = Utils.findRequiredViewAsType(source, R.id.screenMessage, "field 'screenMessage'", TextView.class);
    target.screenText = Utils.findRequiredViewAsType(source, R.id.screenText, "field 'screenText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushPromoViewWrapper target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonOk = null;
    target.buttonCancel = null;
    target.screenTitle = null;
    target.screenMessage = null;
    target.screenText = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
