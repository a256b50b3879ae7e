/*
 * Implements LocalizationProvider by delegating each lookup to the Android Context passed in.
 * Plain and formatted strings go through Context.getString, and plural strings go through the
 * context's Resources. The locale and view arguments are never read, so the text follows the
 * locale the context's resources are set to.
 */
package app.pdf.listeners;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import java.util.Locale;

/**
 * This localizer does localisation by invoking .getString on the context passed to it.
 */
public final class ContextLocalizer implements LocalizationProvider {

    @NonNull
    @Override
    public String getLocalizedString(@NonNull Context context, @StringRes int stringResource, @NonNull Locale locale, @Nullable View view) {
        // NonNull is not enforced at runtime, so this check turns a null context into an
        // IllegalArgumentException with a message naming the method.
        if (context == null) {
            throw new IllegalArgumentException("getLocalizedString called with null context!");
        }

        return context.getString(stringResource);
    }

    @NonNull
    @Override
    public String getLocalizedQuantityString(@NonNull Context context, @PluralsRes int pluralResource, @NonNull Locale locale, @Nullable View view, int quantity, Object... args) {
        if (context == null) {
            throw new IllegalArgumentException("getLocalizedQuantityString called with null context!");
        }

        // The quantity picks the plural form and args fill its placeholders; for example, quantity
        // 1 picks the English "one" form and quantity 3 picks "other".
        return context.getResources().getQuantityString(pluralResource, quantity, args);
    }

    @NonNull
    @Override
    public String getLocalizedStringWithArgs(@NonNull Context context, @StringRes int stringResource, @NonNull Locale locale, @Nullable View view, Object... args) {
        if (context == null) {
            throw new IllegalArgumentException("getLocalizedString called with null context!");
        }

        return context.getString(stringResource, args);
    }
}
