package app.file.actions;

import i.b.d;
import i.b.e_2;

import l.a.a;

public final class FileActionPresenterFactoryProvider implements e_2<FileActionPresenterFactory> {
    public final a<FileActionPresenter> presenterProvider;

    public FileActionPresenterFactoryProvider(a<FileActionPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static so a factory provider can be built without an existing instance.
     */
    public static FileActionPresenterFactoryProvider create(a<FileActionPresenter> presenterProvider) {
        return new FileActionPresenterFactoryProvider(presenterProvider);
    }

    public static FileActionPresenterFactory newInstance(i.a<FileActionPresenter> presenterProvider) {
        return new FileActionPresenterFactory(presenterProvider);
    }

    /**
     * Builds a new factory on every call. The provider is passed through d.a rather than handed
     * over as it is.
     */
    @Override public FileActionPresenterFactory get() {
        return newInstance(d.a(presenterProvider));
    }
}
