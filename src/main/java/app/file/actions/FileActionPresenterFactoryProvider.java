package app.file.actions;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileActionPresenterFactoryProvider implements Factory<FileActionPresenterFactory> {
    public final Provider<FileActionPresenter> presenterProvider;

    public FileActionPresenterFactoryProvider(Provider<FileActionPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static so a factory provider can be built without an existing instance.
     */
    public static FileActionPresenterFactoryProvider create(Provider<FileActionPresenter> presenterProvider) {
        return new FileActionPresenterFactoryProvider(presenterProvider);
    }

    public static FileActionPresenterFactory newInstance(dagger.Lazy<FileActionPresenter> presenterProvider) {
        return new FileActionPresenterFactory(presenterProvider);
    }

    /**
     * Builds a new factory on every call. The provider is passed through DoubleCheck.lazy rather than handed
     * over as it is.
     */
    @Override public FileActionPresenterFactory get() {
        return newInstance(DoubleCheck.lazy(presenterProvider));
    }
}
