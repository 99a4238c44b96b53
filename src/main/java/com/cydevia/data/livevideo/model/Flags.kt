/*
 * Holds four optional boolean playback flags for a live video and implements Parcelable by hand;
 * suppressPreroll is filled from the JSON key suppressAds.
 */
package com.cydevia.data.livevideo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Flags constructor(
        val isAppScoreboard: Boolean?,
        val isPlaybackBrowser: Boolean?,
        @SerializedName("suppressAds")
        val suppressPreroll: Boolean?,
        val useDai: Boolean?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable boolean takes one or two ints: 0 for null, or 1 followed by 1 or 0. So
        // null, true and false encode as [0], [1,1] and [1,0].
        isAppScoreboard?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (isAppScoreboard) 1 else 0)
        } ?: parcel.writeInt(0)
        isPlaybackBrowser?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (isPlaybackBrowser) 1 else 0)
        } ?: parcel.writeInt(0)
        suppressPreroll?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (suppressPreroll) 1 else 0)
        } ?: parcel.writeInt(0)
        useDai?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (useDai) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Flags> {
        override fun createFromParcel(parcel: Parcel): Flags {
            // Reads the four flags in the order they were written, with each presence int deciding
            // whether a value int follows. Reordering either side shifts every later field.
            return Flags(
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0  else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0  else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0  else null,
                    )
        }

        override fun newArray(size: Int): Array<Flags?> {
            return arrayOfNulls(size)
        }
    }
}
