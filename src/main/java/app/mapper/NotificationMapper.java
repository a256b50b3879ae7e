/*
 * Turns a Firebase Cloud Messaging push message into a FileInfo by reusing that type's fields. The
 * data entries title, body and ref fill name, path and parent path, with an empty string in place
 * of any missing or empty value. Sender, priority, sent time and a default icon fill the rest.
 */
package app.mapper;

import android.text.TextUtils;

import com.garrito.kiteworks.R;

import app.model.FileInfo;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class NotificationMapper {

    /**
     * This field is public, static and mutable, so each toNotification call stores whatever value
     * it holds at that moment.
     */
    public static Integer defaultIcon = R.drawable.ic_ec_kiteworks;

    public static FileInfo toNotification(RemoteMessage input) {
        FileInfo output = new FileInfo();
        Map<String, String> itemMap = input.getData();
        output.setName   (!TextUtils.isEmpty(itemMap.get("title")) ? itemMap.get("title"): "");
        output.setPath   (!TextUtils.isEmpty(itemMap.get("body")) ? itemMap.get("body") : "");
        output.setParentPath (!TextUtils.isEmpty(itemMap.get("ref"))  ? itemMap.get("ref")  : "");
        output.setHash(input.getFrom());
        output.setVersion(input.getPriority());
        output.setRevision(defaultIcon);
        // The owner is set before the alert check below, which reads it back. resolveType never
        // returns null, so the equals call cannot fail on it.
        output.setOwner   (resolveType(input));
        // alerts carry their reference in "id" instead of "ref"
        if (output.getOwner().equals("alert")) {
            output.setParentPath (!TextUtils.isEmpty(itemMap.get("id")) ? itemMap.get("id")  : "");
        }
        output.setModifiedTime(input.getSentTime());
        return output;
    }

    /**
     * Prefers the "type" entry, falls back to getCollapseKey(), and returns "" when both are missing or empty.
     */
    public static String resolveType(RemoteMessage rm) {
        String type = rm.getData().get("type");
        if (!TextUtils.isEmpty(type)) return type;
        type = rm.getCollapseKey();
        if (!TextUtils.isEmpty(type)) return type;
        return "";
    }
}
