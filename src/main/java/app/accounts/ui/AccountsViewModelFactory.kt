/*
 * Hands a lazily provided AccountsViewModel to the base factory and names its class.
 */
package app.accounts.ui

import app.di.preview.BaseViewModelFactory

class AccountsViewModelFactory(
    viewModel: dagger.Lazy<AccountsViewModel>
) : BaseViewModelFactory<AccountsViewModel>(viewModel) {
    override fun viewModelClass(): Class<AccountsViewModel> {
        return AccountsViewModel::class.java
    }
}
