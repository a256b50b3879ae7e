package alerts.search

import app.di.preview.factory.BaseViewModelFactory
import i.a

/**
 * Gives the non-archived tab its own factory type, separate from the archived one.
 */
class SearchNonArchivedAlertViewModelFactory(
    viewModel: a<SearchAlertViewModel>
) : BaseViewModelFactory<SearchAlertViewModel>(viewModel) {
    override fun viewModelClass(): Class<SearchAlertViewModel> = SearchAlertViewModel::class.java
}
