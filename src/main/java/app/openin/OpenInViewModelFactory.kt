package app.openin

import app.di.preview.BaseViewModelFactory

class OpenInViewModelFactory(viewModel: i.a<OpenInViewModel>) : BaseViewModelFactory<OpenInViewModel>(viewModel) {
    /**
     * Binds the shared factory to OpenInViewModel by naming its class.
     */
    override fun getViewModelClass(): Class<OpenInViewModel> = OpenInViewModel::class.java

}
