/*
 * Gives the base factory InviteMembersViewModel's class, while the instance comes from the
 * injected dagger Lazy passed to the base constructor.
 */
package app.selnera.invite

import app.di.preview.BaseViewModelFactory
import dagger.Lazy as ViewModelProvider2

class InviteMembersViewModelFactory(viewModel: ViewModelProvider2<InviteMembersViewModel>)

    : BaseViewModelFactory<InviteMembersViewModel>(viewModel) {

    override fun viewModelClass(): Class<InviteMembersViewModel> {
        return InviteMembersViewModel::class.java
    }
}
