/*
 * Wraps an optional Widevine configuration and parcels it as a presence int followed by WideVine's
 * own fields.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable

class FullDrm(
    val widevine: WideVine?
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FullDrm> = object : Parcelable.Creator<FullDrm> {
            override fun createFromParcel(source: Parcel): FullDrm = FullDrm(source)
            override fun newArray(size: Int): Array<FullDrm?> = arrayOfNulls(size)
        }
    }

    /**
     * WideVine.CREATOR is called directly because the writer stores no class name, so both sides
     * must stay in step.
     */
    private constructor(source: Parcel) : this(
        source.readInt().let { if (it == 0) null else WideVine.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (widevine == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            widevine.writeToParcel(dest, flags)
        }
    }
}
