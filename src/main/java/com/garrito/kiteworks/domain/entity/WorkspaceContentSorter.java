/*
 * Sorts lists of files or folders in place according to a FileSortOrder. The two public entry
 * points map each order to a private helper that hands Collections.sort a comparator, so the
 * passed list must be modifiable and is reordered rather than copied.
 */
package com.garrito.kiteworks.domain.entity;

import app.events.FileSortOrder;
import h.a.b.g.e.k.sort.FileSizeComparator;
import h.a.b.g.e.k.sort.ComparatorChain;
import h.a.b.g.e.k.sort.WorkspaceModifiedComparator;
import h.a.b.g.e.k.sort.WorkspaceNameComparator;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WorkspaceContentSorter {

    private void sortByFileSize(List<FileEntity> unSortedFileEntities, boolean sortAscending) {
        Collections.sort(unSortedFileEntities, new FileSizeComparator(sortAscending));
    }

    /**
     * The wildcard lets file and folder lists share this helper; Collections.sort is stable, so
     * elements that compare equal under both comparators keep their incoming order.
     */
    private void sortByModifiedDate(List<? extends WorkspaceEntity> unsortedList, boolean sortAscending) {
        ComparatorChain.Builder<WorkspaceEntity> builder = new ComparatorChain.Builder<>();

        // Newest/oldest first, ties broken by name
        builder.add(new WorkspaceModifiedComparator(sortAscending));
        builder.add(new WorkspaceNameComparator());

        Comparator<WorkspaceEntity> select = builder.build();
        Collections.sort(unsortedList, select);
    }

    private void sortByName(List<? extends WorkspaceEntity> unsortedList, boolean sortAscending) {
        Collections.sort(unsortedList, new WorkspaceNameComparator(sortAscending));
    }

    /**
     * settings must be non-null, as isAscending is called before the switch; any order not listed
     * falls to default and leaves the list as it came.
     */
    public void sortFileEntries(List<FileEntity> unsortedList, FileSortOrder settings) {
        boolean sortAscending = settings.isAscending();

        switch (settings) {
            case NAME_ASC:
            case NAME_DESC:
                sortByName(unsortedList, sortAscending);
                break;

            case SIZE_ASC:
            case SIZE_DESC:
                sortByFileSize(unsortedList, sortAscending);
                break;

            case MODIFIED_ASC:
            case MODIFIED_DESC:
                sortByModifiedDate(unsortedList, sortAscending);
                break;

            default:
                break;
        }
    }

    /**
     * Mirrors sortFileEntries except for the size orders, where the requested direction is
     * ignored: SIZE_DESC also gives an ascending name sort.
     */
    public void sortFolderEntries(List<FolderEntity> unsortedList, FileSortOrder settings) {
        boolean sortAscending = settings.isAscending();

        switch (settings) {
            case NAME_ASC:
            case NAME_DESC:
                sortByName(unsortedList, sortAscending);
                break;

            // Folders have no size, so they are sorted by name ascending
            case SIZE_ASC:
            case SIZE_DESC:
                sortByName(unsortedList, true);
                break;

            case MODIFIED_ASC:
            case MODIFIED_DESC:
                sortByModifiedDate(unsortedList, sortAscending);
                break;
            default:
                break;
        }
    }

}
