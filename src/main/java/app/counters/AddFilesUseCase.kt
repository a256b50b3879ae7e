/*
 * Adds a batch of chosen files to a folder and reports how many succeeded through an RxJava
 * Single. Nothing runs until something subscribes, and the files are then added one by one on the
 * subscribing thread.
 */
package app.counters

import android.net.Uri
import android.util.Pair
import app.events.FileUploader
import app.logging.AppLogger
import app.model.FolderItem
import app.ui.common.EmitterUtils
import io.reactivex.Single

class AddFilesUseCase(
    private val addFilesService: FileUploader,
    private val logger: AppLogger
) {
    fun addFiles(folderEntryModel: FolderItem, chosenFiles: Array<Pair<String, Uri>>): Single<Int> {
        return Single.create<Int> { emitter ->
            var uploadedFiles = 0
            try {
                for(chosenFile in chosenFiles) {
                    // A failing file is logged and skipped, so with three files and one failure
                    // the Single emits 2, and an empty array emits 0.
                    try {
                        addFilesService.addFileFromUri(
                            folderEntryModel.id,
                            folderEntryModel.isShared(),
                            chosenFile.first, chosenFile.second, false
                        )
                        uploadedFiles++
                    } catch (e: Exception) {
                        logger.logThrowable(e)
                    }
                }
                EmitterUtils.succeed(emitter, uploadedFiles)
            } catch (e: Exception) {
                logger.logThrowable(e)
                EmitterUtils.fail(emitter, e)
            }
        }
    }
}
