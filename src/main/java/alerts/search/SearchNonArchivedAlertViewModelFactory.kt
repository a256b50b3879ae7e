/*
 * Same code as the archived factory; the fragment factory gives it to the non-archived tab.
 */
package alerts.search

import app.di.preview.BaseViewModelFactory
import dagger.Lazy

class SearchNonArchivedAlertViewModelFactory(
    viewModel: Lazy<SearchAlertViewModel>
) : BaseViewModelFactory<SearchAlertViewModel>(viewModel) {
    override fun viewModelClass(): Class<SearchAlertViewModel> = SearchAlertViewModel::class.java
}
