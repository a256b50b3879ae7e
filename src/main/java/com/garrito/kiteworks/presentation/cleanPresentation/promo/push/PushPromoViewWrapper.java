/*
 * Binds the push promo layout and turns its two button taps into calls on the bridge view. OK
 * calls finishPushPromo and Cancel calls showPushStep, so all saving and closing is left to the
 * bridge.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.promo.push;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrito.kiteworks.R;

import app.lifecycle.ViewWrapper;
import app.promo.push.PushPromoView;

public class PushPromoViewWrapper extends ViewWrapper<PushPromoView> {
    /**
     * These fields are filled by the view binding when the layout is bound and set back to null on
     * unbind.
     */
    @BindView(R.id.buttonOk) public TextView buttonOk;
    @BindView(R.id.buttonCancel) public TextView buttonCancel;
    @BindView(R.id.screenTitle) public TextView screenTitle;
    @BindView(R.id.screenMessage) public TextView screenMessage;
    @BindView(R.id.screenText) public TextView screenText;

    public PushPromoViewWrapper(PushPromoView bridge) {
        super(bridge);
    }

    @OnClick(R.id.buttonOk)
    public void onTurnOnClicked(View view){
        bridge.finishPushPromo();
    }

    @OnClick(R.id.buttonCancel)
    public void onNoThanksClicked(View view){
        bridge.showPushStep();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_promo;
    }
}
