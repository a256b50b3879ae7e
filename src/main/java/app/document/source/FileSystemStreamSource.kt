package app.document.source

import app.preview.DocumentType
import app.storage.files2.FileStorage
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity
import java.io.InputStream

/**
 * Document read as a stream from the file system data source
 */
class FileSystemStreamSource(val metaData: FileSystemMetaDataEntity, val dataSource: FileStorage, documentType: DocumentType)
    : DocumentSource {
    /**
     * Only openStream is overridden; getUri and getPdfDataProvider still throw NotImplementedError
     * here.
     */
    override fun openStream(): InputStream {
        return dataSource.inputStream(metaData)
    }
}
