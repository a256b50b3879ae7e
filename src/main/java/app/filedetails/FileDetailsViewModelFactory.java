package app.filedetails;

import app.di.preview.BaseViewModelFactory;

import i.a;

/**
 * Builds FileDetailsViewModel instances from the given provider.
 */
public class FileDetailsViewModelFactory extends BaseViewModelFactory<FileDetailsViewModel> {
    public FileDetailsViewModelFactory(a<FileDetailsViewModel> viewModelProvider) {
        super(viewModelProvider);
    }

    @Override
    public Class<FileDetailsViewModel> getViewModelClass() {
        return FileDetailsViewModel.class;
    }
}
