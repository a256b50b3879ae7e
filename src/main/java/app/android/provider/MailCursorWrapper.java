/*
 * Wraps a cursor so that it exposes both a _data column and a mime_type column. When the wrapped
 * cursor lacks one, that column is added as a virtual column after the real ones and is served
 * from the wrapper's own fields. An index field holds -1 when its column is real and otherwise
 * holds the virtual position, and each column-metadata override checks these fields. The virtual
 * data column answers with the uri or with dataPath, and the virtual mime column answers with the
 * constructor's mimeType.
 */
package app.android.provider;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Arrays;

public class MailCursorWrapper extends CursorWrapper {

  public final Uri uri;

  /**
   * -1 means the wrapped cursor already has the column; any other value is the index of the
   * appended virtual column.
   */
  public final int dataColumnIndex;
  public final int mimeColumnIndex;
  public final String mimeType;
  public String dataPath;

  public MailCursorWrapper(Cursor cursor) {
    this(cursor, null);
  }

  public MailCursorWrapper(Cursor cursor, final String mimeType) {
    this(cursor, mimeType, null);
  }

  public MailCursorWrapper(Cursor cursor, final String mimeType, Uri uri) {
    super(cursor);

    this.uri = uri;

    // Missing columns are appended as virtual columns after the real ones
    if (cursor.getColumnIndex(MediaStore.MediaColumns.DATA) >= 0) {
      dataColumnIndex = -1;
    } else {
      // With 5 real columns and no _data column, the virtual data column gets index 5.
      dataColumnIndex = cursor.getColumnCount();
    }

    if (cursor.getColumnIndex("mime_type") >= 0) {
      mimeColumnIndex = -1;
    } else {
      // The mime column follows the virtual data column when there is one: 5 real columns missing
      // both give data 5 and mime 6, while missing only mime gives mime 5.
      if (dataColumnIndex == -1) {
        mimeColumnIndex = cursor.getColumnCount();
      } else {
        mimeColumnIndex = dataColumnIndex + 1;
      }
    }

    this.mimeType = mimeType;
  }

  public final boolean hasRealDataColumn() {
    return dataColumnIndex == -1;
  }

  public final boolean hasRealMimeColumn() {
    return mimeColumnIndex == -1;
  }

  public void setDataPath(String dataPath) {
    this.dataPath = dataPath;
  }

  @Override
  public int getColumnCount() {
    // Adds one for each virtual column, so 5 real columns missing both report 7.
    int i = super.getColumnCount();

    if (!hasRealDataColumn()) {
      i++;
    }
    if (!hasRealMimeColumn()) {
      i++;
    }

    return i;
  }

  @Override
  public int getColumnIndex(String columnName) {
    if (!hasRealDataColumn() && MediaStore.MediaColumns.DATA.equalsIgnoreCase(columnName)) {
      return dataColumnIndex;
    }
    if (!hasRealMimeColumn() && "mime_type".equalsIgnoreCase(columnName)) {
      return mimeColumnIndex;
    }

    return super.getColumnIndex(columnName);
  }

  @Override
  public String getColumnName(int columnIndex) {
    if (columnIndex == dataColumnIndex) {
      return MediaStore.MediaColumns.DATA;
    }
    if (columnIndex == mimeColumnIndex) {
      return "mime_type";
    }

    return super.getColumnName(columnIndex);
  }

  @Override
  public String[] getColumnNames() {
    if (hasRealDataColumn() && hasRealMimeColumn()) {
      return super.getColumnNames();
    }

    // Copies the real names into an array widened to the full count, then fills the null tail
    // slots with the virtual names.
    String[] names = Arrays.copyOf(super.getColumnNames(), getColumnCount());

    if (!hasRealDataColumn()) {
      names[dataColumnIndex] = MediaStore.MediaColumns.DATA;
    }

    if (!hasRealMimeColumn()) {
      names[mimeColumnIndex] = "mime_type";
    }

    return names;
  }

  @Override
  public String getString(int columnIndex) {
    // Resolved through the overridden getColumnName, so this is true for the virtual data column
    // as well as for a real _data column.
    final boolean isDataColumn = getColumnName(columnIndex).equals(MediaStore.MediaColumns.DATA);

    // The virtual data column prefers the uri when one was given; otherwise it returns dataPath,
    // which stays null until setDataPath is called.
    if (!hasRealDataColumn() && columnIndex == dataColumnIndex) {
      if (uri != null) {
        return uri.toString();
      } else if (!isDataColumn) {
        return null;
      } else {
        return dataPath;
      }
    } else if (!hasRealMimeColumn() && columnIndex == mimeColumnIndex) {
      return mimeType;
    } else if (!isDataColumn) {
      return super.getString(columnIndex);
    } else {
      // A real _data column is also answered from dataPath and not from the wrapped cursor's
      // stored value.
      return dataPath;
    }
  }

  @Override
  public int getType(int columnIndex) {
    // Both virtual columns report string type, which matches the values getString returns for
    // them.
    if (!hasRealDataColumn() && columnIndex == dataColumnIndex) {
      return Cursor.FIELD_TYPE_STRING;
    } else if (!hasRealMimeColumn() && columnIndex == mimeColumnIndex) {
      return Cursor.FIELD_TYPE_STRING;
    } else {
      return super.getType(columnIndex);
    }
  }
}
