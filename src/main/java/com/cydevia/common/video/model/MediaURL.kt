/*
 * Pair of HLS and MP4 URL sets, filled by Gson from the "HLS" and "MP4" keys and passed across
 * Parcels. Each member is written as an int marker: 0 for null, or 1 followed by its MediaUrls
 * fields. hls is written before mp4.
 */
package com.cydevia.common.video.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MediaURL(@SerializedName("HLS")
               val hls: MediaUrls?,
               @SerializedName("MP4")
               val mp4: MediaUrls?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (hls == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hls.writeToParcel(dest, flags)
        }
        if (mp4 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mp4.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaURL> = object : Parcelable.Creator<MediaURL> {
            override fun createFromParcel(parcel: Parcel): MediaURL {
                // Arguments are evaluated left to right, so hls is read before mp4, matching the
                // write order. Any non-zero marker counts as present.
                return MediaURL(
                        if (parcel.readInt() == 0) null else MediaUrls.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else MediaUrls.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<MediaURL?> {
                return arrayOfNulls(size)
            }
        }
    }
}
