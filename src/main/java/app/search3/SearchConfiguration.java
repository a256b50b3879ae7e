package app.search3;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * Defines various search configurations, such as the number of characters needed to start
 * search, the snippet length and the number of results.
 */
@AutoValue
public abstract class SearchConfiguration implements Parcelable {

    /**
     * Number of characters needed to start search.
     */
    public abstract int getStartSearchChars();

    /**
     * Length of result snippets.
     */
    public abstract int getSnippetLength();

    /**
     * Whether the search starts on the current page.
     */
    public abstract boolean isStartSearchOnCurrentPage();

    /**
     * Maximum number of search results, or {@code null} if not set.
     */
    @Nullable
    public abstract Integer getMaxSearchResults();

    /**
     * Builder for creating {@link SearchConfiguration}.
     */
    public static class SearchConfigurationBuilder {

        /**
         * Defaults: search needs 2 characters, snippets are 80 long, search doesn't start on the
         * current page, and maxSearchResults is null.
         */
        public int startSearchChars = 2;
        public int snippetLength = 80;
        public boolean startSearchOnCurrentPage = false;
        public Integer maxSearchResults;

        @NonNull
        public SearchConfiguration build() {
            // Always returns a ParcelableSearchConfiguration, which supplies the Parcelable part
            // of this class.
            return new ParcelableSearchConfiguration(
                    startSearchChars,
                    snippetLength,
                    startSearchOnCurrentPage,
                    maxSearchResults);
        }
    }
}
