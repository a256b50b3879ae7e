package app.sharing2;

import androidx.annotation.NonNull;

import java.util.EnumSet;

/**
 * Defines sharing actions that can be restricted in PDF viewing sessions.
 */
public enum SharingFeature {

    /**
     * Allows document sharing.
     */
    DOCUMENT_SHARING,

    /**
     * Allows free text annotation sharing.
     */
    FREE_TEXT_ANNOTATION_SHARING,

    /**
     * Allows note annotation sharing.
     */
    NOTE_ANNOTATION_SHARING,

    /**
     * Allows sharing the content of the note editor.
     */
    NOTE_EDITOR_CONTENT_SHARING,

    /**
     * Allows image sharing.
     */
    IMAGE_SHARING,

    /**
     * Allows sharing selected text.
     */
    TEXT_SELECTION_SHARING,

    /**
     * Allows sharing embedded files.
     */
    EMBEDDED_FILE_SHARING,

    /**
     * Allows sharing sounds.
     */
    SOUND_SHARING;

    /** @return an {@link EnumSet} of the full range of {@link SharingFeature}. */
    @NonNull
    public static EnumSet<SharingFeature> getAll() {
        // Returns a new set on every call, so callers may modify it. Because it holds every
        // constant, a constant added here is included for any caller that uses getAll.
        return EnumSet.allOf(SharingFeature.class);
    }
}
