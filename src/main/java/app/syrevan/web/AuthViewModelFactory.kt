package app.syrevan.web

import app.di.preview.factory.BaseViewModelFactory

class AuthViewModelFactory(viewModel: i.a<SyreVanViewModel>) :
BaseViewModelFactory<SyreVanViewModel>(viewModel) {
    /**
     * Tells the base factory which ViewModel class it builds.
     */
    override fun viewModelClass(): Class<SyreVanViewModel> =
            SyreVanViewModel::class.java
}
