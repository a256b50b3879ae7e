/*
 * Parcelable holder for one int of retention flags, created through the eternal and
 * orientationChanged factories. Its flags are read by RetainedEntry and turned into text by
 * toString.
 */
package app.retention;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class RetentionConfig implements Parcelable {

    public static final Creator<RetentionConfig> CREATOR = new Creator<RetentionConfig>() {
        @Override
        public RetentionConfig createFromParcel(Parcel in) {
            return new RetentionConfig(in);
        }

        @Override
        public RetentionConfig[] newArray(int size) {
            return new RetentionConfig[size];
        }
    };
    /**
     * -1 has every bit set in two's complement, so the orientation bit test also passes for it.
     * describeFlags checks ETERNAL first, which makes it print ETERNAL alone.
     */
    public static final int ETERNAL = -1;
    public static final int ORIENTATION_CHANGED = 1;
    private final int flags;

    protected RetentionConfig(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    private String describeFlags() {
        // With flags 0, neither check matches and toString prints RetentionConfig{flags=}.
        String result = "";
        if (ETERNAL == flags) {
            return "ETERNAL";
        }
        if ((flags | ORIENTATION_CHANGED) == flags) {
            result += "ORIENTATION_CHANGED";
        }
        return result;
    }

    @NonNull
    public static RetentionConfig orientationChanged() {
        return new RetentionConfig(ORIENTATION_CHANGED);
    }

    public static RetentionConfig eternal() {
        return new RetentionConfig(ETERNAL);
    }

    @Override
    public String toString() {
        return "RetentionConfig{" + "flags=" + describeFlags() + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parameter named flags shadows the field, so this.flags is needed to write the config
        // value.
        dest.writeInt(this.flags);
    }

    protected RetentionConfig(Parcel in) {
        flags = in.readInt();
    }
}
