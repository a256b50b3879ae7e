/*
 * Keeps file contents on disk encrypted with the session's data encryption key, in per-user
 * folders derived from the session's server and user email. getFile maps each metadata entity to
 * its encrypted file. The open*Stream methods write through an encrypting cipher, and inputStream
 * reads back through a decrypting one. getLocalFile chains inputStream into a plain copy inside
 * the cache folder for outside readers. Every file name passes through resolveInside, so a name
 * that would land outside its base folder is rejected with IllegalArgumentException.
 */
package app.storage.files;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

import app.logging.AppLogger;
import app.session.UserSession;
import app.session.files.LocalFileStore;
import app.storage.files2.FileStorage;
import app.ui.common.FileUtils;
import app.util.CryptoUtils;
import app.util.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

public class EncryptedFileDataSource implements FileStorage {

    public final UserSession session;
    public Context context;
    public final LocalFileStore storage;
    public final File blobDir;
    public final File keysDir;
    public final File encryptedDir;

    public EncryptedFileDataSource(UserSession session, Context context, LocalFileStore storage) {
        this.session = session;
        this.context = context;
        this.storage = storage;
        // Needs a session that already has token data and a user. Encrypted files go under the
        // user files folder, and plain copies go under the user cache folder.
        File rootDir = storage.getUserFilesDir(session.getTokenData().getServer(), session.getUser().getEmail());
        blobDir = storage.getUserCacheDir(session.getTokenData().getServer(), session.getUser().getEmail());
        keysDir = new File(rootDir, "kp");
        encryptedDir = new File(rootDir, "acfs");

        // The folders are created up front so later streams can open files without checking for a
        // parent, and the mkdirs results are ignored.
        blobDir.mkdirs();
        keysDir.mkdirs();
        encryptedDir.mkdirs();
    }

    @Override
    public long getFreeSpace() {
        return storage.getFreeSpace();
    }

    /**
     * Open an {@link InputStream} for the decrypted file
     */
    @Override
    public InputStream inputStream(FileSystemMetaDataEntity entity) throws IOException {
        File file = getFile(entity);
        // The file is opened before the cipher is built, so a missing encrypted file raises
        // FileNotFoundException. If the cipher cannot be built, the open handle is closed before
        // throwing.
        FileInputStream fis = new FileInputStream(file);
        Cipher cipher = CryptoUtils.createCipher(session.getDataEncryptionKey(), false);
        if (cipher == null) {
            fis.close();
            throw new IOException("Unable to initialise cipher");
        }
        AppLogger.info("KiteworksFileSystemDataSource: Reading file " + file);
        // The caller owns the returned stream and must close it, which also closes the underlying
        // file.
        return new CipherInputStream(fis, cipher);
    }

    @Override
    public FileInputStream getFileInputStream(String filename) throws IOException {
        File file = getCacheFile(filename);
        return new FileInputStream(file);
    }

    @Override
    public InputStream uriInputStream(Uri contentUri) throws FileNotFoundException {
        return context.getContentResolver().openInputStream(contentUri);
    }

    @Override
    public FileOutputStream getFileOutputStream(String filename) throws IOException {
        File file = getCacheFile(filename);
        return new FileOutputStream(file);
    }

    @Override
    public boolean moveFile(String from, String to) {
        // Both names are confined to the cache folder, and the result is File.renameTo's, with no
        // fallback copy when renaming fails.
        File fromFile = resolveInside(blobDir, from);
        File toFile = resolveInside(blobDir, to);
        return fromFile.renameTo(toFile);
    }

    @Override
    public String getMimeType(String name) {
        return FileUtils.getMimeType(name);
    }

    @Override
    public String getFileName(Uri uri) {
        return FileUtils.getFileName(context, uri);
    }

    @Override
    public boolean isCached(FileSystemMetaDataEntity entity) {
        return getFile(entity).exists();
    }

    @Override
    public boolean isShared(FileSystemMetaDataEntity entity) {
        // Returns the wipe result, which is true only when the entity's encrypted file existed and
        // was overwritten without error. Deletion is attempted either way.
        return wipeFile(getFile(entity));
    }

    @Override
    @NonNull
    public FileSystemMetaDataEntity createEntity(String fileId, String fileName, String filePath, boolean isKiteworksFile) {
        FileSystemMetaDataEntity entity = new FileSystemMetaDataEntity(FileSystemMetaDataEntity.Status.CREATED,
                isKiteworksFile ? FileSystemMetaDataEntity.Type.ENTERPRISE : FileSystemMetaDataEntity.Type.KITEWORKS);
        entity.setFileId(fileId);
        entity.setOriginalFileId(fileId);
        entity.setFileName(fileName);
        entity.setFileParent(filePath);
        return entity;

    }

    @Override
    public File getCacheFile(String filename) {
        return resolveInside(blobDir, filename);
    }

