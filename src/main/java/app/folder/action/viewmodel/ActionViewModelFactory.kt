package app.folder.action.viewmodel

import app.di.preview.BaseViewModelFactory
import i.a

class ActionViewModelFactory(
    viewModel: a<TabViewModel>
) : BaseViewModelFactory<TabViewModel>(viewModel) {
    /**
     * Must match the type argument given to the base factory.
     */
    override fun viewModelClass(): Class<TabViewModel> = TabViewModel::class.java
}
