/*
 * Turns errors from rename requests into exceptions carrying localized messages. Only an
 * ApiExceptionEntity with code ERR_INVALID_REQUEST or ERR_ENTITY_EXISTS is replaced by a
 * RenameWorkspaceExceptionEntity. Any other exception, including an API error with another code,
 * is returned unchanged so callers can handle it as before.
 */
package com.garrito.kiteworks.domain.entity.exception.parser

import com.garrito.kiteworks.R
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity
import com.garrito.kiteworks.domain.entity.exception.RenameWorkspaceExceptionEntity
import app.resource.ResourceProvider

class WorkspaceRenameExceptionParser(private val resourcesManager: ResourceProvider) {

    fun parseRenameFileException(e: Exception, fileName: String): Exception {
        return when {
            // The invalid-request message is formatted with the rejected name, while the
            // entity-exists message on the next branch takes no argument.
            e is ApiExceptionEntity && e.hasCode("ERR_INVALID_REQUEST") -> RenameWorkspaceExceptionEntity(resourcesManager.getFormattedString(R.string.notification_file_renamed_wrong_symbols_error, fileName))
            e is ApiExceptionEntity && e.hasCode("ERR_ENTITY_EXISTS") -> RenameWorkspaceExceptionEntity(resourcesManager.getString(R.string.notification_file_renamed_entity_exist_error))
            else -> e
        }
    }

    /**
     * Same mapping as for files, but it uses the folder string resources.
     */
    fun parseRenameFolderException(e: Exception, folderName: String): Exception {
        return when {
            e is ApiExceptionEntity && e.hasCode("ERR_INVALID_REQUEST") -> RenameWorkspaceExceptionEntity(resourcesManager.getFormattedString(R.string.notification_folder_renamed_wrong_symbols_error, folderName))
            e is ApiExceptionEntity && e.hasCode("ERR_ENTITY_EXISTS") -> RenameWorkspaceExceptionEntity(resourcesManager.getString(R.string.notification_folder_renamed_entity_exist_error))
            else -> e
        }
    }

}
