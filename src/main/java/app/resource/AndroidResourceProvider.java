/*
 * Implements ResourceProvider by handing each call to the wrapped Context or to its Resources.
 */
package app.resource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.PluralsRes;

public class AndroidResourceProvider implements ResourceProvider {
    public final Context context;

    public AndroidResourceProvider(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public String getFormattedString(int id, Object... formatArgs) {
        return context.getString(id, formatArgs);
    }

    @NonNull
    @Override
    public String getQuantityString(@PluralsRes int id, int quantity) {
        return context.getResources().getQuantityString(id, quantity);
    }

    @NonNull
    @Override
    public String getFormattedQuantityString(@PluralsRes int id, int quantity, Object... formatArgs) {
        // The quantity chooses the plural form and the format arguments are applied separately, so
        // the count appears in the text only when it is also passed as an argument, as
        // showDeleteDialog does.
        return context.getResources().getQuantityString(id, quantity, formatArgs);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @NonNull
    @Override
    public String getString(int id) {
        return context.getString(id);
    }
}
