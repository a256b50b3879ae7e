/*
 * Search configuration that can be written to and rebuilt from an Android Parcel, storing its four
 * values as ints.
 */
package app.search3;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public final class ParcelableSearchConfiguration extends SearchConfigurationImpl {
    public static final Parcelable.Creator<ParcelableSearchConfiguration> CREATOR = new Parcelable.Creator<ParcelableSearchConfiguration>() {
        public ParcelableSearchConfiguration createFromParcel(android.os.Parcel in) {
            // Reads run in the same order that writeToParcel writes, relying on Java evaluating
            // arguments left to right; a 0 in the fourth slot means a max result count follows.
            return new ParcelableSearchConfiguration(
                    in.readInt(),
                    in.readInt(),
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readInt() : null);
        }

        public ParcelableSearchConfiguration[] newArray(int size) {
            return new ParcelableSearchConfiguration[size];
        }
    };

    public ParcelableSearchConfiguration(int startSearchChars, int snippetLength, boolean startSearchOnCurrentPage, @Nullable Integer maxSearchResults) {
        super(startSearchChars, snippetLength, startSearchOnCurrentPage, maxSearchResults);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(getStartSearchChars());
        dest.writeInt(getSnippetLength());
        dest.writeInt(isStartSearchOnCurrentPage() ? 1 : 0);
        // Null becomes a single 1; a value becomes 0 followed by the value, so 50 is written as 0,
        // 50.
        if (getMaxSearchResults() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(getMaxSearchResults());
        }
    }
}
