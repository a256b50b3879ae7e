/*
 * Tells the shared base factory which ViewModel class it builds and hands it the lazily injected
 * OpenInViewModel.
 */
package app.openin

import app.di.preview.BaseViewModelFactory

class OpenInViewModelFactory(viewModel: dagger.Lazy<OpenInViewModel>) : BaseViewModelFactory<OpenInViewModel>(viewModel) {
    override fun viewModelClass(): Class<OpenInViewModel> = OpenInViewModel::class.java

}
