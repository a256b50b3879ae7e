/*
 * Supplies VideoPreviewViewModel to BaseViewModelFactory through a Dagger Lazy, so the view model
 * is not built until get is called.
 */
package app.mail.preview

import app.di.preview.BaseViewModelFactory
import dagger.Lazy
import javax.inject.Inject

class VideoPreviewViewModelProvider @Inject constructor(
    viewModel: Lazy<VideoPreviewViewModel>
) : BaseViewModelFactory<VideoPreviewViewModel>(viewModel) {
    override fun viewModelClass(): Class<VideoPreviewViewModel> {
        return VideoPreviewViewModel::class.java
    }
}
