/*
 * Lets the shared base factory build FolderNotificationViewModel from a lazily injected Dagger
 * instance, reporting its class.
 */
package app.folder.notification

import app.di.preview.BaseViewModelFactory

class FolderNotificationViewModelFactory(viewModel: dagger.Lazy<FolderNotificationViewModel>) :
    BaseViewModelFactory<FolderNotificationViewModel>(viewModel) {
    override fun viewModelClass(): Class<FolderNotificationViewModel> = FolderNotificationViewModel::class.java
}
