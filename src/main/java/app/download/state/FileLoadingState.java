/*
 * Holds the progress of one file load or upload: status, scan state, percent, byte counts and the
 * moment loading started, all in public mutable fields with plain accessors. It is Parcelable, so
 * it can be passed through a Parcel; the Parcel constructor and writeToParcel must keep one field
 * order. The start time is stamped by the constructor for a WAITING status, and otherwise by the
 * first setter call with a non-zero value.
 */
package app.download.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Calendar;

public class FileLoadingState implements Parcelable {

    public LoadingStatus loadingStatus;
    /**
     * Starts as FILE_NOT_PROCESSING for the status constructor; the Parcel constructor replaces it
     * with the parceled value.
     */
    public FileProcessingState fileScanStatus = FileProcessingState.FILE_NOT_PROCESSING;
    public int percent;
    public long bytesCount;
    public long bytesSize;
    public long startLoadingTime;
    /**
     * Not part of equals or hashCode, so two states that differ only here compare equal.
     */
    public boolean uploading;

    public FileLoadingState(LoadingStatus status, boolean uploading) {
        // Only a WAITING state stamps the start time, in epoch milliseconds; any other status
        // leaves it 0 so setStartLoadingTime can fill it later.
        if (status == LoadingStatus.WAITING) {
            startLoadingTime = Calendar.getInstance().getTime().getTime();
        }
        this.loadingStatus = status;
        this.uploading = uploading;
    }

    public long getBytesCount() {
        return bytesCount;
    }

    public long getBytesSize() {
        return bytesSize;
    }

    public FileProcessingState getFileScanStatus() {
        return fileScanStatus;
    }

    public LoadingStatus getLoadingStatus() {
        return loadingStatus;
    }

    public int getPercent() {
        return percent;
    }

    public long getStartLoadingTime() {
        return startLoadingTime;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setBytesCount(long bytesCount) {
        this.bytesCount = bytesCount;
    }

    public void setBytesSize(long bytesSize) {
        this.bytesSize = bytesSize;
    }

    public void setFileScanStatus(FileProcessingState fileScanStatus) {
        this.fileScanStatus = fileScanStatus;
    }

    public void setLoadingStatus(LoadingStatus loadingStatus) {
        this.loadingStatus = loadingStatus;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setStartLoadingTime(long startLoadingTime) {
        // Keeps the first non-zero start: a state built as WAITING ignores this call, while one
        // built as PROCESSING takes the first value passed, say 1000, and ignores a later 2000.
        if (this.startLoadingTime == 0) {
            this.startLoadingTime = startLoadingTime;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires an exact class match, so a subclass instance never equals a FileLoadingState.
        if (obj == null || FileLoadingState.class != obj.getClass()) return false;
        FileLoadingState that = (FileLoadingState) obj;
        if (percent != that.percent) return false;
        if (bytesCount != that.bytesCount) return false;
        if (bytesSize != that.bytesSize) return false;
        if (startLoadingTime != that.startLoadingTime) return false;
        if (fileScanStatus != that.fileScanStatus) return false;
        return loadingStatus == that.loadingStatus;
    }

    @Override
    public int hashCode() {
        int result = loadingStatus.hashCode();
        result = 31 * result + fileScanStatus.hashCode();
        result = 31 * result + percent;
        // Folds each long into 32 bits by XORing its high half onto its low half; for 2^32 + 5
        // that gives 5 ^ 1 = 4.
        result = 31 * result + (int) (bytesCount ^ (bytesCount >>> 32));
        result = 31 * result + (int) (bytesSize ^ (bytesSize >>> 32));
        result = 31 * result + (int) (startLoadingTime ^ (startLoadingTime >>> 32));
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "FileLoadingState{" +
                "fileStatusScanning=" + fileScanStatus +
                ", loadingStatus=" + loadingStatus +
                ", percent=" + percent +
                ", bytesCount=" + bytesCount +
                ", bytesSize=" + bytesSize +
                ", uploading=" + uploading +
                ", startLoadingTime=" + startLoadingTime +
                '}';
    }

    //<editor-fold desc="Parcelable">
    public FileLoadingState(Parcel in) {
        // The read order must match writeToParcel exactly: percent, bytesCount, bytesSize,
        // uploading, loadingStatus, fileScanStatus, startLoadingTime.
        percent = in.readInt();
        bytesCount = in.readLong();
        bytesSize = in.readLong();
        uploading = in.readByte() != 0;
        // readValue needs the enum's class loader to rebuild the written value; a null written by
        // writeValue reads back as null.
        loadingStatus = (LoadingStatus) in.readValue(LoadingStatus.class.getClassLoader());
        fileScanStatus = (FileProcessingState) in.readValue(FileProcessingState.class.getClassLoader());
        startLoadingTime = in.readLong();
    }

    /**
     * Android calls this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<FileLoadingState> CREATOR = new Creator<FileLoadingState>() {
        @Override
        public FileLoadingState createFromParcel(Parcel in) {
            return new FileLoadingState(in);
        }

        @Override
        public FileLoadingState[] newArray(int size) {
            return new FileLoadingState[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written. The constructor above reads them back in this same order.
        dest.writeInt(percent);
        dest.writeLong(bytesCount);
        dest.writeLong(bytesSize);
        dest.writeByte((byte) (uploading ? 1 : 0));
        dest.writeValue(loadingStatus);
        dest.writeValue(fileScanStatus);
        dest.writeLong(startLoadingTime);
    }
    //</editor-fold>
}
