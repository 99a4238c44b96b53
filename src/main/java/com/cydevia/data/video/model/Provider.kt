/*
 * Holds five nullable strings for a provider's mobile client id, client secret, login URL, mvpd id
 * and upgrade message, and moves them through an Android Parcel. The values go out in constructor
 * order and Creator reads them back by position; Parcel strings may be null, so each field keeps a
 * null through the round trip.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable

class Provider(
    val mobileClientId: String?,
    val mobileClientSecret: String?,
    val mobileLoginUrl: String?,
    val mvpdId: String?,
    val premiumUpgradeMessage: String?
) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(mobileClientId)
            it.writeString(mobileClientSecret)
            it.writeString(mobileLoginUrl)
            it.writeString(mvpdId)
            it.writeString(premiumUpgradeMessage)
        }
    }

    class Creator : Parcelable.Creator<Provider> {
        override fun createFromParcel(parcel: Parcel): Provider {
            return Provider(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Provider?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Provider> = Creator()
    }

}
