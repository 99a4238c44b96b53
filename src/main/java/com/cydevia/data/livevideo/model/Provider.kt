/*
 * Holds one provider's mobile client ID, client secret, login URL and MVPD ID as nullable strings
 * and parcels them. writeToParcel and the Parcel constructor use the same fixed order of four
 * strings, so reordering either side would put values into the wrong fields on read.
 */
package com.cydevia.data.livevideo.model

import android.os.Parcel
import android.os.Parcelable

class Provider(
        val mobileClientId : String?,
        val mobileClientSecret : String?,
        val mobileLoginUrl : String?,
        val mvpdId : String?) : Parcelable {

    @SuppressWarnings("unused")
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mobileClientId)
        out.writeString(mobileClientSecret)
        out.writeString(mobileLoginUrl)
        out.writeString(mvpdId)
    }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Provider> = object : Parcelable.Creator<Provider> {
            override fun createFromParcel(source: Parcel): Provider = Provider(source)
            override fun newArray(size: Int): Array<Provider?> = arrayOfNulls(size)
        }
    }
}
