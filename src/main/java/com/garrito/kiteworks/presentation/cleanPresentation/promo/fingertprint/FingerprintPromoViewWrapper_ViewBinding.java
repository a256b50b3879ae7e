/*
 * Connects FingerprintPromoViewWrapper to its inflated views. The constructor looks up five
 * required TextViews and fails on a missing id or a wrong type. It also sets debouncing click
 * listeners on the OK and cancel buttons, which call onTurnOnClicked and onNoThanksClicked. The
 * two button views are kept in fields so that unbind can remove those listeners later.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.promo.fingertprint;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class FingerprintPromoViewWrapper_ViewBinding implements Unbinder {

    public FingerprintPromoViewWrapper target;

    /**
     * Kept only so unbind can detach the click listeners; both are null after unbind.
     */
    public View buttonOkView;
    public View buttonCancelView;

    @UiThread
    public FingerprintPromoViewWrapper_ViewBinding(FingerprintPromoViewWrapper target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.buttonOk, "field 'buttonOk' and method 'onTurnOnClicked'");
        target.buttonOk = Utils.castView(view, R.id.buttonOk, "field 'buttonOk'", TextView.class);
        buttonOkView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap reaches onTurnOnClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTurnOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onNoThanksClicked'");
        target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", TextView.class);
        buttonCancelView = view;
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
        FingerprintPromoViewWrapper target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.buttonOk = null;
        target.buttonCancel = null;
        target.screenTitle = null;
        target.screenMessage = null;
        target.screenText = null;

        // Listeners are also removed from the views, because the anonymous listeners capture
        // target and would keep it reachable through the views.
        buttonOkView.setOnClickListener(null);
        buttonOkView = null;
        buttonCancelView.setOnClickListener(null);
        buttonCancelView = null;
    }
}
