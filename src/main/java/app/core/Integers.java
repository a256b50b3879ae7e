package app.core;

import com.garrito.kiteworks.R;

/**
 * Integer values of the PDF viewer.
 */
public final class Integers {
    public static final int pspdf__annotation_note_hinter_alpha = R.integer.pspdf__annotation_note_hinter_alpha;
}
