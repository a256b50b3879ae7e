package app.addmedia

import app.di.preview.factory.BaseViewModelFactory
import i.a

/**
 * Tells the base factory which ViewModel class it builds.
 */
class AddMediaViewModelFactory(viewModel: a<AddMediaViewModel>) :
        BaseViewModelFactory<AddMediaViewModel>(viewModel) {
    override fun getViewModelClass(): Class<AddMediaViewModel> = AddMediaViewModel::class.java
}
