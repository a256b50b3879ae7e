/*
 * Hands a Dagger Lazy SearchAlertViewModel to BaseViewModelFactory; the fragment factory gives it
 * to the archived tab.
 */
package alerts.search

import app.di.preview.BaseViewModelFactory
import dagger.Lazy

class SearchArchivedAlertViewModelFactory(
    viewModel: Lazy<SearchAlertViewModel>
) : BaseViewModelFactory<SearchAlertViewModel>(viewModel) {

    override fun viewModelClass(): Class<SearchAlertViewModel> = SearchAlertViewModel::class.java
}
