/*
 * Exception carrying a ready-made, user-facing message for a failed rename.
 */
package com.garrito.kiteworks.domain.entity.exception

class RenameWorkspaceExceptionEntity(stringMessage: String) : Exception(stringMessage)
