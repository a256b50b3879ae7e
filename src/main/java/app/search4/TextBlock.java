package app.search4;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A run of page text and the rectangles it covers on the page.
 */
public final class TextBlock {

    public final int pageIndex;
    @NonNull
    public final String text;
    @NonNull
    public final List<RectF> rects;

    public TextBlock(int pageIndex, @NonNull String text, @NonNull List<RectF> rects) {
        this.pageIndex = pageIndex;
        this.text = text;
        this.rects = rects;
    }
}
