package app.pdf.listeners;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import java.util.Locale;

/**
 * Provides a custom localisation function.
 */
public interface LocalizationProvider {

    /**
     * Should return a localized version of the given string.
     */
    @NonNull
    String getLocalizedString(@NonNull Context context, @StringRes int stringResource, @NonNull Locale locale, @Nullable View view);

    /**
     * Should return a localized version of the given plural string.
     * The semantics for this function are the same as `Resources.getQuantityString`.
     */
    @NonNull
    String getLocalizedQuantityString(@NonNull Context context, @PluralsRes int pluralResource, @NonNull Locale locale, @Nullable View view, int quantity, Object... args);

    /**
     * Should return a localized version of the given string, substituting the format arguments.
     */
    @NonNull
    String getLocalizedStringWithArgs(@NonNull Context context, @StringRes int stringResource, @NonNull Locale locale, @Nullable View view, Object... args);

}
