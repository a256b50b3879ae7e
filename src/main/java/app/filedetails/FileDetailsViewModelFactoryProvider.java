/*
 * Dagger factory that builds a FileDetailsViewModelFactory. get wraps the view-model provider in
 * DoubleCheck.lazy, so the view model is created only when first requested and that same instance
 * is returned afterward. Each get call makes a new factory with its own lazy wrapper.
 */
package app.filedetails;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileDetailsViewModelFactoryProvider implements Factory<FileDetailsViewModelFactory> {
    public final Provider<FileDetailsViewModel> viewModelProvider;

    public FileDetailsViewModelFactoryProvider(Provider<FileDetailsViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static FileDetailsViewModelFactoryProvider create(Provider<FileDetailsViewModel> viewModelProvider) {
        return new FileDetailsViewModelFactoryProvider(viewModelProvider);
    }

    public static FileDetailsViewModelFactory newInstance(dagger.Lazy<FileDetailsViewModel> viewModelProvider) {
        return new FileDetailsViewModelFactory(viewModelProvider);
    }

    @Override
    public FileDetailsViewModelFactory get() {
        return newInstance(DoubleCheck.lazy(viewModelProvider));
    }
}
