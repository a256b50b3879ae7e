/*
 * Tells the shared base factory which class it builds, using the lazily provided instance.
 */
package home.host

import app.di.preview.BaseViewModelFactory
import dagger.Lazy

class TransferCountViewModelFactory(viewModel: Lazy<TransferCountViewModel>) :
    BaseViewModelFactory<TransferCountViewModel>(viewModel) {

    override fun viewModelClass() = TransferCountViewModel::class.java
}
