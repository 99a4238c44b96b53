/*
 * Holds one related entity (abbreviation, numeric id taken from JSON "oracleId", and playlist) and
 * writes it to and reads it from a Parcel by hand.
 */
package com.cydevia.common.video.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RelatedObject(
    val abbrev: String? = null,
    @SerializedName("oracleId")
    val id: Int? = null,
    val playlist: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(abbrev)
        // A 0/1 marker comes before the id so that a null Int survives the round trip.
        // createFromParcel reads the marker first and reads the value only when the marker is not
        // 0.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(playlist)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RelatedObject> = Creator()
    }

    class Creator : Parcelable.Creator<RelatedObject> {
        override fun createFromParcel(input: Parcel): RelatedObject {
            return RelatedObject(
                input.readString(),
                if (input.readInt() == 0) null else input.readInt(),
                input.readString())
        }

        override fun newArray(size: Int): Array<RelatedObject?> {
            return arrayOfNulls(size)
        }
    }
}
