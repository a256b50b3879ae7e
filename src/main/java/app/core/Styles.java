package app.core;

import com.garrito.kiteworks.R;

/**
 * Styles of the PDF viewer.
 */
public final class Styles {
    public static final int PSPDFKit_AnnotationNoteHinter = R.style.PSPDFKit_AnnotationNoteHinter;
}
