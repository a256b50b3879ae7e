package app.ui.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * The system picker for files to upload: any documents, or only photos and videos from the
 * gallery. Several can be picked at once.
 */
public final class FilePicker {

    public static final int REQUEST_CODE = 4301;

    private FilePicker() {
    }

    public static void start(Activity activity, boolean mediaOnly) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        if (mediaOnly) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType("*/*");
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The picked files, or null when the result is not the picker's or nothing was picked.
     */
    @Nullable
    public static Uri[] parseResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null && clipData.getItemCount() > 0) {
            Uri[] uris = new Uri[clipData.getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = clipData.getItemAt(i).getUri();
            }
            return uris;
        }
        return data.getData() != null ? new Uri[]{data.getData()} : null;
    }
}
