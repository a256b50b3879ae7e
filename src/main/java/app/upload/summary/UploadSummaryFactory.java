/*
 * Binds the shared lazy view-model factory base to UploadSummaryViewModel, passing the lazy handle
 * up and naming the class it creates.
 */
package app.upload.summary;

import app.di.preview.BaseViewModelFactory;

public class UploadSummaryFactory extends BaseViewModelFactory<UploadSummaryViewModel> {

    public UploadSummaryFactory(dagger.Lazy<UploadSummaryViewModel> provider) {
        super(provider);
    }

    @Override
    public Class<UploadSummaryViewModel> viewModelClass() {
        return UploadSummaryViewModel.class;
    }
}
