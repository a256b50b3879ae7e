/*
 * Hands a Dagger Lazy of LoginViewModel to the base factory and names the class it produces.
 */
package app.login.viewmodel

import app.di.preview.BaseViewModelFactory
import dagger.Lazy

class ViewModelFactory(lazyVm: Lazy<LoginViewModel>):BaseViewModelFactory<LoginViewModel>(lazyVm) {
    override fun viewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java
}
