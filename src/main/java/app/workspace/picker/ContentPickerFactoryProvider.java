package app.workspace.picker;

import i.a;
import i.b.d;
import i.b.e_2;

/**
 * Each get returns a new factory around the same view model provider, which d.a wraps first.
 */
public final class ContentPickerFactoryProvider implements e_2<ContentPickerViewModelFactory> {

    public final l.a.a<ContentPickerViewModel> viewModelProvider;

    public ContentPickerFactoryProvider(l.a.a<ContentPickerViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static ContentPickerFactoryProvider create(l.a.a<ContentPickerViewModel> viewModelProvider) {
        return new ContentPickerFactoryProvider(viewModelProvider);
    }

    public static ContentPickerViewModelFactory newFactory(a<ContentPickerViewModel> viewModelProvider) {
        return new ContentPickerViewModelFactory(viewModelProvider);
    }

    @Override
    public ContentPickerViewModelFactory get() {
        return newFactory(d.a(viewModelProvider));
    }
}
