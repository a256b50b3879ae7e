package app.navigation;

import androidx.annotation.IntRange;
import androidx.annotation.UiThread;

/**
 * Count and index may be -1, so check them before using either as a page index.
 */
public interface PageNavigator {

    @UiThread
    public void beginNavigation();

    @UiThread
    public void endNavigation();

    /**
     * Returns the total number of pages.
     *
     * @return Total number of pages.
     */
    @IntRange(from = -1) int getPageCount();

    /**
     * Returns the current page index.
     *
     * @return Current page index.
     */
    @IntRange(from = -1) int getPageIndex();

    /**
     * Sets the page index to be shown.
     *
     * @param pageIndex Index of the page to be shown.
     */
    @UiThread
    void setPageIndex(@IntRange(from = 0) int pageIndex);

}
