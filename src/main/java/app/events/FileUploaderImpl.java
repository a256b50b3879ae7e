/*
 * Stores file content in local storage, records its metadata in the cache and, unless the device
 * is offline, hands the file to the upload scheduler. New files go through addNewFile. It
 * sanitizes the name and looks for a same-named entry in the parent folder of the chosen workspace
 * so it can reuse that entry's id. It then writes the bytes through createFile, saves the metadata
 * and invalidates the parent folder. Existing files go through updateExistingFile, which rewrites
 * the content with writeFileContent, clears the upload id, saves again and queues the upload. On
 * success, both paths close the input stream they are given.
 */
package app.events;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.account.repo.FileRepository;
import app.alert.store.FileMetaCache;
import app.events.folder.FolderRepository;
import app.file.core.FileUploadDownloadManager;
import app.logging.AppLogger;
import app.platform.NetworkMonitor;
import app.storage.files2.FileStorage;
import app.ui.common.MailSettings;
import app.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;

public class FileUploaderImpl implements FileUploader {
    public final FileStorage fileStorage;
    public final FileMetaCache fileRepository;
    public final FileUploadDownloadManager syncScheduler;
    public final Context context;
    public final FileRepository folderManager;
    public final NetworkMonitor connectionState;
    public final FolderRepository personalWorkspaceHandler;
    public final FolderRepository enterpriseWorkspaceHandler;
    public final MailSettings fileNameSanitizer;

    public FileUploaderImpl(FileStorage fileStorage, FileMetaCache fileRepository,
                            Context context, FileUploadDownloadManager syncScheduler,
                            FileRepository folderManager, NetworkMonitor connectionState,
                            FolderRepository personalWorkspaceHandler,
                            FolderRepository enterpriseWorkspaceHandler,
                            MailSettings fileNameSanitizer) {
        this.fileStorage = fileStorage;
        this.fileRepository = fileRepository;
        this.syncScheduler = syncScheduler;
        this.folderManager = folderManager;
        this.context = context;
        this.connectionState = connectionState;
        this.personalWorkspaceHandler = personalWorkspaceHandler;
        this.enterpriseWorkspaceHandler = enterpriseWorkspaceHandler;
        this.fileNameSanitizer = fileNameSanitizer;
    }

    /**
     * Returns the same entity it was given, now updated in place with the new size, EDITED status,
     * modified time and a cleared upload id.
     */
    @Override
    public FileSystemMetaDataEntity updateFile(FileSystemMetaDataEntity file, InputStream inputStream, boolean overwrite) throws IOException {
        updateExistingFile(file, inputStream, overwrite);
        return file;
    }

    @Override
    public FileSystemMetaDataEntity addFileFromUri(String parentId, boolean isEnterprise, String fileName,
                                                   Uri fileUri, boolean overwrite) throws IOException {
        // Try-with-resources closes the resolver's stream even when adding the file throws. After
        // a successful copy, createFile closes it as well, and a second close on a closed stream
        // has no effect.
        try (InputStream stream = context.getContentResolver().openInputStream(fileUri)) {
            return addNewFile(fileName, parentId, isEnterprise, stream, overwrite);
        }
    }

    @Override
    public FileSystemMetaDataEntity addFileFromStream(String parentId, boolean isEnterprise, String fileName,
                                                      InputStream inputStream, boolean overwrite) throws IOException {
        // The caller's stream is closed by createFile once the copy and the metadata save succeed.
        // If anything throws first, the stream is left open for the caller.
        return addNewFile(fileName, parentId, isEnterprise, inputStream, overwrite);
    }

