package app.account.repo

import app.alert.SharedFileRepository
import com.garrito.kiteworks.domain.entity.FileEntity
import io.reactivex.Completable
import io.reactivex.Observable

interface FileUploadController {

    fun startUpload(): Completable

    fun pauseUpload(): Completable

    fun resumeUpload(): Completable

    /**
     * fileId holds a whole FileEntity, so callers pass the entity, not its id.
     */
    fun cancelUpload(fileId: FileEntity): Completable

    fun clearUploads(): Completable

    fun observeUploadState(): Observable<Result<SharedFileRepository.SharedFilesResult>>
}
