package app.syrevan

import app.di.preview.factory.BaseViewModelFactory

class LoginViewModelFactory(viewModel: i.a<EcLoginViewModel>) :
    BaseViewModelFactory<EcLoginViewModel>(viewModel) {
    /**
     * Tells the base factory which ViewModel class it builds.
     */
    override fun viewModelClass(): Class<EcLoginViewModel> = EcLoginViewModel::class.java
}
