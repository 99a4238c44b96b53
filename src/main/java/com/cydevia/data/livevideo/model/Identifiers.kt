/*
 * Holds the id, mpx reference id and slug strings of a live video and implements Parcelable by
 * writing and reading them in one fixed order.
 */
package com.cydevia.data.livevideo.model

import android.os.Parcel
import android.os.Parcelable

class Identifiers constructor(
    val id: String?,
    val mpxRefId: String?,
    val slug: String?): Parcelable {

    /**
     * writeString carries null itself, so no presence flags are needed here; the reader must keep
     * this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(mpxRefId)
        parcel.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Identifiers> {
        override fun createFromParcel(parcel: Parcel): Identifiers {
            return Identifiers(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Identifiers?> {
            return arrayOfNulls(size)
        }
    }
}
