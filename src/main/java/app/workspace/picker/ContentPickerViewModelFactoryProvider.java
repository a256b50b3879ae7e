/*
 * Supplies ContentPickerViewModelFactory instances to Dagger. Each get wraps the stored view model
 * provider in a new DoubleCheck.lazy, so each factory resolves its view model only on first use
 * and then reuses it. Separate factories hold separate Lazy wrappers and do not share that cached
 * instance.
 */
package app.workspace.picker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

/**
 * Each get returns a new factory around the same view model provider, which d.a wraps first.
 */
public final class ContentPickerViewModelFactoryProvider implements Factory<ContentPickerViewModelFactory> {

    public final javax.inject.Provider<ContentPickerViewModel> viewModelProvider;

    public ContentPickerViewModelFactoryProvider(javax.inject.Provider<ContentPickerViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static ContentPickerViewModelFactoryProvider create(javax.inject.Provider<ContentPickerViewModel> viewModelProvider) {
        return new ContentPickerViewModelFactoryProvider(viewModelProvider);
    }

    public static ContentPickerViewModelFactory newFactory(Lazy<ContentPickerViewModel> viewModelProvider) {
        return new ContentPickerViewModelFactory(viewModelProvider);
    }

    @Override
    public ContentPickerViewModelFactory get() {
        return newFactory(DoubleCheck.lazy(viewModelProvider));
    }
}
