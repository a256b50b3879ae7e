/*
 * Hands the base factory a lazily injected MembersViewModel and names its class.
 */
package app.folder.members

import app.di.preview.BaseViewModelFactory

class MembersViewModelFactory(viewModel: dagger.Lazy<MembersViewModel>) :
    BaseViewModelFactory<MembersViewModel>(viewModel) {
    override fun viewModelClass(): Class<MembersViewModel> = MembersViewModel::class.java
}
