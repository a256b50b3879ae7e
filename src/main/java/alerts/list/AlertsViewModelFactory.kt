package alerts.list

import app.di.preview.BaseViewModelFactory

/**
 * Tells the base factory which ViewModel class it builds from the given source.
 */
class AlertsViewModelFactory(viewModel: dagger.Lazy<AlertsViewModel>) : BaseViewModelFactory<AlertsViewModel>(viewModel) {

    override fun viewModelClass(): Class<AlertsViewModel> = AlertsViewModel::class.java
}
