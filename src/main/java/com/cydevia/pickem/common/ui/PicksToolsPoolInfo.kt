/*
 * Carries pool and entry flags for the picks tools through an Android Parcel, with each field
 * written and read by hand. writeToParcel and Creator.createFromParcel must walk the fields in the
 * same order, or the values shift into the wrong properties. The static CREATOR field is where
 * Android finds the Creator.
 */
package com.cydevia.pickem.common.ui

import android.os.Parcel
import android.os.Parcelable

public data class PicksToolsPoolInfo (
    val poolPeriodId: String? = null,
    val isAnyGamePickable: Boolean = false,
    val isAllPicksLocked: Boolean = false,
    val poolUsesSpreads: Boolean = false,
    val poolUsesWeights: Boolean = false,
    val entryId: String? = null,
    val poolId: String? = null
) : Parcelable {
    
    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }
    
    /**
     * Booleans are written as an int of 1 or 0, and the strings may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(poolPeriodId)
        dest.writeInt(if (isAnyGamePickable) 1 else 0)
        dest.writeInt(if (isAllPicksLocked) 1 else 0)
        dest.writeInt(if (poolUsesSpreads) 1 else 0)
        dest.writeInt(if (poolUsesWeights) 1 else 0)
        dest.writeString(entryId)
        dest.writeString(poolId)
    }
    
    class Creator : Parcelable.Creator<PicksToolsPoolInfo> {
        override fun createFromParcel(parcel: Parcel): PicksToolsPoolInfo {
            val poolPeriodId = parcel.readString()
            // Any nonzero int reads as true, which matches the 1 written for true.
            val isAnyGamePickable = parcel.readInt() != 0
            val isAllPicksLocked = parcel.readInt() != 0
            val poolUsesSpreads = parcel.readInt() != 0
            val poolUsesWeights = parcel.readInt() != 0
            val entryId = parcel.readString()
            val poolId = parcel.readString()
            return PicksToolsPoolInfo(
                poolPeriodId, isAnyGamePickable, isAllPicksLocked,
                poolUsesSpreads, poolUsesWeights, entryId, poolId
            )
        }
        
        override fun newArray(size: Int): Array<PicksToolsPoolInfo?> {
            return arrayOfNulls(size)
        }
    }
    
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PicksToolsPoolInfo> = Creator()
    }
}
