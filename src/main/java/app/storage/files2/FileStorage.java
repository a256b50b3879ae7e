/*
 * Contract for the app's file access, which reaches files three ways: by plain file name, by
 * Android Uri and by FileSystemMetaDataEntity. Around those streams it covers mime type lookup,
 * moves, cache checks, free space and building new entities.
 */
package app.storage.files2;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Abstraction over file access.
 */
public interface FileStorage {
  String getMimeType(String fileName);

  String getFileName(Uri uri);

  FileInputStream getFileInputStream(String fileName) throws IOException;

  /** Opens an upload stream for one file entity. */
  OutputStream openUploadStream(FileSystemMetaDataEntity file, boolean useTemporaryCache) throws IOException;

  /** Opens a download stream for one file entity. */
  OutputStream openDownloadStream(FileSystemMetaDataEntity file, boolean useTemporaryCache) throws IOException;

  File getCacheFile(String fileName);

  /** Returns available cache space. */
  long getFreeSpace();

  FileOutputStream getFileOutputStream(String fileName) throws IOException;

  /**
   * Reports a missing Uri target as FileNotFoundException, which is narrower than the IOException
   * of the other stream methods.
   */
  InputStream uriInputStream(Uri uri) throws FileNotFoundException;

  boolean moveFile(String fromFileName, String toFileName);

  /**
   * Both entity builders are non-null, so callers need no null check on the result.
   */
  @NonNull
  FileSystemMetaDataEntity newEntity(String ownerId, String name, String parentId, String type);

  @NonNull
  FileSystemMetaDataEntity createEntity(@Nullable String sourceId, String parentPath, String name, boolean isFolder);

  /**
   * Unlike getFile, this declares IOException, so callers must handle failure.
   */
  File getLocalFile(FileSystemMetaDataEntity file) throws IOException;

  File getFile(FileSystemMetaDataEntity file);

  InputStream inputStream(FileSystemMetaDataEntity file) throws IOException;

  boolean isCached(FileSystemMetaDataEntity file);

  boolean isShared(FileSystemMetaDataEntity file);
}
