package app.annotation;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import app.search4.TextBlock;

import com.pspdfkit.internal.j0;
import com.pspdfkit.internal.sb;

import java.util.Collections;
import java.util.List;

/**
 * Base class for all text markup annotations. This class provides additional method to retrieve
 * the text covered by the annotation.
 */
public abstract class TextMarkupAnnotation extends MarkupAnnotation {

    public TextMarkupAnnotation(int pageIndex) {
        super(pageIndex);
    }

    /**
     * Returns the text blocks under the annotation's rectangles on its page. The result is empty
     * when the page index is Integer.MIN_VALUE or there are no rectangles, so the document is
     * never queried in those cases.
     */
    @NonNull
    public final List<TextBlock> toTextBlocks(@NonNull sb document) {
        final int pageIndex = getPageIndex();
        final List<RectF> rects = getRects();
        if (getPageIndex() != Integer.MIN_VALUE && !rects.isEmpty()) {
            return document.a(pageIndex, rects, false);
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Returns the text contained in the area underneath the annotation.
     * <p>
     * Normally, this includes text underneath each of the rectangles of the annotation, i.e. the text
     * that the user highlighted, underlined, etc. If the annotation has no rectangles or is not attached
     * to a document, calling this method will yield the empty String ("").
     *
     * @return The text underneath this annotation.
     */
    @NonNull
    public String extractText() {
        if (!hasDocument()) {
            return "";
        }

        // The field is read once, so the same document builds the blocks and joins their text.
        final sb document = this.document;
        return document.a(toTextBlocks(document));
    }

    /**
     * Markup rectangles follow text, so a resize leaves them unchanged.
     */
    @Override
    public void onResize(@NonNull RectF oldBoundingBox, @NonNull RectF newBoundingBox) {}

    public TextMarkupAnnotation(@NonNull j0 propertiesWrapper, boolean importedFromNative) {
        super(propertiesWrapper, importedFromNative);
    }
}
