/*
 * Describes a file attached to an alert as three strings: name, path and last-accessed time. The
 * same field order is used for writing, for reading in AlertFileModelCreator, and in equals and
 * hashCode, and AlertModel parcels a list of these inline.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class AlertFileModel(var name: String,
                     var path: String,
                     var lastAccessedTime: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = AlertFileModelCreator()
    }

    class AlertFileModelCreator : Parcelable.Creator<AlertFileModel> {
        /**
         * Each !! throws if a null string is read, so all three fields must be written non-null.
         */
        override fun createFromParcel(parcel: Parcel) = AlertFileModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!)

        override fun newArray(size: Int): Array<AlertFileModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is AlertFileModel -> return false
            name != other.name -> return false
            path != other.path -> return false
            lastAccessedTime != other.lastAccessedTime -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the three string hashes with the multiplier 31, in field order, matching the
        // fields that equals compares.
        var result = name.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + lastAccessedTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlertFileModel(name=$name, path=$path, lastAccessedTime=$lastAccessedTime)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(path)
            writeString(lastAccessedTime)
        }
    }
}
