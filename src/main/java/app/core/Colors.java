package app.core;

import com.garrito.kiteworks.R;

/**
 * Colors of the PDF viewer.
 */
public final class Colors {
    public static final int pspdf__annotation_note_hinter_color = R.color.pspdf__annotation_note_hinter_color;
}
