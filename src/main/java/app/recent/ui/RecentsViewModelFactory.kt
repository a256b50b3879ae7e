package app.recent.ui

import app.di.preview.BaseViewModelFactory
import i.a

class RecentsViewModelFactory(
    viewModel: a<RecentsViewModel>
) : BaseViewModelFactory<RecentsViewModel>(viewModel) {
    /**
     * Tells the base factory which class it creates.
     */
    override fun getViewModelClass(): Class<RecentsViewModel> {
        return RecentsViewModel::class.java
    }

}
