/*
 * Supplies StartupViewModel's class to the base factory, which receives the view model through a
 * dagger Lazy provider.
 */
package app.startup.navigation

import app.di.preview.BaseViewModelFactory
import dagger.Lazy as ViewModelProvider2

class StartUpViewModelDelegate(viewModel: ViewModelProvider2<StartupViewModel>) : BaseViewModelFactory<StartupViewModel>(viewModel) {
    override fun viewModelClass(): Class<StartupViewModel> {
        return StartupViewModel::class.java
    }
}
