/*
 * Screen contract for the push promo: show its step, or end it.
 */
package app.promo.push;

import app.lifecycle.ViewWrapper;

public interface PushPromoView extends ViewWrapper.WrapperBridge {
    void showPushStep();
    void finishPushPromo();
}
