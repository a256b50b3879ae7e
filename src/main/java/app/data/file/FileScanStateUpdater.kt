/*
 * Finds loaded file items whose transfer has ended or is in a scan stage but whose scan processing
 * is not finished, and asks the preview API for a preview to learn each scan's outcome.
 * onItemsLoaded filters the list with isPendingFile. It passes each item whose scan status is
 * FILE_NOT_PROCESSING to processFinishedFile, which maps the item to a FileEntity with a new
 * loading state and appends it to a list shared for that pass. The collected entities are then
 * written to the file cache in one putFiles call. Preview calls are synchronous, so a pass blocks
 * for one network request per such file.
 */
package app.data.file

import com.garrito.kiteworks.domain.entity.FileEntity
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity
import app.api.remote.ItemListListener
import app.api.remote.PreviewApi
import app.download.state.FileLoadingState
import app.download.state.FileProcessingState
import app.download.state.LoadingStatus
import app.file.cache.FileCache
import app.mapper.FileMapper
import app.model.FileItem

class FileScanStateUpdater(private val filePreviewApiDataSource: PreviewApi,
                           private val transfersStateManager:
                           FileCache, private val fileEntryModelMapper: FileMapper
) : ItemListListener {

    /**
     * True only when the item has an id, a loading status of FINISHED, DLP_SCANNING or
     * AV_SCANNING, and a scan status other than FILE_PROCESSING_FINISHED. A null loadingState
     * makes every status comparison fail, so such an item is never pending.
     */
    fun isPendingFile(file: FileItem): Boolean {
        return ((file.loadingState?.loadingStatus == LoadingStatus.FINISHED
                 || file.loadingState?.loadingStatus == LoadingStatus.DLP_SCANNING
                 || file.loadingState?.loadingStatus == LoadingStatus.AV_SCANNING)
                && file.loadingState?.fileStatus != FileProcessingState.FILE_PROCESSING_FINISHED) && file.id != null
    }

    override fun onItemsLoaded(listOfFiles: List<FileItem>) {
        val filesToUpdate = arrayListOf<FileEntity>()
        listOfFiles.forEach {
            // Pending items whose scan status is anything other than FILE_NOT_PROCESSING,
            // including null, are skipped without a preview request.
            if (isPendingFile(it)) when (it.loadingState?.fileStatus) {
                FileProcessingState.FILE_NOT_PROCESSING -> processFinishedFile(
                    it, filesToUpdate)
                else -> {}
            }
        }
        // Entities reach the cache in one batch. A preview exception other than ApiExceptionEntity
        // escapes processFinishedFile and the loop, so nothing from that pass is stored.
        if (filesToUpdate.isNotEmpty()) {
            transfersStateManager.putFiles(filesToUpdate)
            filesToUpdate.clear()
        }
    }

    /**
     * This method requests the preview of the given pending file and updates
     * its loading state accordingly
     */
    fun processFinishedFile(file: FileItem,
                            listofFilesToUpdate: ArrayList<FileEntity>) {
        try {
            // A preview request that returns without throwing is taken to mean the scans passed.
            // Files of connected (enterprise) sources use the source preview, others the file preview.
            if (file.isEnterprise) filePreviewApiDataSource.getSourcePreview(file.id!!, true)
            else filePreviewApiDataSource.getFilePreview(file.id !!, true)
            // There was no exception so we should update to Finished status
            with(fileEntryModelMapper.toInput(file)) {
                // The new state keeps the item's isUploading flag, or false when the item has no
                // loading state, and marks both the transfer and the scan as finished.
                val downloadStatus = FileLoadingState(LoadingStatus.FINISHED,
                                                      file.loadingState?.isUploading ?: false)
                downloadStatus.fileScanStatus = FileProcessingState.FILE_PROCESSING_FINISHED
                this.fileLoadingState = downloadStatus
                listofFilesToUpdate.add(this)
            }
        } catch (ex: ApiExceptionEntity) {
            // Still pending..
            // DLP scan pending
            if (ex.hasCode("ERR_ENTITY_NOT_SCANNED", "ERR_ENTITY_DLP_SCANNING")) with(
                fileEntryModelMapper.toInput(file)) {
                // Scan status goes back to FILE_NOT_PROCESSING, so on a later pass isPendingFile
                // and the when branch select this file again for another preview request.
                fileLoadingState.loadingStatus = LoadingStatus.DLP_SCANNING
                fileLoadingState.fileScanStatus = FileProcessingState.FILE_NOT_PROCESSING
                listofFilesToUpdate.add(this)
            }
            // AV scan fail
            else if (ex.hasCode("ERR_UPLOAD_AV_ERROR")) with(
                fileEntryModelMapper.toInput(file)) {
                // An AV failure is final: the status is no longer one isPendingFile accepts, scan
                // processing is marked finished, and the entity is flagged quarantined with 1.
                fileLoadingState.loadingStatus = LoadingStatus.AV_SCANNING_FAIL
                fileLoadingState.fileScanStatus =
                    FileProcessingState.FILE_PROCESSING_FINISHED
                this.setQuarantined(1)
                listofFilesToUpdate.add(this)
            }
            // DLP scan fail
            else if (ex.hasCode("ERR_UPLOAD_DLP_ERROR")) with(
                fileEntryModelMapper.toInput(file)) {
                fileLoadingState.loadingStatus = LoadingStatus.DLP_SCANNING_FAIL
                fileLoadingState.fileScanStatus =
                    FileProcessingState.FILE_PROCESSING_FINISHED
                // A DLP failure is also final: the entity is flagged DLP-locked with 1.
                this.setDLPLocked(1)
                listofFilesToUpdate.add(this)
            } else if (ex.hasCode("ERR_ENTITY_DLP_LOCKED")) with(
                fileEntryModelMapper.toInput(file)) {
                // ERR_ENTITY_DLP_LOCKED is stored the same way as ERR_UPLOAD_DLP_ERROR. Any other
                // error code adds nothing to the list, so the item's cached state is left as it
                // was.
                fileLoadingState.loadingStatus = LoadingStatus.DLP_SCANNING_FAIL
                fileLoadingState.fileScanStatus =
                    FileProcessingState.FILE_PROCESSING_FINISHED
                this.setDLPLocked(1)
                listofFilesToUpdate.add(this)
            }
        }
    }
}
