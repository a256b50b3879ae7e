/*
 * Binds the shared view-model factory to AddMediaViewModel, giving it the Dagger Lazy and the
 * class it produces.
 */
package app.addmedia

import app.di.preview.BaseViewModelFactory
import dagger.Lazy

class AddMediaViewModelFactory(viewModel: Lazy<AddMediaViewModel>) :
        BaseViewModelFactory<AddMediaViewModel>(viewModel) {
    override fun viewModelClass(): Class<AddMediaViewModel> = AddMediaViewModel::class.java
}
