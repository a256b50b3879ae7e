/*
 * Supplies PSPDFKit with an EncryptedFileDataProvider for a stored file, resolving the file on
 * disk through FileStorage from its metadata.
 */
package app.document.source

import app.preview.DocumentType
import app.storage.files2.FileStorage
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity
import com.pspdfkit.document.providers.DataProvider
import java.security.Key
import java.util.UUID

/**
 * Encrypted file in the file system, opened through [EncryptedFileDataProvider]
 */
class EncryptedFileSource(val metaData: FileSystemMetaDataEntity, val dataSource: FileStorage, val encryptionKey: Key, documentType: DocumentType,
                          val encrypted: Boolean)
    : DocumentSource {
    /**
     * Each call builds a new provider with a fresh random UUID as its uid, so separate calls get
     * distinct uids.
     */
    override fun getPdfDataProvider(): DataProvider {
        return EncryptedFileDataProvider(UUID.randomUUID().toString(), dataSource.getFile(metaData), encryptionKey, metaData, encrypted)
    }
}
