package app.core;

import com.garrito.kiteworks.R;

/**
 * Dimensions of the PDF viewer.
 */
public final class Dimens {
    public static final int pspdf__annotation_note_hinter_width = R.dimen.pspdf__annotation_note_hinter_width;
    public static final int pspdf__annotation_note_hinter_height = R.dimen.pspdf__annotation_note_hinter_height;
    public static final int pspdf__annotation_note_hinter_text_markup_left_padding = R.dimen.pspdf__annotation_note_hinter_text_markup_left_padding;
}
