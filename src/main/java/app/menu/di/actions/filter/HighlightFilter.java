/*
 * Filters a fixed list of strings by a query and bolds the first match in each hit. The
 * constructor keeps only the plain text of the given SpannableStrings. performFiltering, which
 * Android's Filter runs off the main thread, builds a new bolded SpannableString for each matching
 * item via highlightMatch. publishResults hands that list to the ResultListener.
 */
package app.menu.di.actions.filter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.Filter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class HighlightFilter extends Filter {
    public final ResultListener listener;
    public final String[] items;

    public HighlightFilter(@NonNull List<SpannableString> items, @NonNull ResultListener listener) {
        this.items = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            this.items[i] = items.get(i).toString();
        }
        this.listener = listener;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        // A null constraint leaves values null and count zero, and publishResults passes that null
        // on to the listener.
        if (constraint != null) {
            List<SpannableString> list = new ArrayList<>();
            for (String item : items) {
                SpannableString highlighted = highlightMatch(item, constraint);
                if (highlighted != null) {
                    list.add(highlighted);
                }
            }

            results.values = list;
            results.count = list.size();
        }

        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        listener.onResults((List<SpannableString>) results.values);
    }

    // Bolds the first occurrence of the query in the source; null when it does not occur.
    public final SpannableString highlightMatch(@NonNull String source, CharSequence match) {
        String query = match.toString();
        final int sourceLength = source.length();
        final int matchLength = query.length();
        // Matching is case-sensitive. An empty query matches at index 0 with a zero-width span, so
        // every item is returned, and a query longer than the source skips the loop and yields
        // null. Example: source "Report.pdf" with query "port" matches at i=2 and bolds characters
        // 2 to 6.
        for (int i = 0; i <= sourceLength - matchLength; ++i) {
            if (source.regionMatches(i, query, 0, matchLength)) {
                SpannableString ss = new SpannableString(source);
                ss.setSpan(new StyleSpan(Typeface.BOLD), i, i + matchLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return ss;
            }
        }
        return null;
    }

    public interface ResultListener {
        void onResults(List<SpannableString> results);
    }
}
