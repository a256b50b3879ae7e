package app.core;

import com.garrito.kiteworks.R;

/**
 * Styleable attribute sets of the PDF viewer.
 */
public final class Styleables {
    public static final int[] pspdf__AnnotationNoteHinter = R.styleable.pspdf__AnnotationNoteHinter;
    public static final int pspdf__AnnotationNoteHinter_pspdf__useNoteHinterIntrinsicSize = R.styleable.pspdf__AnnotationNoteHinter_pspdf__useNoteHinterIntrinsicSize;
    public static final int pspdf__AnnotationNoteHinter_pspdf__noteHinterWidth = R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterWidth;
    public static final int pspdf__AnnotationNoteHinter_pspdf__noteHinterHeight = R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterHeight;
    public static final int pspdf__AnnotationNoteHinter_pspdf__noteHinterColor = R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterColor;
    public static final int pspdf__AnnotationNoteHinter_pspdf__noteHinterAlpha = R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterAlpha;
    public static final int pspdf__AnnotationNoteHinter_pspdf__noteHinterTextMarkupLeftPadding = R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterTextMarkupLeftPadding;
    public static final int pspdf__AnnotationNoteHinter_pspdf__noteHinterIcon = R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterIcon;
}
