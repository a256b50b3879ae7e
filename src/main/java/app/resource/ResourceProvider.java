/*
 * Reads plain, formatted and plural strings and the Context through one interface, and
 * getFormattedQuantityString takes the plural quantity and the format arguments separately.
 */
package app.resource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

public interface ResourceProvider {
    Context getContext();

    @NonNull
    String getString(@StringRes int id);

    @NonNull
    String getFormattedString(@StringRes int id, Object... formatArgs);

    @NonNull
    String getQuantityString(@PluralsRes int id, int quantity);

    @NonNull
    String getFormattedQuantityString(@PluralsRes int id, int quantity, Object... formatArgs);
}
