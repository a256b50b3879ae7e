/*
 * Declares upload control as Completables for start, pause, resume, cancelling one file and
 * clearing. It also exposes a stream of Result-wrapped shared-file results for watching upload
 * state.
 */
package app.account.repo

import app.alert.SharedFileRepository
import com.garrito.kiteworks.domain.entity.FileEntity
import io.reactivex.Completable
import io.reactivex.Observable

interface FileUploadController {

    fun startUpload(): Completable

    fun pauseUpload(): Completable

    fun resumeUpload(): Completable

    fun cancelUpload(file: FileEntity): Completable

    fun clearUploads(): Completable

    fun observeUploadState(): Observable<Result<SharedFileRepository.SharedFilesResult>>
}
