/*
 * Ties the shared view-model factory base to FileDetailsViewModel, giving it a lazy provider and
 * the class it creates.
 */
package app.filedetails;

import app.di.preview.BaseViewModelFactory;

import dagger.Lazy;

public class FileDetailsViewModelFactory extends BaseViewModelFactory<FileDetailsViewModel> {
    public FileDetailsViewModelFactory(Lazy<FileDetailsViewModel> viewModelProvider) {
        super(viewModelProvider);
    }

    @Override
    public Class<FileDetailsViewModel> viewModelClass() {
        return FileDetailsViewModel.class;
    }
}
