/*
 * Member injector that stores a LoginViewModelFactory into the credentials activity's
 * ecCredentialsViewModelFactory field.
 */
package app.syrevan;

import com.garrito.kiteworks.presentation.cleanPresentation.auth.activities.EcCredentialsActivity;

public final class EcCredentialsActivityInjector {

    public static void injectPresenter(EcCredentialsActivity target, LoginViewModelFactory presenter) {
        target.ecCredentialsViewModelFactory = presenter;
    }
}
