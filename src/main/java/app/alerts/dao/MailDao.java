/*
 * Reads and writes mail rows through the content resolver of the stored Context instead of a
 * database handle, using a MailMapper to convert between MailEntity objects and ContentValues or
 * cursors. Callers pass the target Uri for deletes, bulk inserts, list queries and updates.
 * findById builds its own per-mail Uri with the MailUriBuilder and returns it with the result.
 */
package app.alerts.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import app.android.provider.MailUriBuilder;
import app.database.mapper.MailMapper;
import app.db.table.MailTable;

import com.garrito.kiteworks.domain.entity.MailEntity;
import com.garrito.kiteworks.domain.entity.MailsSortOrderEntity;

import java.util.ArrayList;
import java.util.List;

public class MailDao extends DaoBase<MailTable> {

  public final MailMapper mailMapper = new MailMapper();
  public final Context context;
  public MailUriBuilder uriBuilder;


  public MailDao(MailTable table, Context context, MailUriBuilder uriBuilder) {
    super(table);
    this.context = context;
    this.uriBuilder = uriBuilder;
  }


  public int delete(@NonNull final Uri uri, @Nullable final String selection,
      @Nullable final String[] selectionArgs) {
    final ContentResolver contentResolver = context.getContentResolver();
    return contentResolver.delete(uri, selection, selectionArgs);
  }

  /**
   * Each entity is mapped in list order, and all rows go out in a single bulkInsert call. An empty
   * list still makes the call, with a zero-length array.
   */
  public void insertAll(@NonNull final Uri uri, @NonNull final List<MailEntity> mails) {
    List<ContentValues> contentValues = new ArrayList<>();
    for (MailEntity mail : mails) {
      contentValues.add(mailMapper.toContentValues(mail));
    }
    context.getContentResolver()
        .bulkInsert(uri, contentValues.toArray(new ContentValues[contentValues.size()]));
  }

  /**
   * Only the first row of the time-descending result is read, so if several rows share the id the
   * newest one wins. A null or empty cursor gives a pair with a null entity that still carries the
   * built Uri.
   */
  @NonNull
  public Pair<MailEntity, Uri> findById(final String id) {
    Cursor cursor = null;
    final Uri uri = uriBuilder.buildEncodedUri("mails", id);
    try {
      cursor = context.getContentResolver()
          .query(uri, null, "mail_id=?", new String[]{id},
              "time DESC");

      MailEntity mailEntity = null;
      if (cursor != null && cursor.moveToFirst()) {
        mailEntity = mailMapper.toMailEntity(cursor);
      }
      return new Pair<>(mailEntity, uri);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  @NonNull
  public List<MailEntity> queryMails(@NonNull final Uri uri, @Nullable MailsSortOrderEntity order) {
    final ContentResolver contentResolver = context.getContentResolver();
    Cursor cursor = null;
    try {
      // Only TIME_ASC gives ascending order. Null and every other value fall back to newest first.
      String sortBy =
          order == MailsSortOrderEntity.TIME_ASC ? "time ASC"
              : "time DESC";
      cursor =
          contentResolver.query(uri, null, null, null, sortBy);
      return mailMapper.toMailList(cursor);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  public int updateMail(final Uri uri, final MailEntity mail) {
    final ContentResolver contentResolver = context.getContentResolver();
    ContentValues values = mailMapper.toContentValues(mail);
    // The selection limits the update to rows whose mail_id equals the entity's own id, on top of
    // whatever the Uri addresses.
    return contentResolver
        .update(uri, values, "mail_id=?", new String[]{mail.getMailId()});
  }
}
