package app.di.factory

import app.di.preview.factory.BaseViewModelFactory

/**
 * Lets the base factory create TransfersViewModel instances for this class.
 */
class TransfersViewModelFactory(viewModel: i.a<TransfersViewModel>) :
    BaseViewModelFactory<TransfersViewModel>(viewModel) {

    override fun viewModelClass() = TransfersViewModel::class.java

}
