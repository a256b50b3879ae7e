/*
 * Supplies TransfersViewModel lazily through the base factory, identified by its class object.
 */
package app.di.factory

import app.di.preview.BaseViewModelFactory

class TransfersViewModelFactory(viewModel: dagger.Lazy<TransfersViewModel>) :
    BaseViewModelFactory<TransfersViewModel>(viewModel) {

    override fun viewModelClass() = TransfersViewModel::class.java

}
