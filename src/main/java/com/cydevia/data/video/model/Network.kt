/*
 * Holds a network's name, three logo URLs and a resource string, filled from JSON by Gson and
 * passed between Android components as a Parcelable. writeToParcel writes the five nullable
 * strings in constructor order, and Creator reads them back in that same order, so both lists must
 * change together.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Network(
    val name: String?,
    @SerializedName("logoUrlLarge") val logoUrl: String?,
    @SerializedName("logoUrlFixedSizeMedium") val logoUrlMediumFixed: String?,
    @SerializedName("logoUrlMedium") val logoUrlMedium: String?,
    val resource: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(name)
            it.writeString(logoUrl)
            it.writeString(logoUrlMediumFixed)
            it.writeString(logoUrlMedium)
            it.writeString(resource)
        }
    }

    class Creator : Parcelable.Creator<Network> {
        override fun createFromParcel(parcel: Parcel): Network {
            return Network(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Network?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Network> = Creator()
    }

}
