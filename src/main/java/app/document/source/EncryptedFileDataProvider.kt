/*
 * Lets PSPDFKit read and rewrite a file kept on disk under a cipher. Reads go through
 * openInputStream, which wraps the file in a CipherInputStream. Saves run startWrite, then write,
 * then finishWrite: the old file is zero-filled and deleted, and new bytes stream through a
 * CipherOutputStream. The shared metaData supplies the title and the reported size, which write
 * keeps current. outputStream exists only between startWrite and finishWrite. Parcelling writes
 * the five constructor values in order and reads them back the same way.
 */
package app.document.source

import android.os.Parcel
import android.os.Parcelable
import app.logging.AppLogger
import app.util.CryptoUtils
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity
import com.pspdfkit.document.providers.InputStreamDataProvider
import com.pspdfkit.document.providers.WritableDataProvider
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.security.Key
import java.util.Arrays
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream

class EncryptedFileDataProvider(private val uid: String, val resolvedFile: File, val encryptionKey: Key,
                                val metaData: FileSystemMetaDataEntity, val encrypted: Boolean) : InputStreamDataProvider(),
        WritableDataProvider, Parcelable {
    /**
     * Set only by startWrite; calling write or finishWrite before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var outputStream: OutputStream

    /**
     * The size comes from metadata, not from the file on disk; after a save it is the count of
     * bytes passed to write before encryption.
     */
    override fun getSize(): Long {
        return metaData.fileSize
    }

    /**
     * The size grows by each chunk's length, so chunks of 1000 and 24 bytes leave fileSize at
     * 1024; a null chunk adds zero. Each chunk is flushed at once, and failures surface as
     * exceptions rather than a false result.
     */
    override fun write(bytes: ByteArray?): Boolean {
        metaData.fileSize += bytes?.size ?: 0
        outputStream.write(bytes)
        outputStream.flush()
        return true
    }

    /**
     * Writing is offered only when the encrypted flag is set.
     */
    override fun canWrite(): Boolean {
        return encrypted
    }

    /**
     * Closing the CipherOutputStream is what makes the cipher emit its final block, so a save must
     * end with this call.
     */
    override fun finishWrite(): Boolean {
        outputStream.flush()
        outputStream.close()
        return true
    }

    @Throws(IOException::class)
    override fun startWrite(mode: WritableDataProvider.WriteMode?): Boolean {
        // The size restarts at zero because write adds it up again; the mode is ignored because
        // appending is not supported.
        metaData.fileSize = 0
        outputStream = createOutputStream()
        return true
    }

    override fun supportsAppending(): Boolean {
        return false
    }

    @Throws(IOException::class)
    fun createOutputStream(): OutputStream {
        // Any existing contents are overwritten with zeros and the file is deleted before the new
        // stream is opened.
        if (resolvedFile.exists()) {
            wipeFile(resolvedFile)
        }
        val stream = java.io.FileOutputStream(resolvedFile)
        // When no cipher is returned, the freshly opened file stream is closed before the
        // exception is thrown, so the handle does not stay open.
        val cipher = CryptoUtils.createCipher(encryptionKey, true)
                ?: run { stream.close(); throw IOException("Unable to initialise cipher") }
        AppLogger.info("KiteworksFileSystemDataSource: Writing file $resolvedFile")
        return CipherOutputStream(stream, cipher)
    }

    @Throws(IOException::class)
    fun createInputStream(): InputStream {
        val stream = java.io.FileInputStream(resolvedFile)
        val cipher = CryptoUtils.createCipher(encryptionKey, false)
                ?: run { stream.close(); throw IOException("Unable to initialise cipher") }
        AppLogger.info("KiteworksFileSystemDataSource: Reading file $resolvedFile")
        return CipherInputStream(stream, cipher)
    }

    /**
     * Wipes the file
     */
    fun wipeFile(file: File): Boolean {
        // Returns false when the file is missing or zero-filling fails. Deletion runs in the
        // finally block, so removal is still attempted after a failed wipe.
        try {
            if (!file.exists()) {
                return false
            }
            // Overwrite the file with zeros
            if (file.isDirectory) {
                throw IOException("Cannot wipe a directory")
            }

            val wipeBuffer = ByteArray(4096)
            Arrays.fill(wipeBuffer, 0)

            RandomAccessFile(file.path, "rw").use { randomAccessFile ->
                var sizeWiped: Long = 0
                // Zeros are written in 4096-byte blocks at offsets 0, 4096, 8192 and so on while
                // the offset is below the length; a 5000-byte file gets two blocks.
                while (sizeWiped < file.length()) {
                    randomAccessFile.seek(sizeWiped)
                    randomAccessFile.write(wipeBuffer)
                    sizeWiped += 4096
                }
            }
        } catch (ex: Exception) {
            AppLogger.info("Cannot wipe file ${file.path}")
            AppLogger.logException(ex)
            return false
        } finally {
            // Delete the file itself
            file.delete()
        }
        return true
    }

    @Throws(IOException::class)
    override fun openInputStream(): InputStream {
        // Each stream opened here decrypts from the start of the file.
        return createInputStream()
    }

    override fun getTitle(): String {
        return metaData.fileName
    }

    override fun getUid(): String {
        return uid
    }

    /**
     * The write order must match the parcel constructor's read order. The file and key go through
     * Java serialization, and the flag is stored as one byte.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeSerializable(resolvedFile)
        parcel.writeSerializable(encryptionKey)
        parcel.writeParcelable(metaData, flags)
        parcel.writeByte(if (encrypted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the values back in the order writeToParcel wrote them; a missing uid or metadata
     * throws through !!.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readSerializable() as File,
            parcel.readSerializable() as Key,
            parcel.readParcelable<FileSystemMetaDataEntity>(FileSystemMetaDataEntity::class.java.classLoader)!!,
            parcel.readByte() != 0.toByte()) {
    }

    /**
     * Named CREATOR so Android's Parcelable mechanism finds it as the class's static CREATOR
     * field.
     */
    companion object CREATOR : Parcelable.Creator<EncryptedFileDataProvider> {
        override fun createFromParcel(parcel: Parcel): EncryptedFileDataProvider {
            return EncryptedFileDataProvider(parcel)
        }

        override fun newArray(size: Int): Array<EncryptedFileDataProvider?> {
            return arrayOfNulls(size)
        }
    }
}
