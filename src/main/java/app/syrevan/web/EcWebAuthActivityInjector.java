/*
 * Member injector that assigns an AuthViewModelFactory to the web auth activity's factory field.
 */
package app.syrevan.web;

import com.garrito.kiteworks.presentation.cleanPresentation.auth.activities.web_auth.EcWebAuthActivity;

public final class EcWebAuthActivityInjector {
    public static void injectPresenter(EcWebAuthActivity target, AuthViewModelFactory factory) {
        target.ecWebAuthViewModelFactory = factory;
    }
}
