package home.host

import app.di.preview.factory.BaseViewModelFactory
import i.a

class TransferCountViewModelFactory(viewModel: a<TransferCountViewModel>) :
    BaseViewModelFactory<TransferCountViewModel>(viewModel) {

    /**
     * Tells the base factory which view model class it may create from the given provider.
     */
    override val viewModelClass get() = TransferCountViewModel::class.java
}
