/*
 * Screen contract for the fingerprint promo: show its step, or end it.
 */
package app.promo.fingerprint;

import app.lifecycle.ViewWrapper;

public interface FingerprintPromoView extends ViewWrapper.WrapperBridge {
    void showFingerprintStep();
    void finishFingerprintPromo();
}
