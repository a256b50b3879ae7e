/*
 * Defines the fixed mail_attachment table of attachment records; its only upgrade step, for old
 * version 21, creates the table, and other versions change nothing.
 */
package app.db.table;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class MailAttachmentTable extends BaseTable {
    public MailAttachmentTable() {
        super("mail_attachment");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase sqLiteDatabase) {
        // _id is an autoincrement key and attachment_id has no constraint, so the same
        // attachment_id may appear in several rows.
        sqLiteDatabase.execSQL("create table mail_attachment (_id integer primary key autoincrement, attachment_id text, original_file_d text, frozen_file_id text, name text, withdrawn integer, deleted integer, size text, view_url text, quarantined integer, dlp_locked integer )");
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (oldVersion == 21) {
            onCreate(sqLiteDatabase);
        }
    }
}
