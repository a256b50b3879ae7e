/*
 * Supplies SyreVanViewModel to the shared factory base as a dagger.Lazy; the dialog fragment hands
 * this factory to ViewModelProviders.
 */
package app.syrevan.web

import app.di.preview.BaseViewModelFactory

class AuthViewModelFactory(viewModel: dagger.Lazy<SyreVanViewModel>) :
BaseViewModelFactory<SyreVanViewModel>(viewModel) {
    override fun viewModelClass(): Class<SyreVanViewModel> =
            SyreVanViewModel::class.java
}
