/*
 * Parcelable record of one file's transfer progress: two status enums, a percent, two byte totals,
 * a direction flag and a start time. The constructor sets only loadingStatus and uploading, the
 * numbers start at 0 and setters change the rest. fileStatus starts as FILE_NOT_PROCESSING. equals
 * and hashCode use every field except uploading, so an upload and a download with the same numbers
 * and statuses compare equal.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.download.state.FileProcessingState;
import app.download.state.LoadingStatus;

public class FileLoadingState implements Parcelable {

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

    /**
     * The default keeps this non-null until setFileStatus changes it, which hashCode depends on.
     */
    private FileProcessingState fileStatus = FileProcessingState.FILE_NOT_PROCESSING;

    private LoadingStatus loadingStatus;

    /**
     * Stored exactly as given; no setter clamps it to a range.
     */
    private int percent;

    private long bytesCount;

    private long bytesSize;

    private boolean uploading;


    private long startLoadingTime;

    /**
     * All numeric fields stay 0 until their setters run.
     */
    public FileLoadingState(LoadingStatus loadingStatus, boolean uploading) {
        this.loadingStatus = loadingStatus;
        this.uploading = uploading;
    }

    public long getBytesCount() {
        return bytesCount;
    }

    public long getBytesSize() {
        return bytesSize;
    }

    public FileProcessingState getFileStatus() {
        return fileStatus;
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

    public void setFileStatus(FileProcessingState fileStatus) {
        this.fileStatus = fileStatus;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setStartLoadingTime(long startLoadingTime) {
        this.startLoadingTime = startLoadingTime;
    }

    /**
     * Reads percent, bytesCount, bytesSize, uploading, loadingStatus, fileStatus and
     * startLoadingTime in the order writeToParcel writes them.
     */
    protected FileLoadingState(Parcel in) {
        percent = in.readInt();
        bytesCount = in.readLong();
        bytesSize = in.readLong();
        uploading = in.readByte() != 0;
        // writeValue tags each value with its type, so a null status is written as null and
        // readValue returns it as null.
        loadingStatus = (LoadingStatus) in.readValue(LoadingStatus.class.getClassLoader());
        fileStatus = (FileProcessingState) in.readValue(FileProcessingState.class.getClassLoader());
        startLoadingTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a FileLoadingState.
        if (o == null || getClass() != o.getClass()) return false;

        FileLoadingState that = (FileLoadingState) o;

        if (percent != that.percent) return false;
        if (bytesCount != that.bytesCount) return false;
        if (bytesSize != that.bytesSize) return false;
        if (startLoadingTime != that.startLoadingTime) return false;
        if (fileStatus != that.fileStatus) return false;
        // Enums are compared by identity, which also handles null on either side. uploading is
        // never compared.
        return loadingStatus == that.loadingStatus;

    }

    @Override
    public int hashCode() {
        // Dereferences fileStatus, so hashing needs it to be non-null; a null loadingStatus hashes to 0.
        int result = loadingStatus != null ? loadingStatus.hashCode() : 0;
        result = 31 * result + fileStatus.hashCode();
        result = 31 * result + percent;
        // Folds the 64-bit value into 32 bits by XORing its high and low halves. For 4294967301,
        // which is 2^32 + 5, the high half is 1, so the XOR gives 2^32 + 4 and the int cast keeps
        // 4.
        result = 31 * result + (int) (bytesCount ^ (bytesCount >>> 32));
        result = 31 * result + (int) (bytesSize ^ (bytesSize >>> 32));
        result = 31 * result + (int) (startLoadingTime ^ (startLoadingTime >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // The key for fileStatus is printed as fileStatusScanning, not the field name, which
        // matters when searching logs.
        return "FileLoadingState{" + "fileStatusScanning=" + fileStatus + ", loadingStatus=" + loadingStatus + ", percent=" + percent + ", bytesCount=" + bytesCount + ", bytesSize=" + bytesSize + ", uploading=" + uploading + ", startLoadingTime=" + startLoadingTime + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout that the Parcel constructor reads back.
        dest.writeInt(this.percent);
        dest.writeLong(this.bytesCount);
        dest.writeLong(this.bytesSize);
        dest.writeByte((byte) (this.uploading ? 1 : 0));
        dest.writeValue(this.loadingStatus);
        dest.writeValue(this.fileStatus);
        dest.writeLong(this.startLoadingTime);
    }
}
