/*
 * Carries an optional account and an int of flags through a Parcel, writing a presence marker
 * before the account so that a null account survives the round trip.
 */
package app.accounts.ui

import android.os.Parcel
import android.os.Parcelable
import app.model.MainNavigationModel

class AccountSelection(
    val account: MainNavigationModel? = null,
    val flags: Int = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AccountSelection> {
        override fun createFromParcel(parcel: Parcel): AccountSelection {
            return AccountSelection(
                (if (parcel.readInt() != 0) {
                    MainNavigationModel.CREATOR.createFromParcel(parcel)
                } else
                    null),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AccountSelection?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        account?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(this.flags)
    }
}
