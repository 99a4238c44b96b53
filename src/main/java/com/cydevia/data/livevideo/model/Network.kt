/*
 * Holds a network's name, three logo URLs and a resource string, mapped from JSON by Gson and
 * passed around as a Parcelable. All five fields are strings written and read in the same fixed
 * order, with Parcel handling nulls, so changing one side means changing the other.
 */
package com.cydevia.data.livevideo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys differ from the property names, so a JSON key such as logoUrlLarge fills
 * logoUrl.
 */
class Network(val name: String?,
              @SerializedName("logoUrlLarge")
              val logoUrl: String?,
              @SerializedName("logoUrlFixedSizeMedium")
              val logoUrlMediumFixed: String?,
              @SerializedName("logoUrlMedium")
              val logoUrlMedium: String?,
              val resource: String?) : Parcelable {

    @SuppressWarnings("unused")
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(logoUrl)
        out.writeString(logoUrlMediumFixed)
        out.writeString(logoUrlMedium)
        out.writeString(resource)
    }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Network> = object : Parcelable.Creator<Network> {
            override fun createFromParcel(source: Parcel): Network = Network(source)
            override fun newArray(size: Int): Array<Network?> = arrayOfNulls(size)
        }
    }
}
