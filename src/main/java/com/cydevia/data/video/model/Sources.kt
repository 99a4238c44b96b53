/*
 * Carries an optional HLS and an optional DASH VideoSource across a Parcel. Each is written as an
 * int presence flag followed by its own fields, and createFromParcel reads them back in the same
 * order: hls, then dash.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable

class Sources(val hls: VideoSource?, val dash: VideoSource?) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (hls == null) {
            writeInt(0)
        } else {
            writeInt(1)
            hls.writeToParcel(parcel, flags)
        }
        if (dash == null) {
            writeInt(0)
        } else {
            writeInt(1)
            dash.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Sources> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Zero means null, and any other flag value reads a VideoSource. The flag must come
            // right before the fields VideoSource wrote, or the dash read would start at the wrong
            // place.
            val hlsVideo = if (readInt() == 0) {
                null
            } else {
                VideoSource.CREATOR.createFromParcel(parcel)
            }
            val dashVideo = if (readInt() == 0) {
                null
            } else {
                VideoSource.CREATOR.createFromParcel(parcel)
            }
            Sources(hlsVideo, dashVideo)
        }

        override fun newArray(size: Int): Array<Sources?> {
            return arrayOfNulls(size)
        }
    }
}
