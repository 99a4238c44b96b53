/*
 * Parcelable wrapper for one nullable license string, written with writeString and read back with
 * readString. describeContents returns 0 because it holds no file descriptors.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable

class WideVine(val license: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(license)
    }

    companion object CREATOR : Parcelable.Creator<WideVine> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            WideVine(readString())
        }

        override fun newArray(size: Int): Array<WideVine?> {
            return arrayOfNulls(size)
        }
    }
}
