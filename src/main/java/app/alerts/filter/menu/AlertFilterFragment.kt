/*
 * Hosts the alert filter bottom sheet. newInstance wraps the currently selected filter id in a
 * parcelable action and asks AlertFilterMenuItems for the items visible for that action. It then
 * stores the items and the action as fragment arguments through createArguments. The fragment is
 * also its own bridge, so the wrapper it creates reports clicks back to it.
 */
package app.alerts.filter.menu

import android.os.Parcel
import android.os.Parcelable
import app.menu.sheet.BaseBottomSheetFragment

class AlertFilterFragment : BaseBottomSheetFragment<AlertFilterBottomSheetMenuWrapper, AlertFilterFragment.AlertFilterCheckedAction>(), AlertFilterBridge {

    override fun createWrapper() = AlertFilterBottomSheetMenuWrapper(this)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only actionId is parcelled, and createFromParcel reads it back with readInt, so any added
     * field must be written and read in the same order.
     */
    class AlertFilterCheckedAction(val actionId: Int) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(actionId)
        }

        class AlertFilterCheckedActionCreator : Parcelable.Creator<AlertFilterCheckedAction> {
            override fun createFromParcel(source: Parcel) = AlertFilterCheckedAction(source.readInt())
            override fun newArray(size: Int): Array<AlertFilterCheckedAction?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<AlertFilterCheckedAction> = AlertFilterCheckedActionCreator()
        }
    }

    companion object AlertFilterFragmentFactory {
        fun newInstance(actionId: Int) = AlertFilterFragment().apply {
            val param = AlertFilterCheckedAction(actionId)
            arguments = BaseBottomSheetFragment.createArguments(
                    AlertFilterMenuItems(param).getVisibleItemsFor(param),
                    param
            )
        }
    }
}
