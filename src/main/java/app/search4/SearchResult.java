package app.search4;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.datastructures.Range;

import app.document.Document;

import java.util.List;

/**
 * This class represents a single search result from a certain document, together with the matched text
 * and the corresponding text bounding boxes, in page coordinates.
 */
public class SearchResult implements Parcelable {

    /**
     * The range of characters that matched the search query in a certain page.
     */
    @NonNull
    public final Range range;

    /**
     * The text of the matched range. Null if the range is empty and no text was found.
     */
    @Nullable
    public final String text;

    /**
     * The index of the page where this search result was found.
     */
    @IntRange(from = 0)
    public final int pageIndex;

    /**
     * Bounding rectangles, in page coordinates, with each character bounding box. Empty if only an
     * empty rectangle was returned.
     */
    @NonNull
    public final List<RectF> rects;

    /**
     * Creates a search result with the given range and page position and fills the other fields with the
     * rest of the information.
     *
     * @param pageIndex The index of the page where this search result was found.
     * @param range The range of characters that matched the search query in a certain page.
     * @param text The text of the matched range.
     * @param rects Bounding rectangles, in page coordinates, with each character bounding box.
     */
    public SearchResult(@IntRange(from = 0) int pageIndex, @NonNull Range range, @Nullable String text, @NonNull List<RectF> rects) {
        // The list is stored as given, not copied, so later changes by the caller show through
        // this result.
        this.range = range;
        this.text = text;
        this.pageIndex = pageIndex;
        this.rects = rects;
    }

    /**
     * Creates a search result item, by populating it with information from the given document, page
     * and range.
     */
    public static SearchResult fromPage(@NonNull Document document, @IntRange(from = 0) int pageIndex,
                                        @NonNull Range range) {
        // Text and rects are fetched with the same page, start and length, so both describe the
        // same match.
        String text = document.getPageText(pageIndex, range.getStartPosition(), range.getLength());

        // An empty range without text has no text.
        text = range.getLength() == 0 && TextUtils.isEmpty(text) ? null : text;

        // Get the rectangles around each character.
        List<RectF> rects = document.getPageTextRects(pageIndex, range.getStartPosition(), range.getLength(), true);

        // If the only rectangle is empty, clear all rects.
        if (rects.size() == 1 && rects.get(0).left == 0 && rects.get(0).right == 0 && rects.get(0).top == 0 && rects.get(0).bottom == 0) {
            // This clears the list from getPageTextRects in place, so that list must be mutable. A
            // single all-zero box means no geometry and becomes an empty list, which equals and
            // hashCode then compare.
            rects.clear();
        }

        return new SearchResult(pageIndex, range, text, rects);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchResult)) {
            return false;
        }

        SearchResult that = (SearchResult) o;

        if (pageIndex != that.pageIndex) {
            return false;
        }
        if (!range.equals(that.range)) {
            return false;
        }
        // text may be null, and two null texts count as equal.
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        //noinspection SimplifiableIfStatement
        if (!rects.equals(that.rects)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash uses the same four fields as equals, so equal results hash alike.
        int result = range.hashCode();
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + pageIndex;
        result = 31 * result + rects.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The write order (range, text, pageIndex, rects) must match the read order in the Parcel
        // constructor.
        dest.writeParcelable(range, flags);
        dest.writeString(text);
        dest.writeInt(pageIndex);
        dest.writeTypedList(rects);
    }

    public SearchResult(@NonNull Parcel in) {
        // Reads in the order writeToParcel wrote. Any change to one side must be mirrored in the
        // other, or fields get misread.
        range = in.readParcelable(Range.class.getClassLoader());
        text = in.readString();
        pageIndex = in.readInt();
        rects = in.createTypedArrayList(RectF.CREATOR);
    }

    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