    public final FileSystemMetaDataEntity addNewFile(String fileName, String parentId, boolean isEnterprise,
                                                     InputStream inputStream, boolean overwrite) throws IOException {
        // Sanitizing first means the duplicate lookup, the created entity and the log lines all
        // use the cleaned name.
        fileName = fileNameSanitizer.sanitizeFileName(fileName);
        AppLogger.info("Adding new file " + fileName + " to Filebay app");
        String existingFileId = null;
        try {
            // A same-named entry in the parent folder passes its id on to createFile. For example,
            // adding report.pdf to a personal folder that already holds report.pdf with id f9
            // builds the new entity with id f9. With no match, the id stays null.
            WorkspaceEntity fileWithSameName = isEnterprise ?
                    enterpriseWorkspaceHandler.getFile(parentId, fileName, false) :
                    personalWorkspaceHandler.getFile(parentId, fileName, false);
            if (fileWithSameName != null) {
                existingFileId = fileWithSameName.getId();
                AppLogger.info("File with name " + fileName + " already exists in the target folder");
            }
        } catch (Exception e) {
            // Any failure in the lookup is only printed. existingFileId then stays null, so the
            // file is created as a new entry.
            e.printStackTrace();
        }
        FileSystemMetaDataEntity file = createFile(existingFileId, fileName, parentId, isEnterprise, inputStream);
        fileRepository.insertMetaData(file);
        folderManager.invalidateFolder(file.getFileParent());

        // When offline, nothing is queued here, and the file exists only as local content plus its
        // saved metadata.
        if (connectionState.currentType() != NetworkMonitor.NetworkType.OFFLINE)
            syncScheduler.uploadFile(file, overwrite);
        AppLogger.info("File " + file.getFileName() +
                " is added to upload queue, size = " + file.getFileSize());
        return file;
    }

    public final FileSystemMetaDataEntity updateExistingFile(FileSystemMetaDataEntity fileToUpdate,
                                                             InputStream inputStream, boolean overwrite) throws IOException {
        AppLogger.info("Updating file " + fileToUpdate.getFileName());
        writeFileContent(fileToUpdate, inputStream);
        // Clears the upload id before the record is saved again, so the stored record for the new
        // content carries no upload id.
        fileToUpdate.setUploadId(null);

        // writeFileContent has already saved the record once. This second insert persists the
        // cleared upload id.
        fileRepository.insertMetaData(fileToUpdate);

        // Upload is queued only when the network type is anything other than OFFLINE. Otherwise
        // the edited content stays local.
        if (connectionState.currentType() != NetworkMonitor.NetworkType.OFFLINE)
            syncScheduler.uploadFile(fileToUpdate, overwrite);
        folderManager.invalidateFolder(fileToUpdate.getFileParent());
        AppLogger.info("File " + fileToUpdate.getFileName() +
                " is added to upload queue, new size = " + fileToUpdate.getFileSize());
        return fileToUpdate;
    }

    public final FileSystemMetaDataEntity writeFileContent(FileSystemMetaDataEntity file, InputStream inputStream) throws IOException {

        // The timestamp is taken before copying, so the modified time marks when the write
        // started, not when it finished.
        Date d = Calendar.getInstance().getTime();
        // Size, status and modified time are set inside this block, before the output stream
        // closes. If the copy throws, none of them change and nothing is saved.
        try (OutputStream contentStream = fileStorage.openUploadStream(file, true)) {
            // The value returned by the copy becomes the entity's file size.
            file.setFileSize(StreamUtils.copyStreamCancellable(inputStream, contentStream, null));
            file.setStatus(FileSystemMetaDataEntity.Status.EDITED);
            file.setModifiedDate(d.getTime());
            file.setLocalFingerprint(computeFingerprint(file));
        }
        fileRepository.insertMetaData(file);

        // The input stream is closed only after a successful copy and save. If anything above
        // throws, closing it is left to the caller.
        inputStream.close();
        return file;
    }

    public final String computeFingerprint(FileSystemMetaDataEntity file) {
        return null;
    }

    /**
     * Builds the entity through fileStorage, with a null fileId when no same-named file was found.
     * It copies the content into the entity's download stream, stamps the times, saves the
     * metadata and closes the input stream.
     */
    public final FileSystemMetaDataEntity createFile(@Nullable String fileId, String fileName, String parentId,
                                                     boolean isEnterprise, InputStream inputStream) throws IOException {
        FileSystemMetaDataEntity file = fileStorage.createEntity(fileId, fileName, parentId, isEnterprise);
        Date now = Calendar.getInstance().getTime();
        // New content goes to the download stream, whereas writeFileContent writes edited content
        // to the upload stream.
        try (OutputStream contentStream = fileStorage.openDownloadStream(file, true)) {
            file.setFileSize(StreamUtils.copyStreamCancellable(inputStream, contentStream, null));
            // Created and modified times share one instant captured before the copy, so a new file
            // starts with equal timestamps.
            file.setCreatedDate(now.getTime());
            file.setModifiedDate(now.getTime());
        }
        fileRepository.insertMetaData(file);
        inputStream.close();
        return file;
    }
}
