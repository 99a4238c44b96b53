/*
 * Wraps an existing MvpdItem, passing its name, id and logo URL to the superclass, and parcels
 * itself by writing only the wrapped item as a nested Parcelable.
 */
package com.cydevia.cbssn.ui.mvpdPicker.model

import android.os.Parcel
import android.os.Parcelable

class FuboMvpdItem(private val mvpdItem: MvpdItem) : MvpdItem(mvpdItem.name, mvpdItem.id, mvpdItem.logoUrl), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(mvpdItem, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FuboMvpdItem?> = object : Parcelable.Creator<FuboMvpdItem?> {
            override fun createFromParcel(parcel: Parcel): FuboMvpdItem {
                // Reads the nested item back and rewraps it; the !! throws if the parcel held
                // null.
                return FuboMvpdItem(parcel.readParcelable(FuboMvpdItem::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<FuboMvpdItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
