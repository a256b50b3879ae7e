/*
 * Parcelable saved state that maps each tab constant below to its TabInfo, with the Parcelable
 * code generated by @Parcelize.
 */
package com.garrito.kiteworks.domain.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Suppress("SpellCheckingInspection")
@Parcelize
data class AccountTabSavedState(
    val mapOfTabInfo: HashMap<Int, TabInfo> = HashMap() // tab constant vs TabInfo
) : Parcelable {
    companion object {
        const val FILES_TAB = 0
        const val MAILS_TAB = 1
        const val HOME_TAB = 2
    }
}
