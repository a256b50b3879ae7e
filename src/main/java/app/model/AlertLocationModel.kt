/*
 * Holds an alert's coordinates and an optional region, country and city, parcelled as two doubles
 * and three nullable strings in constructor order. The creator reads them back in that order, and
 * equals and hashCode agree on which values count as equal.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class AlertLocationModel(var latitude: Double,
                         var region: String?,
                         var country: String?,
                         var longitude: Double,
                         var city: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = AlertLocationModelCreator()
    }

    class AlertLocationModelCreator : Parcelable.Creator<AlertLocationModel> {
        /**
         * readString returns null when null was written, so the three place names need no presence
         * flag, unlike the nested objects in AlertModel.
         */
        override fun createFromParcel(parcel: Parcel) = AlertLocationModel(
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readString())

        override fun newArray(size: Int): Array<AlertLocationModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is AlertLocationModel -> return false
            // Uses compareTo instead of !=: it treats NaN as equal to NaN and 0.0 as different
            // from -0.0, in line with Double.hashCode below.
            latitude.compareTo(other.latitude) != 0 -> return false
            region != other.region -> return false
            country != other.country -> return false
            longitude.compareTo(other.longitude) != 0 -> return false
            city != other.city -> return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        // A null place name contributes 0 to the hash.
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + longitude.hashCode()
        result = 31 * result + (city?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AlertLocationModel(latitude=$latitude, region=$region, country=$country, longitude=$longitude, city=$city)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeDouble(latitude)
            writeString(region)
            writeString(country)
            writeDouble(longitude)
            writeString(city)
        }
    }
}
