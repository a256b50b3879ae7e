/*
 * Colors the first occurrence of a substring within a text using a foreground span.
 */
package app.ui.common;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

/**
 * Single-place all highlight operations
 */
public class HighlightUtils {

    /**
     * Matching is case-sensitive and only the first hit is colored: "banana" with "an" spans 1 to
     * 3. No match returns an unstyled copy. An empty match adds a zero-length span at 0.
     */
    public static SpannableString highlightMatch(String text, String match, @ColorInt int color) {

        SpannableString result = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        if (!text.contains(match)) return result;
        int start = text.indexOf(match);
        int end = start + match.length();

        result.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return result;
    }
}
