/*
 * Hands a Dagger Lazy RenameViewModel to the base factory and names the class it builds.
 */
package app.rename

import app.di.preview.BaseViewModelFactory
import javax.inject.Inject

class RenameViewModelProvider @Inject constructor(viewModel: dagger.Lazy<RenameViewModel>) : BaseViewModelFactory<RenameViewModel>(viewModel) {
    override fun viewModelClass(): Class<RenameViewModel> = RenameViewModel::class.java
}
