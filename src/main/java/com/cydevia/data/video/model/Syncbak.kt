/*
 * Parcelable playback host and key, which Gson maps from playbackHost and playbackKey. Host is
 * written before key, and createFromParcel reads them back in that order because Kotlin evaluates
 * constructor arguments left to right.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Syncbak(
    @SerializedName("playbackHost")
    val host: String?,
    @SerializedName("playbackKey")
    val key: String?
) : Parcelable {
    override fun describeContents() = 0


    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(host)
        writeString(key)
    }

    companion object CREATOR : Parcelable.Creator<Syncbak> {
        override fun createFromParcel(parcel: Parcel): Syncbak {
            return Syncbak(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Syncbak?> {
            return arrayOfNulls(size)
        }
    }
}
