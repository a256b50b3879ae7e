/*
 * Lets the shared base factory supply UploadActionsViewModel from a lazily injected Dagger
 * instance, reporting its class.
 */
package app.main.inject

import app.di.preview.BaseViewModelFactory

class UploadActionsViewModelFactory(
    uploadActionsViewModel: dagger.Lazy<UploadActionsViewModel>
) :
    BaseViewModelFactory<UploadActionsViewModel>(uploadActionsViewModel) {
    override fun viewModelClass(): Class<UploadActionsViewModel> = UploadActionsViewModel::class.java
}
