package alerts.search

import app.di.preview.factory.BaseViewModelFactory
import i.a

/**
 * Gives the archived tab its own factory type over the same view model class.
 */
class SearchArchivedAlertViewModelFactory(
    viewModel: a<SearchAlertViewModel>
) : BaseViewModelFactory<SearchAlertViewModel>(viewModel) {

    override fun viewModelClass(): Class<SearchAlertViewModel> = SearchAlertViewModel::class.java
}
