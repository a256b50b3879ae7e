/*
 * Supplies PreviewViewModel to BaseViewModelFactory through a Dagger Lazy, which defers building
 * it until get is called.
 */
package app.mail.preview

import app.di.preview.BaseViewModelFactory
import dagger.Lazy
import javax.inject.Inject

class PdfPageViewModelProvider @Inject constructor(
    viewModel: Lazy<PreviewViewModel>
) : BaseViewModelFactory<PreviewViewModel>(viewModel) {
    override fun viewModelClass(): Class<PreviewViewModel> {
        return PreviewViewModel::class.java
    }
}
