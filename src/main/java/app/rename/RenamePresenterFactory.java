package app.rename;

import i.b.e_2;
import l.a.a;

/**
 * Builds a new RenameViewModelProvider on every get() call. The view model is not created here;
 * its provider is wrapped by i.b.d.a and handed on.
 */
public final class RenamePresenterFactory implements e_2<RenameViewModelProvider> {
    public final a<RenameViewModel> viewModelProvider;

    public RenamePresenterFactory(a<RenameViewModel> provider) {
        this.viewModelProvider = provider;
    }

    public static RenamePresenterFactory create(a<RenameViewModel> provider) {
        return new RenamePresenterFactory(provider);
    }

    public static RenameViewModelProvider newRenamePresenter(i.a<RenameViewModel> lazyViewModel) {
        return new RenameViewModelProvider(lazyViewModel);
    }

    @Override
    public RenameViewModelProvider get() {
        return newRenamePresenter(i.b.d.a(this.viewModelProvider));
    }
}
