/*
 * Carries a team's two colors, its name and its home alignment across a Parcel. It writes two
 * ints, a string and a boolean-as-int, which the Parcel constructor reads back in exactly that
 * order.
 */
package com.cydevia.betslip.model

import android.os.Parcel
import android.os.Parcelable

class BetTeamMeta(
    val primaryColor: Int,
    val secondaryColor: Int,
    val teamName: String,
    val isHomeAlignment: Boolean) : Parcelable {
    /**
     * A null team name in the parcel throws here because of the non-null assertion. Any nonzero
     * int restores the boolean as true.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString()!!,
        0 != source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(primaryColor)
        writeInt(secondaryColor)
        writeString(teamName)
        writeInt((if (isHomeAlignment) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BetTeamMeta> = object : Parcelable.Creator<BetTeamMeta> {
            override fun createFromParcel(source: Parcel): BetTeamMeta = BetTeamMeta(source)
            override fun newArray(size: Int): Array<BetTeamMeta?> = arrayOfNulls(size)
        }
    }
}
