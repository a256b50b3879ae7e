package app.session;

import androidx.annotation.Nullable;

/**
 * A bookmark of a PDF document (the viewer's bookmark list): the page it points to, an optional
 * name and its position in the list.
 */
public class Bookmark {

    @Nullable
    public final Integer pageIndex;
    @Nullable
    public String name;
    @Nullable
    public Integer position;

    public Bookmark(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Nullable
    public Integer getPageIndex() {
        return pageIndex;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public Integer getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
