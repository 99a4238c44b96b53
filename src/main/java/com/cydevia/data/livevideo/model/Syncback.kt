/*
 * Host and key pair mapped from the playbackHost and playbackKey JSON keys. It is parceled as two
 * nullable strings, always host first and then key.
 */
package com.cydevia.data.livevideo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Syncback(@SerializedName("playbackHost") val host: String?, @SerializedName("playbackKey") val key: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(host)
        parcel.writeString(key)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Syncback> {
            // Must read in host-then-key order to mirror writeToParcel.
            override fun createFromParcel(source: Parcel): Syncback {
                val host = source.readString()
                val key = source.readString()

                return Syncback(host, key)
            }

            override fun newArray(size: Int): Array<Syncback?> {
                return arrayOfNulls(size)
            }
        }
    }
}
