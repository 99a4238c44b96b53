/*
 * Holds three optional playback switches and parcels each nullable Boolean as a presence int
 * followed by a 0 or 1 value, so null, false and true all survive a round trip.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable

class Flags(val isAppScoreboard: Boolean?, val suppressPreroll: Boolean?, val useDai: Boolean?) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Flags> = object : Parcelable.Creator<Flags> {
            override fun createFromParcel(source: Parcel): Flags = Flags(source)
            override fun newArray(size: Int): Array<Flags?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads isAppScoreboard, suppressPreroll and useDai in the order they are written, each as a
     * flag then a value.
     */
    private constructor(source: Parcel) : this(
    if (source.readInt() == 0) null else source.readInt() != 0,
    if (source.readInt() == 0) null else source.readInt() != 0,
    if (source.readInt() == 0) null else source.readInt() != 0
    )

    override fun describeContents() = 0

    /**
     * For example isAppScoreboard true, suppressPreroll null and useDai false are written as 1, 1,
     * 0, 1, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (isAppScoreboard == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isAppScoreboard) 1 else 0)
        }
        if (suppressPreroll == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (suppressPreroll) 1 else 0)
        }
        if (useDai == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (useDai) 1 else 0)
        }
    }
}
