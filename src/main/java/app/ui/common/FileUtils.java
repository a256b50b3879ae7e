/*
 * Provides helpers for file names, URIs, extensions, MIME types, byte-size text and edit checks on
 * FileEntity. Most name-based helpers go through getExtension, which returns the lowercased text
 * after the last dot or null. Because of that, icon lookup, MIME resolution and office detection
 * all key on the same value.
 */
package app.ui.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.FileEntity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FileUtils {

    private FileUtils() {
        // no instance
    }

    /**
     * Each extension is stored with and without a leading dot. isOfficeFile looks up getExtension
     * output, which never has a dot, so only the undotted entries match there.
     */
    public static final Set<String> OFFICE_EXTENSIONS = new HashSet<>();
    static {
        //Word: .doc, .docx
        //Powerpoint: .ppt, .pptx
        //Excel: .xls, .xlsx
        //PDF: .pdf
        //Text & CSV: .txt, .csv
        //HTML: .html
        OFFICE_EXTENSIONS.add("ppt");
        OFFICE_EXTENSIONS.add("pptx");
        OFFICE_EXTENSIONS.add("xls");
        OFFICE_EXTENSIONS.add("xlsx");
        OFFICE_EXTENSIONS.add("doc");
        OFFICE_EXTENSIONS.add("docx");
        OFFICE_EXTENSIONS.add("pdf");
        OFFICE_EXTENSIONS.add("txt");
        OFFICE_EXTENSIONS.add("csv");
        OFFICE_EXTENSIONS.add("html");

        OFFICE_EXTENSIONS.add(".ppt");
        OFFICE_EXTENSIONS.add(".pptx");
        OFFICE_EXTENSIONS.add(".xls");
        OFFICE_EXTENSIONS.add(".xlsx");
        OFFICE_EXTENSIONS.add(".doc");
        OFFICE_EXTENSIONS.add(".docx");
        OFFICE_EXTENSIONS.add(".pdf");
        OFFICE_EXTENSIONS.add(".txt");
        OFFICE_EXTENSIONS.add(".csv");
        OFFICE_EXTENSIONS.add(".html");
    }
    public static final Map<String, String> MIME_OVERRIDES = new HashMap<>();

    static {
        // Fallback MIME types for extensions that MimeTypeMap does not resolve
        MIME_OVERRIDES.put("xlsm", "application/vnd.ms-excel");
    }

    /**
     * Returns null, not the input, when there is no dot or the dot is the last character: "notes"
     * and "a." give null, and "a.b.c" gives "a.b". A leading dot, as in ".env", gives "".
     */
    public static String getBaseName(String name) {
        String base = null;
        if (name == null)
            return null;

        int lastDotIndex = name.lastIndexOf('.');
        if (lastDotIndex >= 0 && lastDotIndex < name.length() - 1) {
            base = name.substring(0, lastDotIndex);
        }
        return base;
    }

    /**
     * The name must contain a dot: lastIndexOf returns -1 otherwise, and substring(0, -1) throws
     * StringIndexOutOfBoundsException. "a.tar.gz" gives "a.tar".
     */
    public static String stripExtension(@NonNull String filename) {

        return filename.substring(0, filename.lastIndexOf("."));
    }

    /**
     * For content URIs, the resolver's display name is tried first, then the last segment of the
     * DATA column path. Failing both, or for any other scheme, the last segment of the URI path is
     * used.
     */
    public static String getFileName(final Context context, final Uri uri) {
        String fileName = null;

        if (uri == null) {
            return null;
        }

        if ("content".equals(uri.getScheme())) {
            // try-with-resources closes the cursor on every path and tolerates a null cursor from
            // query.
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    if (fileName == null) {
                        fileName = getNameFromPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
                    }
                }
            }
        }
        if (fileName == null) {
            fileName = getNameFromPath(uri.getPath());
        }

        return fileName;
    }

    /**
     * "/a/b/c.txt" gives "c.txt", and a path with no slash comes back unchanged. A trailing slash
     * gives "".
     */
    public static String getNameFromPath(@Nullable String path) {

        if (path != null) {
            int index = path.lastIndexOf('/');
            if (index != -1) {
                path = path.substring(index + 1);
            }
        }
        return path;
    }

    /**
     * "Book.XLSM" gives "xlsm". If MimeTypeMap has no entry for it, the MIME_OVERRIDES value is
     * used. When there is no extension, HashMap.get(null) returns null, so the result is null.
     */
    public static String getMimeType(String filename) {
        String type = null;
        String ext = getExtension(filename);
        if (ext != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        if (type == null) {
            type = MIME_OVERRIDES.get(ext);
        }
        return type;
    }

    public static String getExtension(String name) {
        if (name == null) {
            return null;
        }
        String result = null;
        int i = name.lastIndexOf('.');
        if (i >= 0 && i < name.length() - 1) {
            result = name.substring(i + 1).toLowerCase();
        }
        return result;
    }

    /**
     * Uses the default locale's number formatting, while formatBytesLocalized takes its locale
     * from DeviceUtils.getLocale for the given context.
     */
    public static String formatBytes(long size) {

        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
        return formatBytesWith(df, size);
    }

    public static String formatBytesLocalized(Context context, long size) {

        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(DeviceUtils.getLocale(context));
        return formatBytesWith(df, size);
    }

    /**
     * The unit index is floor(log base 1024 of size): 1536 gives about 1.058, so index 1, and
     * 1536/1024 = 1.5 yields "1.5 KB". 1023 gives "1,023 B". applyPattern changes the passed
     * DecimalFormat itself.
     */
    public static String formatBytesWith(DecimalFormat df, long size) {
        // Zero and negative sizes return before log10, which would yield -Infinity or NaN for
        // them.
        if (size <= 0) return "0 Bytes";
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digit = (int) (Math.log10(size) / Math.log10(1024));

        df.applyPattern("#,##0.#");
        return df.format(size / Math.pow(1024, digit)) + " " + units[digit];
    }

    /**
     * "report.PDF" matches through the lowercased "pdf". A null extension returns false because
     * HashSet.contains(null) is false here.
     */
    public static boolean isOfficeFile(String filename) {
        String ext = getExtension(filename);
        if (OFFICE_EXTENSIONS.contains(ext)) {
            return true;
        }
        return false;
    }

    public static boolean canEdit2(FileEntity file, String currentUserId) {

        return file.getPermissionsEnabled().canEdit() && isUnlockedFor(file,
                currentUserId);
    }

    /**
     * True when the file is unlocked, or when it is locked and the lock owner's user id equals
     * currentUserId. A locked file with no owner is never editable.
     */
    public static boolean isUnlockedFor(FileEntity file, String currentUserId) {

        return !file.isLocked() || (file.getLockOwner() != null
                && file.getLockOwner().getUserId().equals(currentUserId));
    }

    /**
     * This is a substring test, so any MIME type containing "image" anywhere counts.
     */
    public static boolean isImage(String mimeType) {

        if (mimeType == null) return false;
        return mimeType.contains("image");
    }

    /**
     * "video/mp4" and "audio/mpeg" pass, but any type containing "avi", such as "video/avi", is
     * rejected.
     */
    public static boolean isMediaPlayable(String mimeType) {
        if (mimeType == null) return false;
        return (mimeType.contains("video") || mimeType.contains("audio")) && !mimeType.contains("avi");
    }


}
