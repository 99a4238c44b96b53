/*
 * Parcelable pair of nullable strings, url and urlNoAd, written in that order. createFromParcel
 * reads them as constructor arguments, which Kotlin evaluates left to right, so the order holds.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable

class VideoSource(val url: String?, val urlNoAd: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(url)
        writeString(urlNoAd)
    }

    companion object CREATOR : Parcelable.Creator<VideoSource> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            VideoSource(readString(), readString())
        }

        override fun newArray(size: Int): Array<VideoSource?> {
            return arrayOfNulls(size)
        }
    }
}
