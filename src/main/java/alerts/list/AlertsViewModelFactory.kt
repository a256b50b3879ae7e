package alerts.list

import app.client.mobile.di.module.viewmodel.factory.BaseViewModelFactory

/**
 * Tells the base factory which ViewModel class it builds from the given source.
 */
class AlertsViewModelFactory(viewModel: dagger.Lazy<AlertsViewModel>) : BaseViewModelFactory<AlertsViewModel>(viewModel) {

    override fun getViewModelClass(): Class<AlertsViewModel> = AlertsViewModel::class.java
}
