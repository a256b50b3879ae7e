/*
 * View wrapper for the fingerprint promo screen that supplies its layout, holds its five text
 * views and forwards the two button clicks to the FingerprintPromoView bridge.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.promo.fingertprint;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrito.kiteworks.R;

import app.promo.fingerprint.FingerprintPromoView;
import app.lifecycle.ViewWrapper;

public class FingerprintPromoViewWrapper extends ViewWrapper<FingerprintPromoView> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_fingerprints_promo;
    }

    @BindView(R.id.buttonOk)
    public TextView buttonOk;
    @BindView(R.id.buttonCancel)
    public TextView buttonCancel;
    @BindView(R.id.screenTitle)
    public TextView screenTitle;
    @BindView(R.id.screenMessage)
    public TextView screenMessage;
    @BindView(R.id.screenText)
    public TextView screenText;

    public FingerprintPromoViewWrapper(FingerprintPromoView presentationBridge) {
        super(presentationBridge);
    }

    /**
     * Bound to buttonOk by the view binding; finishFingerprintPromo in FingerprintsPromoActivity
     * starts a task instead of closing the screen.
     */
    @OnClick
    public void onTurnOnClicked(View view) {
        bridge.finishFingerprintPromo();
    }

    /**
     * Bound to buttonCancel by the view binding; showFingerprintStep in FingerprintsPromoActivity
     * records a promo count of 0 and closes the screen.
     */
    @OnClick
    public void onNoThanksClicked(View view) {
        bridge.showFingerprintStep();
    }
}
