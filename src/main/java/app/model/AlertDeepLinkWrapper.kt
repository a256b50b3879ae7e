/*
 * Carries a single alert uuid through a Parcel, written and read as one string, with equality and
 * hashing based only on that uuid.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class AlertDeepLinkWrapper(val uuid: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = AlertDeepLinkWrapperCreator()
    }

    class AlertDeepLinkWrapperCreator : Parcelable.Creator<AlertDeepLinkWrapper> {
        /**
         * The !! throws if a null string was written in place of the uuid.
         */
        override fun createFromParcel(parcel: Parcel) = AlertDeepLinkWrapper(parcel.readString()!!)

        override fun newArray(size: Int): Array<AlertDeepLinkWrapper?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Two wrappers with the same uuid are equal, which matches hashCode returning the uuid's own
     * hash.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is AlertDeepLinkWrapper -> false
            uuid != other.uuid -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun toString(): String {
        return "AlertDeepLinkWrapper(uuid=$uuid)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
    }
}
