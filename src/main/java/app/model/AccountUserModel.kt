/*
 * A parcelable user model with no parcelled fields: it writes one marker int, and its creator
 * returns null when that int is 0 and a new instance otherwise.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class AccountUserModel : ItemBase(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = AccountUserEntityCreator()
    }

    class AccountUserEntityCreator : Parcelable.Creator<AccountUserModel?> {
        override fun createFromParcel(parcel: Parcel): AccountUserModel? {
            return when (parcel.readInt()) {
                0 -> null
                else -> AccountUserModel()
            }
        }

        override fun newArray(size: Int): Array<AccountUserModel?> = arrayOfNulls(size)
    }

    fun setStatus(status: Int) {}
    fun setEnabled(enabled: Boolean) {}
    fun setMode(mode: Int) {}
    fun setRank(rank: Int) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // This is always 1, so AccountModel's !! read succeeds.
            writeInt(1)
        }
    }
}
