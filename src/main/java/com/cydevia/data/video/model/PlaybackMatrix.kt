/*
 * Holds four nullable strings named paramountplus, adobe, both and none, and moves them through an
 * Android Parcel. The strings go out in constructor order and Creator reads them back by position,
 * so a new field has to be added at the same spot on both sides.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable

class PlaybackMatrix(
    val paramountplus: String?,
    val adobe: String?,
    val both: String?,
    val none: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(paramountplus)
            it.writeString(adobe)
            it.writeString(both)
            it.writeString(none)
        }
    }

    class Creator : Parcelable.Creator<PlaybackMatrix> {
        override fun createFromParcel(parcel: Parcel): PlaybackMatrix {
            return PlaybackMatrix(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlaybackMatrix?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackMatrix> = Creator()
    }

}
