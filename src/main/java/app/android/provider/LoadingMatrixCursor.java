/*
 * In-memory cursor whose extras carry a loading flag under the DocumentsContract loading key, so a
 * reader can tell whether more rows are still expected.
 */
package app.android.provider;

import android.annotation.TargetApi;
import android.database.MatrixCursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class LoadingMatrixCursor extends MatrixCursor {

  public boolean loading;

  public LoadingMatrixCursor(String[] columnNames, int initialCapacity) {
    super(columnNames, initialCapacity);
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
  }

  @Override
  public Bundle getExtras() {
    // A new Bundle is built on each call, so it holds only the flag's current value.
    final Bundle extras = new Bundle();
    extras.putBoolean(DocumentsContract.EXTRA_LOADING, loading);
    return extras;
  }

  public LoadingMatrixCursor(String[] columnNames) {
    super(columnNames);
  }
}
