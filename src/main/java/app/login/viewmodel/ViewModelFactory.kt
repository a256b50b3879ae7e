package app.login.viewmodel

import app.di.preview.factory.BaseViewModelFactory
import i.a

class ViewModelFactory(lazyVm: a<LoginViewModel>):BaseViewModelFactory<LoginViewModel>(lazyVm) {
    /**
     * Tells the base factory which view model class this factory creates.
     */
    override fun viewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java
}
