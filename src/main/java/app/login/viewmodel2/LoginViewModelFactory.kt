/*
 * Lets the base factory build LoginViewModel from a lazily injected Dagger instance.
 */
package app.login.viewmodel2

import app.di.preview.BaseViewModelFactory

class LoginViewModelFactory(
    lazyVm: dagger.Lazy<LoginViewModel>
) : BaseViewModelFactory<LoginViewModel>(lazyVm) {
    override fun viewModelClass() = LoginViewModel::class.java
}
