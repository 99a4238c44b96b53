/*
 * Makes bet slip tracking data parcelable. It writes a presence flag, then the optional
 * OmnitureData, then the module name. The Parcel constructor reads the same fields in the same
 * order, so the two must change together.
 */
package com.cydevia.betslip.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.utils.OmnitureData

data class BetSlipTracking(
    val omnitureData: OmnitureData?,
    val moduleName: String?
) : Parcelable {
    /**
     * A leading 0 means no OmnitureData was written, so nothing is read for it.
     */
    constructor(source: Parcel) : this(if (source.readInt() == 0) null else OmnitureData.CREATOR.createFromParcel(source),
        source.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (omnitureData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            omnitureData.writeToParcel(dest, flags)
        }
        dest.writeString(moduleName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BetSlipTracking> = object : Parcelable.Creator<BetSlipTracking> {
            override fun createFromParcel(source: Parcel): BetSlipTracking = BetSlipTracking(source)
            override fun newArray(size: Int): Array<BetSlipTracking?> = arrayOfNulls(size)
        }
    }
}
