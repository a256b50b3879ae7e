/*
 * Lets ViewModelProvider build FolderViewModel from the three dependencies this factory was given,
 * since the view model has no no-argument constructor.
 */
package app.files.folder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.repo.FileUploadController
import app.mapper.FileMapper
import app.platform.NetworkMonitor

class FolderViewModelFactory(
		private val sharedFileRepository: FileUploadController,
		private val fileEntryModelMapper: FileMapper,
		private val networkStateDataSource: NetworkMonitor) :
		ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The isAssignableFrom check accepts FolderViewModel or any of its supertypes, such as
        // ViewModel itself. Any other requested class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(FolderViewModel::class.java)) {
            return FolderViewModel(sharedFileRepository, fileEntryModelMapper,
								  networkStateDataSource) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
