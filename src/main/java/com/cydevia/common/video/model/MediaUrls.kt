/*
 * Stream URLs for OTT, tablet and phone, read by Gson from upper-case keys and written to a Parcel
 * as three nullable strings.
 */
package com.cydevia.common.video.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MediaUrls(
    @SerializedName("OTT")
    val ott: String?,
    @SerializedName("TABLET")
    val tablet: String?,
    @SerializedName("PHONE")
    val phone: String?
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order is ott, tablet, phone, and createFromParcel reads the strings in that
        // same order, so neither side can be reordered alone.
        dest.writeString(ott)
        dest.writeString(tablet)
        dest.writeString(phone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaUrls> = object : Parcelable.Creator<MediaUrls> {
            override fun createFromParcel(parcel: Parcel): MediaUrls {
                return MediaUrls(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<MediaUrls?> {
                return arrayOfNulls(size)
            }
        }
    }
}
