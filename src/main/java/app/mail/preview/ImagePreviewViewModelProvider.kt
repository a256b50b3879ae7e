/*
 * Supplies ImagePreviewViewModel to BaseViewModelFactory through a Dagger Lazy, so the view model
 * is not built until get is called.
 */
package app.mail.preview

import app.di.preview.BaseViewModelFactory
import dagger.Lazy
import javax.inject.Inject

class ImagePreviewViewModelProvider @Inject constructor(
    viewModel: Lazy<ImagePreviewViewModel>
) : BaseViewModelFactory<ImagePreviewViewModel>(viewModel) {
    override fun viewModelClass(): Class<ImagePreviewViewModel> {
        return ImagePreviewViewModel::class.java
    }
}
