/*
 * Hands a dagger Lazy of RecentsViewModel to BaseViewModelFactory and names RecentsViewModel as
 * the class it serves.
 */
package app.recent.ui

import app.di.preview.BaseViewModelFactory
import dagger.Lazy

class RecentsViewModelFactory(
    viewModel: Lazy<RecentsViewModel>
) : BaseViewModelFactory<RecentsViewModel>(viewModel) {
    override fun viewModelClass(): Class<RecentsViewModel> {
        return RecentsViewModel::class.java
    }

}
