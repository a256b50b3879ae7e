package app.workspace.picker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

/**
 * Each get returns a new factory around the same view model provider, which d.a wraps first.
 */
public final class ContentPickerFactoryProvider implements Factory<ContentPickerViewModelFactory> {

    public final javax.inject.Provider<ContentPickerViewModel> viewModelProvider;

    public ContentPickerFactoryProvider(javax.inject.Provider<ContentPickerViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static ContentPickerFactoryProvider create(javax.inject.Provider<ContentPickerViewModel> viewModelProvider) {
        return new ContentPickerFactoryProvider(viewModelProvider);
    }

    public static ContentPickerViewModelFactory newFactory(Lazy<ContentPickerViewModel> viewModelProvider) {
        return new ContentPickerViewModelFactory(viewModelProvider);
    }

    @Override
    public ContentPickerViewModelFactory get() {
        return newFactory(DoubleCheck.lazy(viewModelProvider));
    }
}
