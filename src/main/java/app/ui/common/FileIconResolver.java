/*
 * Maps a file name, a folder flag or a connector start-page code to a drawable resource id for use
 * as an icon. getFileIcon keys on the lowercased extension from FileUtils.getExtension, and
 * unknown or missing extensions fall back to the generic file icon.
 */
package app.ui.common;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.garrito.kiteworks.R;

public class FileIconResolver {

    /**
     * Only the text after the last dot counts, lowercased, so "Report.PDF" gives "pdf" and the PDF
     * icon, and "backup.tar.gz" gives "gz" and the compressed icon.
     */
    public static @DrawableRes int getFileIcon(String fileName) {
        String ext = FileUtils.getExtension(fileName);
        // getExtension returns null for names with no dot or a trailing dot such as "name.", and
        // TextUtils.isEmpty treats null as empty, so the switch below never receives null, which
        // would throw a NullPointerException.
        if (TextUtils.isEmpty(ext)) return R.drawable.ic_other_file;
        switch (ext) {
            case "rar":
            case "gz":
            case "7z":
            case "tar":
            case "zip":
                return R.drawable.ic_compressed_file;
            case "pdf":
                return R.drawable.ic_pdf_file;
            case "xls":
            case "xlsx":
                return R.drawable.ic_excel_file;
            case "doc":
            case "docx":
                return R.drawable.ic_word_file;
            case "ppt":
            case "pptx":
                return R.drawable.ic_powerpoint_file;
            case "txt":
            case "csv":
            case "html":
            case "note":
                return R.drawable.ic_default_text_file;
            case "mp3":
            case "aiff":
            case "wav":
                return R.drawable.ic_audio_file;
            case "mov":
            case "mp4":
            case "m4v":
            case "mkv":
                return R.drawable.ic_video_file;
            case "bmp":
            case "jpg":
            case "jpeg":
            case "gif":
            case "png":
                return R.drawable.ic_image_file;

        }
        return R.drawable.ic_other_file;
    }

    public static @DrawableRes int getFolderIcon(boolean shared) {

        if (shared) {
            return R.drawable.ic_shared_folder;
        }

        return R.drawable.ic_folder;
    }

    /**
     * Matching is by value, so the default branch sitting before -10 and -20 does not shadow them.
     * Codes 1, 12 and 13 share one icon, and any unlisted code, such as 2 or 3, gets the container
     * icon.
     */
    public static @DrawableRes int getConnectorIcon(int startPage) {

        switch (startPage) {
            case 1:
            case 12:
            case 13: {
                return R.drawable.ic_ec_sharepoint;
            }
            case 5: {
                return R.drawable.ic_ec_sharepoint_online;
            }
            case 0: {
                return R.drawable.ic_ec_home;
            }
            case 6: {
                return R.drawable.ic_ec_documentum;
            }
            case 7: {
                return R.drawable.ic_ec_opentext;
            }
            case 4: {
                return R.drawable.ic_ec_cifs;
            }
            case 8: {
                return R.drawable.ic_ec_googledrive;
            }
            case 10: {
                return R.drawable.ic_ec_dropbox;
            }
            case 9: {
                return R.drawable.ic_ec_box;
            }
            case 14: {
                return R.drawable.ic_ec_onedrive;
            }
            case 11: {
                return R.drawable.ic_ec_edocs;
            }
            case 16: {
                return R.drawable.ic_ec_sftp;
            }
            case 15: {
                return R.drawable.ic_ec_imanage;
            }
            default: {
                return R.drawable.ic_ec_container;
            }
            case -10: {
                return R.drawable.ic_ec_kiteworks;
            }
            case -20: {
                return R.drawable.ic_favorites_thumb;
            }
        }
    }

}
