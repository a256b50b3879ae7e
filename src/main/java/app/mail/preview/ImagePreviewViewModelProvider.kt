package app.mail.preview

import app.di.preview.factory.BaseViewModelFactory
import dagger.Lazy
import javax.inject.Inject

/**
 * Dagger's Lazy defers building the view model until get() is called.
 */
class ImagePreviewViewModelProvider @Inject constructor(
    viewModel: Lazy<ImagePreviewViewModel>
) : BaseViewModelFactory<ImagePreviewViewModel>(viewModel) {
    override fun getViewModelClass(): Class<ImagePreviewViewModel> {
        return ImagePreviewViewModel::class.java
    }
}
