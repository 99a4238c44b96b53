/*
 * Holds the URL from the JSON "tokenUrl" field, mapped by Gson to hlsJWTTokenUrl, and parcels it
 * as one string.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class HLSEncryption(@SerializedName("tokenUrl") val hlsJWTTokenUrl: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HLSEncryption> = object : Parcelable.Creator<HLSEncryption> {
            override fun createFromParcel(source: Parcel): HLSEncryption = HLSEncryption(source)
            override fun newArray(size: Int): Array<HLSEncryption?> = arrayOfNulls(size)
        }
    }

    /**
     * A single readString matches the single writeString, and a null URL comes back as null.
     */
    private constructor(source: Parcel) : this(
    source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(hlsJWTTokenUrl)
    }
}
