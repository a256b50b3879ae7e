/*
 * Plain holder for one checkable entry. CheckableMenuItems uses id as the entry id, title as the
 * visibility key and titleRes as the shown label.
 */
package sheet.items;

import androidx.annotation.StringRes;

public class SheetItem {
    public int id;
    public String title;
    @StringRes
    public int titleRes;

    public SheetItem(int id, String title, @StringRes int titleRes) {
        this.id = id;
        this.title = title;
        this.titleRes = titleRes;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
