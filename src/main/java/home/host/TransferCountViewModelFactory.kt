package home.host

import app.di.preview.factory.BaseViewModelFactory
import dagger.Lazy

class TransferCountViewModelFactory(viewModel: Lazy<TransferCountViewModel>) :
    BaseViewModelFactory<TransferCountViewModel>(viewModel) {

    /**
     * Tells the base factory which view model class it may create from the given provider.
     */
    override val viewModelClass get() = TransferCountViewModel::class.java
}
