/*
 * Tells the base factory which class it builds, using the lazily provided AlertDetailsViewModel.
 */
package app.alert.details

import app.di.preview.BaseViewModelFactory

class AlertDetailsViewModelFactory(
    viewModel: dagger.Lazy<AlertDetailsViewModel>,
) : BaseViewModelFactory<AlertDetailsViewModel>(viewModel) {

    override fun viewModelClass(): Class<AlertDetailsViewModel> {
        return AlertDetailsViewModel::class.java
    }
}
