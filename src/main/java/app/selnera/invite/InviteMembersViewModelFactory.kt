package app.selnera.invite

import app.di.preview.factory.BaseViewModelFactory
import inject.ViewModelProvider2

class InviteMembersViewModelFactory(viewModel: ViewModelProvider2<InviteMembersViewModel>)

    : BaseViewModelFactory<InviteMembersViewModel>(viewModel) {

    /**
     * Tells the base factory which ViewModel class its provider builds.
     */
    override fun getModelClass(): Class<InviteMembersViewModel> {
        return InviteMembersViewModel::class.java
    }
}
