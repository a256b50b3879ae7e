package app.filedetails;

import i.b.d;
import i.b.e_2;

import l.a.a;

/**
 * Dependency provider for FileDetailsViewModelFactory.
 */
public final class FileDetailsViewModelFactoryProvider implements e_2<FileDetailsViewModelFactory> {
    public final a<FileDetailsViewModel> viewModelProvider;

    public FileDetailsViewModelFactoryProvider(a<FileDetailsViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static FileDetailsViewModelFactoryProvider create(a<FileDetailsViewModel> viewModelProvider) {
        return new FileDetailsViewModelFactoryProvider(viewModelProvider);
    }

    public static FileDetailsViewModelFactory newInstance(i.a<FileDetailsViewModel> viewModelProvider) {
        return new FileDetailsViewModelFactory(viewModelProvider);
    }

    @Override
    public FileDetailsViewModelFactory get() {
        return newInstance(d.a(viewModelProvider));
    }
}