    private static File resolveInside(File baseDir, String name) {
        File file = new File(baseDir, name);
        try {
            // Canonical paths resolve ".." and symbolic links. The trailing separator stops a
            // sibling folder whose name merely begins with the base name: base /c/blob would
            // otherwise accept /c/blob2/x, and a name like "../kp/x" fails the prefix test.
            String basePath = baseDir.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(basePath)) {
                throw new IllegalArgumentException("Invalid file name: " + name);
            }
        } catch (IOException e) {
            // A failure to canonicalise is reported the same way, so callers only need to handle
            // IllegalArgumentException.
            throw new IllegalArgumentException("Invalid file name: " + name, e);
        }
        return file;
    }

    /**
     * Decrypts the entity into a plain file in the cache directory
     */
    @Override
    public File getLocalFile(FileSystemMetaDataEntity entity) throws IOException {

        // The plain copy is named after the entity's file name alone, so two entities with the
        // same name share one cache file.
        File file = getCacheFile(entity.getFileName());

        AppLogger.info("KiteworksFileSystemDataSource: Preparing a file to enable external reading, file " + file);

        // The decrypting stream is opened before the old copy is deleted, so a missing encrypted
        // file throws and leaves any existing plain copy untouched.
        try (InputStream is = inputStream(entity)) {

            if (file.exists()) {
                file.delete();
            }

            try (FileOutputStream fos = new FileOutputStream(file)) {
                StreamUtils.copyStreamCancellable(is, fos, null);
            }
        }

        return file;
    }

    @Override
    public OutputStream openUploadStream(FileSystemMetaDataEntity entity, boolean overwrite) throws IOException {
        File targetFile = getFile(entity);

        // overwrite=true wipes the old encrypted file first, while false refuses to replace it
        // with IllegalStateException, before any stream is opened.
        if (targetFile.exists()) {
            if (overwrite) {
                wipeFile(targetFile);
            } else {
                throw new IllegalStateException("File with id " + entity.getId() + " already exist");
            }
        }

        FileOutputStream fos = new FileOutputStream(targetFile);

        // If no cipher can be built, the already created, still empty output file is closed and an
        // IOException is thrown.
        Cipher cipher = CryptoUtils.createCipher(session.getDataEncryptionKey(), true);
        if (cipher == null) {
            fos.close();
            throw new IOException("Unable to initialise cipher");
        }

        AppLogger.info("KiteworksFileSystemDataSource: Writing file " + targetFile);

        // The final cipher block is only written when the caller closes this stream, so an
        // unclosed stream leaves an incomplete file.
        return new CipherOutputStream(fos, cipher);
    }

    @Override
    public OutputStream openDownloadStream(FileSystemMetaDataEntity entity, boolean overwrite) throws IOException {
        // Follows the same sequence as openUploadStream, and only the log text and the exception
        // message differ.
        File targetFile = getFile(entity);

        if (targetFile.exists()) {
            if (overwrite) {
                wipeFile(targetFile);
            } else {
                throw new IllegalStateException(String.format("File with name %S and parent %s already exist", entity.getFileName(), entity.getFileParent()));
            }
        }

        FileOutputStream fos = new FileOutputStream(targetFile);

        Cipher cipher = CryptoUtils.createCipher(session.getDataEncryptionKey(), true);
        if (cipher == null) {
            fos.close();
            throw new IOException("Unable to initialise cipher");
        }

        AppLogger.info("KiteworksFileSystemDataSource: Creating of file " + targetFile);

        return new CipherOutputStream(fos, cipher);
    }

    @Override
    @NonNull
    public FileSystemMetaDataEntity newEntity(String entityId, String fileId, String fileName, String filePath) {
        FileSystemMetaDataEntity entity = new FileSystemMetaDataEntity(FileSystemMetaDataEntity.Status.CREATED,
                FileSystemMetaDataEntity.Type.MAIL_ATTACHMENT);
        // The entity id becomes the file id used for the on-disk name, while the server file id is
        // kept as the original id.
        entity.setFileId(entityId);
        entity.setOriginalFileId(fileId);
        entity.setFileName(fileName);
        entity.setFileParent(filePath);
        return entity;
    }

    /**
     * Enterprise files live in the "kp" directory, all others in "acfs"; without a file id
     * the name is built from the parent and the file name
     */
    @Override
    public File getFile(FileSystemMetaDataEntity entity) {
        String fileId = entity.getFileId();
        // Example: file id "abc" on a preview entity gives "abc_preview". With no file id, parent
        // "docs" and name "a.pdf" give "docs_a.pdf".
        if (!TextUtils.isEmpty(fileId)) {
            if (entity.getType() == FileSystemMetaDataEntity.Type.ENTERPRISE) {
                return resolveInside(keysDir, fileId + (entity.isPreview() ? "_preview" : ""));
            } else {
                return resolveInside(encryptedDir, fileId + (entity.isPreview() ? "_preview" : ""));
            }
        }
        String fileName = entity.getFileParent() + "_" + entity.getFileName();
        if (entity.getType() == FileSystemMetaDataEntity.Type.ENTERPRISE) {
            return resolveInside(keysDir, fileName);
        } else {
            return resolveInside(encryptedDir, fileName);
        }


    }

    /**
     * Overwrites the file with zeros and then deletes it
     */
    public final boolean wipeFile(File file) {
        try {
            if (file.exists()) {
                if (file.isDirectory()) {
                    throw new IOException("Cannot wipe a directory");
                }

                // The file is overwritten in 4096-byte chunks at offsets 0, 4096, 8192 and so on,
                // so a 10000-byte file gets three writes.
                int wipeLength = 4096;
                byte[] emptyArray = new byte[wipeLength];
                Arrays.fill(emptyArray, (byte) 0x00);

                try (RandomAccessFile randomAccessFile = new RandomAccessFile(file.getPath(), "rw")) {
                    for (long i = 0; i < file.length(); i += wipeLength) {
                        randomAccessFile.seek(i);
                        randomAccessFile.write(emptyArray);
                    }
                }
            } else {
                // A missing file returns false, and the finally block still runs delete.
                return false;
            }

        } catch (Exception e) {
            AppLogger.info("Cannot wipe file " + file.getPath());
            AppLogger.logException(e);
            return false;
        } finally {
            // Deletion is attempted on every path, whether or not the overwrite succeeded.
            file.delete();
        }
        return true;
    }
}
