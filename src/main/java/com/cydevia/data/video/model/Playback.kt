/*
 * Groups four optional nested playback objects and moves them through an Android Parcel. Each
 * nested object is written inline by its own writeToParcel behind a presence int, and Creator
 * reads the flags and bodies back in the same fixed order by calling each type's CREATOR directly.
 * Reordering the fields on one side only would misread every field after the change.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Playback(
    val syncbakV3: Syncbak? = null,
    @SerializedName("hls_encryption") val hlsEncryption: HLSEncryption?,
    @SerializedName("fullDRM") val fullDrm: FullDrm?,
    @SerializedName("stationOptIn") val stationOptIn: StationOptIn? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            if (syncbakV3 == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                // Written inline rather than with writeParcelable, so no class name goes into the
                // parcel and the reader knows the type from its position alone.
                syncbakV3.writeToParcel(it, flags)
            }
            if (hlsEncryption == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                hlsEncryption.writeToParcel(it, flags)
            }
            if (fullDrm == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                fullDrm.writeToParcel(it, flags)
            }
            if (stationOptIn == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                stationOptIn.writeToParcel(it, flags)
            }
        }

    }

    class Creator : Parcelable.Creator<Playback> {
        override fun createFromParcel(parcel: Parcel): Playback {
            return Playback(
                if (parcel.readInt() == 0) null else Syncbak.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else HLSEncryption.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FullDrm.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StationOptIn.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Playback?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Playback> = Creator()
    }
}
