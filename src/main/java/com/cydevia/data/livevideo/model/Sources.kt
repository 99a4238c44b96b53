/*
 * Four optional URL strings made Parcelable, written and read in declaration order. Parcel's
 * string methods carry null themselves, so no presence flags are needed.
 */
package com.cydevia.data.livevideo.model

import android.os.Parcel
import android.os.Parcelable

class Sources(val defaultOttUrl: String?, val url: String?, val urlMini: String?, val urlNoAd: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(defaultOttUrl)
        parcel.writeString(url)
        parcel.writeString(urlMini)
        parcel.writeString(urlNoAd)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Sources> {
            // Read order must match writeToParcel, or the URLs land in the wrong fields.
            override fun createFromParcel(source: Parcel): Sources {
                val defaultOttUrl = source.readString()
                val url = source.readString()
                val urlMini = source.readString()
                val urlNoAd = source.readString()

                return Sources(defaultOttUrl, url, urlMini, urlNoAd)
            }

            override fun newArray(size: Int): Array<Sources?> {
                return arrayOfNulls(size)
            }
        }
    }
}
