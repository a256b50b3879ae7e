/*
 * Contract for writing file content and returning its metadata. It either replaces an existing
 * file's content or adds a new named file under a parent folder in the enterprise or personal
 * space, read from a content Uri or from an open stream.
 */
package app.events;

import android.net.Uri;

import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

import java.io.IOException;
import java.io.InputStream;

public interface FileUploader {
    FileSystemMetaDataEntity updateFile(FileSystemMetaDataEntity file, InputStream content,
                                            boolean isOverwrite) throws IOException;

    FileSystemMetaDataEntity addFileFromUri(String parentId, boolean isEnterprise, String fileName,
                                            Uri fileUri, boolean isOverwrite) throws IOException;

    FileSystemMetaDataEntity addFileFromStream(String parentId, boolean isEnterprise, String fileName,
                                               InputStream inputStream, boolean isOverwrite) throws IOException;
}
