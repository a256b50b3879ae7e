/*
 * Stores the four search settings in final fields and gives them value semantics: getters return
 * the fields, and equals, hashCode and toString are built from all four.
 * ParcelableSearchConfiguration adds the parcel handling on top.
 */
package app.search3;

import androidx.annotation.Nullable;

public abstract class SearchConfigurationImpl extends SearchConfiguration {

    public final int startSearchChars;
    public final int snippetLength;
    public final boolean startSearchOnCurrentPage;
    public final Integer maxSearchResults;

    public SearchConfigurationImpl(
            int startSearchChars,
            int snippetLength,
            boolean startSearchOnCurrentPage,
            @Nullable Integer maxSearchResults)
    {
        this.startSearchChars = startSearchChars;
        this.snippetLength = snippetLength;
        this.startSearchOnCurrentPage = startSearchOnCurrentPage;
        this.maxSearchResults = maxSearchResults;
    }

    @Override
    public @Nullable Integer getMaxSearchResults() {
        return maxSearchResults;
    }

    @Override
    public int getSnippetLength() {
        return snippetLength;
    }

    @Override
    public int getStartSearchChars() {
        return startSearchChars;
    }

    @Override
    public boolean isStartSearchOnCurrentPage() {
        return startSearchOnCurrentPage;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any SearchConfiguration and reads the other side through its getters, so
        // instances of different subclasses with equal values compare equal; a null max result
        // count matches only another null.
        if (o instanceof SearchConfiguration) {
            SearchConfiguration that = (SearchConfiguration) o;
            return this.startSearchChars == that.getStartSearchChars()
                    && this.snippetLength == that.getSnippetLength()
                    && this.startSearchOnCurrentPage == that.isStartSearchOnCurrentPage()
                    && (this.maxSearchResults == null ? that.getMaxSearchResults() == null : this.maxSearchResults.equals(that.getMaxSearchResults()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in one field, with int overflow wrapping;
        // the boolean contributes 1231 or 1237, the same as Boolean.hashCode, and a null max count
        // contributes 0.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.startSearchChars;
        h$ *= 1000003;
        h$ ^= this.snippetLength;
        h$ *= 1000003;
        h$ ^= startSearchOnCurrentPage ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= (maxSearchResults == null) ? 0 : maxSearchResults.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        // The label reads SearchConfiguration even for subclasses; a null max count prints as
        // null.
        return "SearchConfiguration{"
                + "startSearchChars=" + startSearchChars + ", "
                + "snippetLength=" + snippetLength + ", "
                + "startSearchOnCurrentPage=" + startSearchOnCurrentPage + ", "
                + "maxSearchResults=" + maxSearchResults
                + "}";
    }
}
