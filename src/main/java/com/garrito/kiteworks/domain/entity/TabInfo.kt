/*
 * Describes a tab by its tag, with id and enterprise flag defaulting to empty and false;
 * @Parcelize generates its Parcelable code.
 */
package com.garrito.kiteworks.domain.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TabInfo(val id: String = "",
                   val tabTag: String,
                   val isEnterprise: Boolean = false) : Parcelable
