/*
 * A view model factory that passes a lazily provided AvatarViewModel to BaseViewModelFactory and
 * reports its class.
 */
package app.viewmodel

import app.di.preview.BaseViewModelFactory
import dagger.Lazy

/**
 * Hands the settings screens their AvatarViewModel.
 */
class SyncSource(viewModel: Lazy<AvatarViewModel>) : BaseViewModelFactory<AvatarViewModel>(viewModel) {
    override fun viewModelClass(): Class<AvatarViewModel> = AvatarViewModel::class.java
}
