/*
 * Parcelable entry in a numbered queue. Its id, position, total and parent id are fixed at
 * construction, and only the status can change later. progress has no setter, so it keeps the
 * value given at construction or -1. Every constructor starts the status as ACTIVE, and the
 * shorter constructors set parentId to -1.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QueueItem implements Parcelable {

    public static final Creator<QueueItem> CREATOR = new Creator<QueueItem>() {

        @Override
        public QueueItem createFromParcel(Parcel source) {
            return new QueueItem(source);
        }

        @Override
        public QueueItem[] newArray(int size) {
            return new QueueItem[size];
        }
    };
    private final int id;
    private final int index;
    private final int total;
    private final int parentId;
    private int progress;
    private Status status;

    public QueueItem(int id, int index, int total) {
        this.id = id;
        this.index = index;
        this.total = total;
        // -1 is what this constructor sets when no progress is given.
        progress = -1;
        status = Status.ACTIVE;
        // -1 is the parentId the three- and four-argument constructors set.
        parentId = -1;
    }

    public QueueItem(int id, int index, int total, int progress) {
        this.id = id;
        this.index = index;
        this.total = total;
        this.progress = progress;
        status = Status.ACTIVE;
        parentId = -1;
    }

    public QueueItem(int id, int index, int total, int progress, int parentId) {
        this.id = id;
        this.index = index;
        this.parentId = parentId;
        this.total = total;
        this.progress = progress;
        status = Status.ACTIVE;
    }

    protected QueueItem(Parcel in) {
        id = in.readInt();
        index = in.readInt();
        // parentId is read third to match the write order, not the constructor's argument order.
        // Swapping it with total would exchange the two values.
        parentId = in.readInt();
        total = in.readInt();
        progress = in.readInt();
        int tmpStatus = in.readInt();
        // -1 marks a null status. Any other value is an ordinal index into values(), so ordinal 1
        // reads back as DISABLED.
        status = tmpStatus == -1 ? null : Status.values()[tmpStatus];
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getParentId() {
        return parentId;
    }

    public int getProgress() {
        return progress;
    }

    public int getTotal() {
        return total;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(index);
        dest.writeInt(parentId);
        dest.writeInt(total);
        dest.writeInt(progress);
        dest.writeInt(status == null ? -1 : status.ordinal());
    }

    /**
     * Parcels store these constants by ordinal, so adding or reordering them changes how stored
     * parcels decode.
     */
    public enum Status {ACTIVE, DISABLED, REMOVED, CHECKED}
}
