/*
 * Specializes the base factory for TabViewModel, passing the lazily provided instance up and
 * reporting TabViewModel as its class.
 */
package app.folder.action.viewmodel

import app.di.preview.BaseViewModelFactory
import dagger.Lazy

class ActionViewModelFactory(
    viewModel: Lazy<TabViewModel>
) : BaseViewModelFactory<TabViewModel>(viewModel) {
    override fun viewModelClass(): Class<TabViewModel> = TabViewModel::class.java
}
