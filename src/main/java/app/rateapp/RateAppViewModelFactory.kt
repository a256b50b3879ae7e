package app.rateapp

import app.di.preview.factory.BaseViewModelFactory
import inject.ViewModelProvider2

class RateAppViewModelFactory(viewModel: ViewModelProvider2<RateAppViewModel>)

    : BaseViewModelFactory<RateAppViewModel>(viewModel) {

    /**
     * Tells the base factory which ViewModel class its provider builds.
     */
    override fun getModelClass(): Class<RateAppViewModel> {
        return RateAppViewModel::class.java
    }
}
