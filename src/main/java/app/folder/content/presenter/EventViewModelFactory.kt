package app.folder.content.presenter

import app.di.preview.BaseViewModelFactory
import dagger.Lazy

/**
 * View model factory that provides the [EventViewModel].
 */
internal class EventViewModelFactory(viewModel: Lazy<EventViewModel>) :
    BaseViewModelFactory<EventViewModel>(viewModel) {

    /**
     * Tells the base factory which view model class it may create from the given provider.
     */
    override fun viewModelClass(): Class<EventViewModel> = EventViewModel::class.java
}
