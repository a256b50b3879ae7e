/*
 * Defines the fixed mails table, keyed by the pair mail_id and box_type, together with per-version
 * upgrade steps. The steps add columns, delete trashed mails, or, for version 22, rebuild the
 * table through a temporary copy. Each step runs only for its exact old version.
 */
package app.db.table;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.ui.common.StringUtils;

public class MailTable extends BaseTable {
    public MailTable() {
        super("mails");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase sqLiteDatabase) {
        // IF NOT EXISTS turns this into a no-op when mails already exists, so the call from the
        // version 21 step never fails on an existing table.
        String query = "CREATE TABLE IF NOT EXISTS mails ( mail_id text, subject text, box_type text, body text, status integer, package_id integer, is_user_sent integer, is_preview integer, watermark text, deleted integer, draft integer, secure_body integer, expire text, file_count integer, is_read integer, acl text, return_recipients text, time text, to_mails text, cc_mails text, user text, bcc_mails text, modified text, attachments text, variables text, type text, parentMailId text, fingerprint_included integer, self_copy integer, notify_download integer, PRIMARY KEY(mail_id, box_type) )";

        sqLiteDatabase.execSQL(query);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        switch (oldVersion) {
            // From 29, adds three flag columns with no default, so rows already stored hold NULL
            // in them.
            case 29: {
                String fingerprintIncluded = "ALTER TABLE " + tableName + " ADD COLUMN fingerprint_included integer";
                sqLiteDatabase.execSQL(fingerprintIncluded);

                String selfCopy = "ALTER TABLE " + tableName + " ADD COLUMN self_copy integer";
                sqLiteDatabase.execSQL(selfCopy);

                String notifyDownload = "ALTER TABLE " + tableName + " ADD COLUMN notify_download integer";
                sqLiteDatabase.execSQL(notifyDownload);
                break;
            }
            case 27: {
                // Matches both trash spellings plus DELETED; a null argument array is enough
                // because the clause has no ? placeholders.
                String  queryString = "box_type='DELETED' OR box_type='TRASH' OR box_type='trash'";
                sqLiteDatabase.delete(tableName, queryString, null);
                break;
            }
            case 24: {
                String mimeType = "ALTER TABLE " + tableName + " ADD COLUMN type text";
                sqLiteDatabase.execSQL(mimeType);
                String audio = "ALTER TABLE " + tableName + " ADD COLUMN parentMailId text";
                sqLiteDatabase.execSQL(audio);
                break;
            }
            case 23: {
                String id = "ALTER TABLE " + tableName + " ADD COLUMN is_read integer default 0";
                sqLiteDatabase.execSQL(id);
                break;
            }
            case 22: {
                // Rebuild the table and copy the existing columns over from a temporary copy
                String [] mailColumns = new String[]{ "mail_id", "subject", "box_type", "body", "status", "package_id", "is_user_sent", "is_preview", "watermark", "deleted", "draft", "secure_body", "expire", "file_count", "acl", "return_recipients", "time", "to_mails", "cc_mails", "user", "bcc_mails", "modified", "attachments" };

                // The rename must come first: the new table reuses the name mails, so creating it
                // before the old table is moved would do nothing under IF NOT EXISTS.
                String rename = "ALTER TABLE " + tableName + " RENAME TO temp_" + tableName;
                sqLiteDatabase.execSQL(rename);

                // This schema includes variables but lacks is_read, type, parentMailId and the
                // three flag columns; the steps for versions 23, 24 and 29 add those.
                String tableQuery = "CREATE TABLE IF NOT EXISTS mails ( mail_id text, subject text, box_type text, body text, status integer, package_id integer, is_user_sent integer, is_preview integer, watermark text, deleted integer, draft integer, secure_body integer, expire text, file_count integer, acl text, return_recipients text, time text, to_mails text, cc_mails text, user text, bcc_mails text, modified text, attachments text, variables text, PRIMARY KEY(mail_id, box_type) )";
                sqLiteDatabase.execSQL(tableQuery);

                // The same list names both the INSERT target and the SELECT, so each value lands
                // in the column of the same name; variables is not listed and stays NULL.
                String columns = StringUtils.join(", ", mailColumns);
                // With OR REPLACE, if two old rows share mail_id and box_type, the later one
                // overwrites the earlier instead of aborting the copy.
                String insert = "INSERT OR REPLACE INTO " + tableName +"(" + columns + ") SELECT " + columns + " FROM temp_" + tableName;
                sqLiteDatabase.execSQL(insert);

                String drop = "DROP TABLE temp_" + tableName;
                sqLiteDatabase.execSQL(drop);
                break;
            }
            case 21: {
                onCreate(sqLiteDatabase);
                break;
            }
            default:
                break;
        }
    }
}
