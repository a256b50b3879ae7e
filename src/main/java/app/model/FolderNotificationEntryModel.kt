/*
 * Pairs a folder id with a flag for whether a file was added, parcelled as a string followed by an
 * int that is 1 for true and 0 for false.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class FolderNotificationEntryModel(
    var folderId: String,
    var fileAdded: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = FolderNotificationEntryModelCreator()
    }

    class FolderNotificationEntryModelCreator : Parcelable.Creator<FolderNotificationEntryModel> {
        override fun createFromParcel(parcel: Parcel) = FolderNotificationEntryModel(
            parcel.readString()!!,
            parcel.readInt() != 0)

        override fun newArray(size: Int): Array<FolderNotificationEntryModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is FolderNotificationEntryModel -> return false
            folderId != other.folderId -> return false
            fileAdded != other.fileAdded -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = folderId.hashCode()
        // Example: folderId "a" has hash 97, so with fileAdded true the result is 31 * 97 + 1 =
        // 3008.
        result = 31 * result + (if (fileAdded) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "FolderNotificationEntryModel(folderId=$folderId, fileAdded=$fileAdded)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(folderId)
            writeInt(if (fileAdded) 1 else 0)
        }
    }
}
