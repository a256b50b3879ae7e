package app.viewpager;

import androidx.annotation.Nullable;

import java.util.Set;

/**
 * Interface that defines a method to retrieve a set of selected pages.
 */
public interface PageSelection {

    /**
     * Get a set of selected pages.
     *
     * @return A set of selected pages, or null.
     */
    @Nullable
    Set<Integer> getPages();
}
