/*
 * Injection contract for the fingerprint and push promo activities. One component, built through
 * the shared storage and network setters, can fill either activity.
 */
package app.di.screens.promo;

import app.di.builder.ComponentBuilder;

import com.garrito.kiteworks.presentation.cleanPresentation.promo.fingertprint.FingerprintsPromoActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.promo.push.PushPromoActivity;

public interface PromoComponent {

    interface PromoComponentBuilder extends ComponentBuilder<PromoComponentBuilder> {
        PromoComponent build();
    }

    void inject(FingerprintsPromoActivity fingerprintsPromoActivity);

    void inject(PushPromoActivity pushPromoActivity);

}
