/*
 * Maps a FileSystemMetaDataEntity to and from a row describing a locally held file. Its Type and
 * Status enums are stored as ordinals in the is_enterprise and info_type columns. fromCursor
 * decodes both first because the entity's constructor takes them.
 */
package app.database.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

public class FileSystemMetaDataMapper {
    public ContentValues toContentValues(FileSystemMetaDataEntity file) {
        ContentValues cv = new ContentValues();
        cv.put("file_id", file.getFileId());
        cv.put("original_file_id", file.getOriginalFileId());
        cv.put("upload_id", file.getUploadId());
        cv.put("filename", file.getFileName());
        cv.put("file_parent_id", file.getFileParent());
        // The is_enterprise column holds the Type ordinal, not a boolean; reordering Type or
        // Status constants changes what existing rows decode to in fromCursor.
        cv.put("is_enterprise", file.getType().ordinal());
        cv.put("local_fingerprint", file.getLocalFingerprint());
        cv.put("mime_type", file.getMimeType());
        // Preview is stored as 1 or 0 and read back as true for any value above 0.
        cv.put("is_preview", file.isPreview() ? 1 : 0);
        cv.put("file_size", file.getFileSize());
        cv.put("download_time", file.getDownloadDate());
        cv.put("modified_date", file.getModifiedDate());
        cv.put("info_type", file.getStatus().ordinal());
        cv.put("create_date", file.getCreatedDate());
        return cv;
    }

    public FileSystemMetaDataEntity fromCursor(Cursor cursor) {
        // Each ordinal indexes values() directly, so a number outside the enum's range throws
        // ArrayIndexOutOfBoundsException instead of yielding a default.
        FileSystemMetaDataEntity file =
                new FileSystemMetaDataEntity(
                        FileSystemMetaDataEntity.Status.values()[cursor.getInt(cursor.getColumnIndex("info_type"))],
                        FileSystemMetaDataEntity.Type.values()[cursor.getInt(cursor.getColumnIndex("is_enterprise"))]);
        // Apart from is_preview, the remaining columns are plain copies with no conversion,
        // matching the keys written by toContentValues.
        file.setFileId(cursor.getString(cursor.getColumnIndex("file_id")));
        file.setOriginalFileId(cursor.getString(cursor.getColumnIndex("original_file_id")));
        file.setUploadId(cursor.getString(cursor.getColumnIndex("upload_id")));
        file.setFileSize(cursor.getLong(cursor.getColumnIndex("file_size")));
        file.setCreatedDate(cursor.getLong(cursor.getColumnIndex("create_date")));
        file.setFileName(cursor.getString(cursor.getColumnIndex("filename")));
        file.setFileParent(cursor.getString(cursor.getColumnIndex("file_parent_id")));
        file.setDownloadDate(cursor.getLong(cursor.getColumnIndex("download_time")));
        file.setModifiedDate(cursor.getLong(cursor.getColumnIndex("modified_date")));
        file.setLocalFingerprint(cursor.getString(cursor.getColumnIndex("local_fingerprint")));
        file.setMimeType(cursor.getString(cursor.getColumnIndex("mime_type")));
        file.setPreview(cursor.getInt(cursor.getColumnIndex("is_preview")) > 0);
        return file;
    }
}
