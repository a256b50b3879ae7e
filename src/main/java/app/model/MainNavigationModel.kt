/*
 * Carries what a main navigation step needs: a deep link, a folder, URIs for composing mail or
 * upload summaries, a mode, flags, a host and an alert id. It crosses Android components as a
 * Parcelable. Instances come from the constructor, from ModelFactory.create with a Builder lambda,
 * or from CREATOR reading a parcel, and every path runs the init check. writeToParcel and
 * createFromParcel must handle the same fields in the same order, including the presence ints
 * before each URI list.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class MainNavigationModel(
    val deepLink: String?,
    val folderEntryModel: FolderItem?,
    val composeMailUris: ArrayList<Uri>?,
    val summaryUploadUris: ArrayList<Uri>?,
    val mainNavigationMode: Int,
    val isFromPush: Boolean,
    val isAccountSwitched: Boolean,
    val urlHost: String?,
    val alertId: String?
) : Parcelable {

    /**
     * A data class copy also runs this block, so calling copy(deepLink = null) on a mode 1
     * instance throws as well.
     */
    init {
        // mode 1 is the reference mode, which needs a deep link
        if (mainNavigationMode == 1 && deepLink == null)
            throw RuntimeException("Incompatible mode NAVIGATION_MODE_REFERENCE with empty reference")
    }

    // Constructor with param as builder object
    private constructor(builder: Builder) : this(
        builder.deepLink,
        builder.folderEntryModel,
        builder.composeMailUris,
        builder.summaryUploadUris,
        builder.mainNavigationMode,
        builder.isFromPush,
        builder.isAccountSwitched,
        builder.urlHost,
        builder.alertId
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(deepLink)
        parcel.writeParcelable(folderEntryModel, i)
        // Each optional URI list is written as a presence int, then its size, then its items. An
        // empty list (1, 0) therefore stays distinct from null (0) after reading.
        if (composeMailUris != null) {
            parcel.writeInt(1)
            parcel.writeInt(composeMailUris.size)
            for (composeMailUri in composeMailUris) {
                parcel.writeParcelable(composeMailUri, i)
            }
        } else {
            parcel.writeInt(0)
        }
        if (summaryUploadUris != null) {
            parcel.writeInt(1)
            parcel.writeInt(summaryUploadUris.size)
            for (summaryUri in summaryUploadUris) {
                parcel.writeParcelable(summaryUri, i)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(mainNavigationMode)
        // Booleans travel as 1 or 0 ints, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isFromPush) 1 else 0)
        parcel.writeInt(if (isAccountSwitched) 1 else 0)
        parcel.writeString(urlHost)
        parcel.writeString(alertId)
    }

    class ParcelCreator : Parcelable.Creator<MainNavigationModel> {

        override fun createFromParcel(parcel: Parcel): MainNavigationModel {
            val deepLink = parcel.readString()
            val folderEntryModel =
                parcel.readParcelable<FolderItem>(MainNavigationModel::class.java.classLoader)
            var composeMailUris: ArrayList<Uri>? = null
            if (parcel.readInt() != 0) {
                var j = parcel.readInt()
                composeMailUris = ArrayList(j)
                // Counts down from the stored size, so a size of 3 reads exactly three URIs. A
                // null entry in the parcel fails the !! check.
                while (j != 0) {
                    composeMailUris.add(parcel.readParcelable<Uri>(MainNavigationModel::class.java.classLoader)!!)
                    j--
                }
            }

            var summaryUploadUris: ArrayList<Uri>? = null
            if (parcel.readInt() != 0) {
                var j = parcel.readInt()
                summaryUploadUris = ArrayList(j)
                while (j != 0) {
                    summaryUploadUris.add(parcel.readParcelable<Uri>(MainNavigationModel::class.java.classLoader)!!)
                    j--
                }
            }
            val mainNavigationMode = parcel.readInt()
            val isFromPush = parcel.readInt() != 0
            val isAccountSwitched = parcel.readInt() != 0
            val urlHost = parcel.readString()
            val alertId = parcel.readString()
            return MainNavigationModel(
                deepLink,
                folderEntryModel,
                composeMailUris,
                summaryUploadUris,
                mainNavigationMode,
                isFromPush,
                isAccountSwitched,
                urlHost,
                alertId
            )
        }

        override fun newArray(i: Int): Array<MainNavigationModel?> {
            return arrayOfNulls(i)
        }
    }

    class Builder {
        var deepLink: String? = null
        var folderEntryModel: FolderItem? = null
        var composeMailUris: ArrayList<Uri>? = null
        var summaryUploadUris: ArrayList<Uri>? = null
        /**
         * With every default left in place, build() passes the init check, because the default
         * mode is not 1 and the optional values stay null.
         */
        var mainNavigationMode: Int = 6
        var isFromPush: Boolean = false
        var isAccountSwitched: Boolean = false
        var urlHost: String? = null
        var alertId: String? = null

        fun build() = MainNavigationModel(this)
    }

    companion object ModelFactory {
        @JvmField
        val CREATOR: Parcelable.Creator<MainNavigationModel> = ParcelCreator()

        /**
         * Applies the lambda to a fresh Builder and then builds, so callers set only the fields
         * they need. For example: create { mainNavigationMode = 1; deepLink = link }.
         */
        fun create(block: Builder.() -> Unit): MainNavigationModel {
            val builder = Builder()
            return builder.apply(block).build()
        }
    }
}
