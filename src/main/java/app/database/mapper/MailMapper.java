/*
 * Converts mail entities to and from rows of an SQLite mail table on Android. toContentValues
 * flattens one MailEntity into column values. It stores dates as epoch milliseconds, flags as
 * integers, and the nested lists, the user and the variables map as JSON text written with the
 * shared Gson instance. toMailEntity reads one cursor row back through the matching parse helpers,
 * and toMailList applies it to every remaining row. Both directions rely on the same column names,
 * so a column renamed or added on one side must also change on the other.
 */
package app.database.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import com.garrito.kiteworks.domain.entity.MailAttachmentEntity;
import com.garrito.kiteworks.domain.entity.MailEntity;
import com.garrito.kiteworks.domain.entity.MailRecipientEntity;
import com.garrito.kiteworks.domain.entity.UserEntity;
import com.garrito.kiteworks.domain.service.mail.BoxType;
import com.garrito.kiteworks.domain.service.mail.MailType;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MailMapper {

    /**
     * Every serialize and parse helper uses this one instance, so stored JSON is written and read
     * with the same default Gson settings.
     */
    public final Gson json = new Gson();

    /**
     * Keys here must match the names toMailEntity looks up; note that the parent id column is the
     * camel-case parentMailId.
     */
    public ContentValues toContentValues(MailEntity mail) {
        ContentValues values = new ContentValues(17);
        values.put("mail_id", mail.getMailId());
        values.put("subject", mail.getSubject());
        values.put("body", mail.getBody());
        values.put("status", mail.getStatus());
        values.put("package_id", mail.getPackageId());
        values.put("watermark", mail.getWatermark());
        // A missing date is stored as 0 rather than null, so when read back it becomes new
        // Date(0), the epoch, instead of null.
        values.put("time", mail.getTime() == null ? 0 : mail.getTime().getTime());
        values.put("modified", mail.getModifiedTime() == null ? 0 : mail.getModifiedTime().getTime());
        values.put("expire", mail.getExpireFilesDate());
        values.put("file_count", mail.getFileCount());
        values.put("acl", mail.getAcl());
        values.put("is_user_sent", mail.isUserSent());
        values.put("is_preview", mail.isPreview());
        values.put("deleted", mail.isDeleted());
        values.put("draft", mail.isDraft());
        values.put("secure_body", mail.isSecureBody());
        values.put("return_recipients", serializeStringList(mail.getReturnRecipients()));
        values.put("is_read", mail.isRead() ? 1 : 0);
        values.put("cc_mails", serializeRecipients(mail.getCc()));
        values.put("bcc_mails", serializeRecipients(mail.getBcc()));
        values.put("to_mails", serializeRecipients(mail.getTo()));
        values.put("user", serializeUser(mail.getUser()));
        values.put("attachments", serializeAttachments(mail.getFiles()));
        values.put("variables", serializeVariables(mail.getVariables()));
        // Box type and mail type must be non-null, as their methods are called directly. Box type
        // is stored by getValue() and restored with BoxType.stringToType. Mail type is stored by
        // enum name and restored with valueOf, so renaming a MailType constant makes existing rows
        // fail to load with IllegalArgumentException.
        values.put("box_type", mail.getBoxType().getValue());
        values.put("type", mail.getType().name());
        values.put("parentMailId", mail.getParentMailId());
        values.put("fingerprint_included", mail.isFingerprintIncluded() ? 1 : 0);
        values.put("self_copy", mail.isSelfCopy() ? 1 : 0);
        values.put("notify_download", mail.isNotifyDownload() ? 1 : 0);

        return values;
    }

    /**
     * Reads the row the cursor currently points at without moving it, so every column named here
     * must be in the query's projection. Flags are read with getInt and count as true for any
     * value above zero, which matches the 1/0 written for them.
     */
    public MailEntity toMailEntity(Cursor cursor) {
        MailEntity mail = new MailEntity();
        mail.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
        mail.setBody(cursor.getString(cursor.getColumnIndex("body")));
        mail.setStatus(cursor.getString(cursor.getColumnIndex("status")));
        mail.setPackageId(cursor.getString(cursor.getColumnIndex("package_id")));
        mail.setIsUserSent(cursor.getInt(cursor.getColumnIndex("is_user_sent")) > 0);
        mail.setIsPreview(cursor.getInt(cursor.getColumnIndex("is_preview")) > 0);
        mail.setWatermark(cursor.getString(cursor.getColumnIndex("watermark")));
        mail.setTime(toDate(cursor.getLong(cursor.getColumnIndex("time"))));
        mail.setModifiedTime(toDate(cursor.getLong(cursor.getColumnIndex("modified"))));
        mail.setMailId(cursor.getString(cursor.getColumnIndex("mail_id")));
        mail.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted")) > 0);
        mail.setDraft(cursor.getInt(cursor.getColumnIndex("draft")) > 0);
        mail.setSecureBody(cursor.getInt(cursor.getColumnIndex("secure_body")) > 0);
        mail.setExpireFilesDate(cursor.getLong(cursor.getColumnIndex("expire")));
        mail.setFileCount(cursor.getInt(cursor.getColumnIndex("file_count")));
        mail.setAcl(cursor.getString(cursor.getColumnIndex("acl")));
        mail.setReturnRecipients(parseStringList(cursor.getString(cursor.getColumnIndex("return_recipients"))));
        mail.setRead(cursor.getInt(cursor.getColumnIndex("is_read")) > 0);
        mail.setCc(parseRecipients(cursor.getString(cursor.getColumnIndex("cc_mails"))));
        mail.setBcc(parseRecipients(cursor.getString(cursor.getColumnIndex("bcc_mails"))));
        mail.setTo(parseRecipients(cursor.getString(cursor.getColumnIndex("to_mails"))));
        mail.setUser(parseUser(cursor.getString(cursor.getColumnIndex("user"))));
        mail.setFiles(parseAttachments(cursor.getString(cursor.getColumnIndex("attachments"))));
        // Gson returns null when the stored text is null or the JSON literal null, and in that
        // case the entity keeps its own variables value instead of being set to null.
        final Map<String, String> variables = parseVariables(cursor.getString(cursor.getColumnIndex("variables")));
        if (variables != null) {
            mail.setVariables(variables);
        }
        mail.setBoxType(BoxType.stringToType(cursor.getString(cursor.getColumnIndex("box_type"))));
        mail.setType(MailType.valueOf(cursor.getString(cursor.getColumnIndex("type"))));
        mail.setParentMailId(cursor.getString(cursor.getColumnIndex("parentMailId")));
        mail.setFingerprintIncluded(cursor.getInt(cursor.getColumnIndex("fingerprint_included")) > 0);
        mail.setSelfCopy(cursor.getInt(cursor.getColumnIndex("self_copy")) > 0);
        mail.setNotifyDownload(cursor.getInt(cursor.getColumnIndex("notify_download")) > 0);
        return mail;
    }

    /**
     * Advances with moveToNext from the cursor's current position. A fresh cursor at position -1
     * yields every row, so three rows give a list of three mails, while a cursor already moved
     * forward yields only the rows left. The cursor is not closed here.
     */
    public List<MailEntity> toMailList(Cursor cursor) {
        List<MailEntity> mails = new ArrayList<>();
        while (cursor.moveToNext()) {
            mails.add(toMailEntity(cursor));
        }
        return mails;
    }

    /**
     * With the raw Map.class, Gson builds its own map type; values come back as strings only
     * because serializeVariables wrote a String-to-String map.
     */
    public final Map<String, String> parseVariables(String variables) {
        return json.fromJson(variables, Map.class);
    }

    public final UserEntity parseUser(String user) {
        return json.fromJson(user, UserEntity.class);
    }

    /**
     * Arrays.asList wraps the parsed array in a fixed-size list, so adding or removing recipients
     * throws UnsupportedOperationException; the same holds for parseStringList and
     * parseAttachments.
     */
    public final List<MailRecipientEntity> parseRecipients(String recipients) {
        return Arrays.asList(json.fromJson(recipients, MailRecipientEntity[].class));
    }

    public final List<String> parseStringList(String stringList) {
        return Arrays.asList(json.fromJson(stringList, String[].class));
    }

    public final List<MailAttachmentEntity> parseAttachments(String attachments) {
        return Arrays.asList(json.fromJson(attachments, MailAttachmentEntity[].class));
    }

    public final Date toDate(long time) {
        return new Date(time);
    }

    /**
     * toArray turns the list into a JSON array, the shape the parse methods read back as typed
     * arrays. The list must be non-null, since toArray is called on it directly.
     */
    public final String serializeAttachments(List<MailAttachmentEntity> files) {
        return json.toJson(files.toArray());
    }

    public final String serializeRecipients(List<MailRecipientEntity> recipients) {
        return json.toJson(recipients.toArray());
    }

    public final String serializeStringList(List<String> strings) {
        return json.toJson(strings.toArray());
    }

    /**
     * Unlike the list serializers, a null user or variables map goes to Gson as is and is stored
     * as the JSON text null.
     */
    public final String serializeUser(UserEntity user) {
        return json.toJson(user);
    }

    public final String serializeVariables(Map<String, String> variables) {
        return json.toJson(variables);
    }
}
