/*
 * Wraps one optional string named large and implements Parcelable; About writes and reads it
 * inline.
 */
package com.cydevia.data.livevideo.model

import android.os.Parcel
import android.os.Parcelable

class Image constructor(
    val large: String?): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(large)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Reads back the single string written by writeToParcel, null included.
            return Image(parcel.readString())
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
