package app.rename;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new RenameViewModelProvider on every get() call. The view model is not created here;
 * its provider is wrapped by dagger.internal.DoubleCheck.lazy and handed on.
 */
public final class RenamePresenterFactory implements Factory<RenameViewModelProvider> {
    public final Provider<RenameViewModel> viewModelProvider;

    public RenamePresenterFactory(Provider<RenameViewModel> provider) {
        this.viewModelProvider = provider;
    }

    public static RenamePresenterFactory create(Provider<RenameViewModel> provider) {
        return new RenamePresenterFactory(provider);
    }

    public static RenameViewModelProvider newRenamePresenter(dagger.Lazy<RenameViewModel> lazyViewModel) {
        return new RenameViewModelProvider(lazyViewModel);
    }

    @Override
    public RenameViewModelProvider get() {
        return newRenamePresenter(dagger.internal.DoubleCheck.lazy(this.viewModelProvider));
    }
}
