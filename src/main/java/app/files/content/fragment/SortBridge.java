/*
 * Sort operations a view offers: open the dialog, take a selection, report the order.
 */
package app.files.content.fragment;

import app.events.FileSortOrder;

public interface SortBridge {
    void showSortDialog();

    void onSortSelected(int selected);

    FileSortOrder getSortOrder();
}
