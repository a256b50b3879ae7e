package app.addmedia

import app.di.preview.factory.BaseViewModelFactory
import dagger.Lazy

/**
 * Tells the base factory which ViewModel class it builds.
 */
class AddMediaViewModelFactory(viewModel: Lazy<AddMediaViewModel>) :
        BaseViewModelFactory<AddMediaViewModel>(viewModel) {
    override fun getViewModelClass(): Class<AddMediaViewModel> = AddMediaViewModel::class.java
}
