/*
 * Resolves the hinter's visual settings from the context's theme once, at construction. Each value
 * is read from the pspdf__AnnotationNoteHinter attributes, resolved through a theme attribute
 * style and a default style. When the theme leaves a value unset, it falls back to a library
 * resource. Every field except iconResId is final.
 */
package app.annotation.hinter;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.core.Attrs;
import app.core.Colors;
import app.core.Dimens;
import app.core.Drawables;
import app.core.Integers;
import app.core.Styleables;
import app.core.Styles;

public class NoteHinterStyle {
    public final int width;
    public final int height;

    @ColorInt
    public final int color;

    /**
     * The annotation declares a 0 to 255 range, but the value read from the theme is not clamped
     * here.
     */
    @IntRange(from = 0, to = 255)
    public final int alpha;

    /**
     * Unlike the other fields, this is not final and can be reassigned after construction; the
     * presenter reads it once, when it loads its icon.
     */
    @DrawableRes
    public int iconResId;

    public final boolean useIntrinsicSize;

    public final int textMarkupLeftPadding;

    public NoteHinterStyle(@NonNull Context context) {
        Resources resources = context.getResources();

        // With a null attribute set, values come from the style named by the
        // pspdf__annotationNoteHinterStyle theme attribute, or from PSPDFKit_AnnotationNoteHinter
        // if that attribute is unset.
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(null, Styleables.pspdf__AnnotationNoteHinter, Attrs.pspdf__annotationNoteHinterStyle,
                Styles.PSPDFKit_AnnotationNoteHinter);

        useIntrinsicSize = a.getBoolean(Styleables.pspdf__AnnotationNoteHinter_pspdf__useNoteHinterIntrinsicSize, false);
        // Each fallback resource is read eagerly, even when the theme supplies the value.
        width = a.getDimensionPixelSize(Styleables.pspdf__AnnotationNoteHinter_pspdf__noteHinterWidth, resources
                .getDimensionPixelSize(Dimens.pspdf__annotation_note_hinter_width));
        height = a.getDimensionPixelSize(Styleables.pspdf__AnnotationNoteHinter_pspdf__noteHinterHeight, resources
                .getDimensionPixelSize(Dimens.pspdf__annotation_note_hinter_height));
        color = a.getColor(Styleables.pspdf__AnnotationNoteHinter_pspdf__noteHinterColor, ContextCompat.getColor(context,
                Colors.pspdf__annotation_note_hinter_color));
        alpha = a.getInteger(Styleables.pspdf__AnnotationNoteHinter_pspdf__noteHinterAlpha,
                resources.getInteger(Integers.pspdf__annotation_note_hinter_alpha));
        textMarkupLeftPadding = a.getDimensionPixelSize(Styleables.pspdf__AnnotationNoteHinter_pspdf__noteHinterTextMarkupLeftPadding, resources
                .getDimensionPixelSize(Dimens.pspdf__annotation_note_hinter_text_markup_left_padding));
        iconResId = a.getResourceId(Styleables.pspdf__AnnotationNoteHinter_pspdf__noteHinterIcon, Drawables.pspdf__ic_replies);

        // The TypedArray must be recycled after the last read; every value has already been copied
        // into a field by this point.
        a.recycle();
    }
}
