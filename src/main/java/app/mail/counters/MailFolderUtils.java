/*
 * Static helpers that read a message's folder id and name from its property map, and that filter
 * or scan attachment lists by their state flags.
 */
package app.mail.counters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.MailAttachment;
import app.model.MailMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MailFolderUtils {

    @Nullable
    public static String getFolderId(@NonNull MailMessage message) {
        // Returns null when the key is absent or when it maps to null.
        return message.getProperties().get("FOLDER_ID");
    }

    @Nullable
    public static String getFolderName(@NonNull MailMessage message) {
        return message.getProperties().get("FOLDER_NAME");
    }

    /**
     * Keeps only attachments whose four flags are all false, in input order; the input list is
     * left unchanged, and an empty input gives an empty new list.
     */
    public static List<MailAttachment> excludeSpecial(@NonNull List<MailAttachment> attachments) {
        List<MailAttachment> filtered = new ArrayList<>();
        for(MailAttachment attachment : attachments) {
            if(!attachment.isSelected()
                    && !attachment.isDeleted()
                    && !attachment.isUploaded()
                    && !attachment.isHidden()
            ) {
                filtered.add(attachment);
            }
        }
        return filtered;
    }

    public static boolean hasHidden(@NonNull List<MailAttachment> attachments) {
        // Stops at the first hidden attachment; an empty list gives false.
        for(MailAttachment attachment : attachments) {
            if(attachment.isHidden()) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasUploaded(@NonNull List<MailAttachment> attachments) {
        for(MailAttachment attachment : attachments) {
            if(attachment.isUploaded()) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasFolderIdAndName(@NonNull MailMessage message) {
        Map<String, String> properties = message.getProperties();
        // Checks only that both keys are present, so a key mapped to null still counts, and
        // getFolderId can return null even when this returns true.
        return properties.containsKey("FOLDER_ID")
                && properties.containsKey("FOLDER_NAME");
    }

}
