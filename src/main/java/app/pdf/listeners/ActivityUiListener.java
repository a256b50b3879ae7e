package app.pdf.listeners;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pdf.activity.config.PdfActivityConfiguration;
import app.document.Document;

/**
 * An extension of {@link DocumentListener} with activity user interface callbacks.
 */
public interface ActivityUiListener extends DocumentListener {

    /**
     * Called when the user interface visibility changes.
     *
     * @param visible <code>true</code> if the user interface is visible.
     */
    void onUserInterfaceVisibilityChanged(boolean visible);

    /**
     * This method is called when the title is supposed to change.
     *
     * @param config The current configuration.
     * @param document The document instance.
     */
    void onSetActivityTitle(@NonNull PdfActivityConfiguration config, @Nullable Document document);
}
