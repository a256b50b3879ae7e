package app.workspace.picker;

import app.di.preview.BaseViewModelFactory;
import dagger.Lazy;

/**
 * Provides the ContentPickerViewModel through a lazy provider.
 */
public class ContentPickerViewModelFactory extends BaseViewModelFactory<ContentPickerViewModel> {

    /**
     * Hands the lazy view model provider to the base factory. viewModelClass names the type it
     * builds.
     */
    public ContentPickerViewModelFactory(Lazy<ContentPickerViewModel> modelProvider) {
        super(modelProvider);
    }

    @Override
    public Class<ContentPickerViewModel> viewModelClass() {
        return ContentPickerViewModel.class;
    }
}
