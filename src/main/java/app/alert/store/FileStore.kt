/*
 * Declares local file storage with a Single of all files, whole-list replace or save, and saving
 * of one file.
 */
package app.alert.store

import com.garrito.kiteworks.domain.entity.FileEntity
import io.reactivex.Single

interface FileStore {

    fun observeFiles(): Single<List<FileEntity>>

    fun replaceFiles(files: List<FileEntity>)

    fun saveFiles(files: List<FileEntity>)

    fun saveFile(file: FileEntity)
}
