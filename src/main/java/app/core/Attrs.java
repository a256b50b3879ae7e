package app.core;

import com.garrito.kiteworks.R;

/**
 * Theme attributes of the PDF viewer.
 */
public final class Attrs {
    public static final int pspdf__annotationNoteHinterStyle = R.attr.pspdf__annotationNoteHinterStyle;
}
