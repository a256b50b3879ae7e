/*
 * Gives the base factory RateAppViewModel's class, while the instance itself comes from the dagger
 * Lazy passed up.
 */
package app.rateapp

import app.di.preview.BaseViewModelFactory
import dagger.Lazy as ViewModelProvider2

class RateAppViewModelFactory(viewModel: ViewModelProvider2<RateAppViewModel>)

    : BaseViewModelFactory<RateAppViewModel>(viewModel) {

    override fun viewModelClass(): Class<RateAppViewModel> {
        return RateAppViewModel::class.java
    }
}
