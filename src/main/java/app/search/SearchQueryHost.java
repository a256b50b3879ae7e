/*
 * Gives the current query text and accepts a listener for query changes.
 */
package app.search;

public interface SearchQueryHost {

    interface QueryTextListener {

        boolean onQueryTextChange(String newText);
    }

    String getQueryText();

    void setQueryListener(QueryTextListener query);
}
