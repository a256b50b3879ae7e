/*
 * Models an alert as a selectable list item that can be parcelled. Four required strings, several
 * nullable strings, an optional location, an optional list of attached files and three booleans
 * are written by writeToParcel and read back by AlertModelCreator in the same order. The nested
 * location and file models are written inline through their own writeToParcel and read with their
 * creators, each behind an int flag, so both sides must change together.
 */
package app.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.selection.diff.ItemComparisons
import app.selection.item.ItemDefaults
import app.selection.item.SelectableItem

class AlertModel(val uuid: String,
                 val message: String,
                 val sharedLink: String,
                 val createdTime: String,
                 val username: String?,
                 val location: AlertLocationModel?,
                 val listOfFiles: ArrayList<AlertFileModel>?,
                 val featureName: String?,
                 val isAllDataLoading: Boolean,
                 val isArchived: Boolean,
                 val isRead: Boolean,
                 val userIp: String?
) : SelectableItem, Parcelable {
    companion object {
        @JvmField
        val CREATOR = AlertModelCreator()
    }

    class AlertModelCreator : Parcelable.Creator<AlertModel> {
        /**
         * Strings are read with readString: the first four use !! and fail on null, while the
         * optional strings come back null as written.
         */
        override fun createFromParcel(parcel: Parcel) = AlertModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else AlertLocationModel.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                ArrayList<AlertFileModel>(count).apply {
                    var size: Int = count
                    // The post-decrement runs the body exactly count times: with a count of 2 the
                    // tests see 2 and 1, then stop at 0.
                    while (size-- > 0) {
                        add(AlertFileModel.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<AlertModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Compares all twelve fields; listOfFiles uses list equality, so file order matters.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is AlertModel -> return false
            uuid != other.uuid -> return false
            message != other.message -> return false
            sharedLink != other.sharedLink -> return false
            createdTime != other.createdTime -> return false
            username != other.username -> return false
            location != other.location -> return false
            listOfFiles != other.listOfFiles -> return false
            featureName != other.featureName -> return false
            isAllDataLoading != other.isAllDataLoading -> return false
            isArchived != other.isArchived -> return false
            isRead != other.isRead -> return false
            userIp != other.userIp -> return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + sharedLink.hashCode()
        result = 31 * result + createdTime.hashCode()
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (listOfFiles?.hashCode() ?: 0)
        result = 31 * result + (featureName?.hashCode() ?: 0)
        result = 31 * result + (if (isAllDataLoading) 1 else 0)
        result = 31 * result + (if (isArchived) 1 else 0)
        result = 31 * result + (if (isRead) 1 else 0)
        result = 31 * result + (userIp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AlertModel(uuid=$uuid, message=$message, sharedLink=$sharedLink, createdTime=$createdTime, " +
                "username=$username, location=$location, listOfFiles=$listOfFiles, featureName=$featureName, " +
                "isAllDataLoading=$isAllDataLoading, isArchived=$isArchived, isRead=$isRead, userIp=$userIp)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(uuid)
            writeString(message)
            writeString(sharedLink)
            writeString(createdTime)
            writeString(username)
            // Inside run, writeToParcel resolves to the location's own method, which appends its
            // five fields after the flag 1.
            location?.run {
                writeInt(1)
                writeToParcel(parcel, 0)
            } ?: writeInt(0)
            // Writes 1, then the size, then each file in list order; a null list writes only 0.
            listOfFiles?.run {
                with(this) {
                    writeInt(1)
                    writeInt(size)
                    forEach { alertFileModel ->
                        alertFileModel.writeToParcel(parcel, 0)
                    }
                }
            } ?: writeInt(0)
            writeString(featureName)
            // Booleans go out as 1 or 0 and are read back as nonzero checks.
            writeInt(if (isAllDataLoading) 1 else 0)
            writeInt(if (isArchived) 1 else 0)
            writeInt(if (isRead) 1 else 0)
            writeString(userIp)
        }
    }

    /**
     * The item id is the uuid, and view type 1029 differs from AccountModel's 1028; content
     * comparison goes to ItemComparisons.
     */
    override fun getItemId() = uuid
    @SuppressLint("WrongConstant")
    override fun getViewType() = 1029

    override fun contentHash() = ItemComparisons.identityHash(this)
    override fun contentEquals(other: Any?) = ItemComparisons.isSameInstance(this, other)
    override fun isSelectable() = ItemDefaults.isSelectableByDefault(this)
}
