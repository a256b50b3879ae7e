/*
 * Stores an AuthViewModelFactory into the SyreVan dialog fragment's web-auth factory field.
 */
package app.syrevan.web;

public final class WebAuthPresenterInjector {
    public static void injectPresenter(SyreVanDialogFragment target, AuthViewModelFactory todoPresenter) {
        target.ecWebAuthViewModelFactory = todoPresenter;
    }
}
