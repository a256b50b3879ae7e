package app.clipboard;

import androidx.annotation.NonNull;

import java.util.EnumSet;

/**
 * Defines copy/paste actions that can be restricted in PDF viewing sessions.
 */
public enum CopyPasteFeature {

    /**
     * Allows copying and pasting between documents.
     */
    CROSS_DOCUMENT_COPY_PASTE;

    /** @return an {@link EnumSet} of the full range of {@link CopyPasteFeature}. */
    @NonNull
    public static EnumSet<CopyPasteFeature> getAll() {
        // Returns a new set on every call, so callers may modify it. Constants added to the enum
        // later are included automatically.
        return EnumSet.allOf(CopyPasteFeature.class);
    }
}
