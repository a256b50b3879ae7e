/*
 * Supplies EcLoginViewModel to the shared factory base as a dagger.Lazy, so creation can wait
 * until get() is called.
 */
package app.syrevan

import app.di.preview.BaseViewModelFactory

class LoginViewModelFactory(viewModel: dagger.Lazy<EcLoginViewModel>) :
    BaseViewModelFactory<EcLoginViewModel>(viewModel) {
    override fun viewModelClass(): Class<EcLoginViewModel> = EcLoginViewModel::class.java
}
