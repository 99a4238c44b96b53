/*
 * Holds a station's HLS token URL, which Gson reads from the JSON key tokenUrl, and an optional
 * PlaybackMatrix. It is parcelled as the string first, then a presence flag, then the matrix
 * fields.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class StationOptIn(
    @SerializedName("tokenUrl")
    val hlsTokenUrl: String?,
    val playbackMatrix: PlaybackMatrix? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(hlsTokenUrl)
        if (playbackMatrix == null) {
            writeInt(0)
        } else {
            writeInt(1)
            playbackMatrix.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<StationOptIn> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val hlsUrl = readString()
            // The flag from writeToParcel decides whether PlaybackMatrix fields follow. Reads must
            // keep the write order, or every later value would be misread.
            val playbackMatrix = if (readInt() == 0) {
                null
            } else {
                PlaybackMatrix.CREATOR.createFromParcel(parcel)
            }
            StationOptIn(hlsUrl, playbackMatrix)
        }

        override fun newArray(size: Int): Array<StationOptIn?> {
            return arrayOfNulls(size)
        }
    }
}
