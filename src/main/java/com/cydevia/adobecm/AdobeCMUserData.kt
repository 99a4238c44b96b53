package com.cydevia.adobecm

import android.os.Parcel
import android.os.Parcelable

/**
 * The provider profile values that concurrency monitoring needs: the upstream user id and the
 * hba_status flag, both as the profile gives them (either may be null).
 */
class AdobeCMUserData(val upStreamUserId: String?, val userHbaStatus: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(upStreamUserId)
        dest.writeString(userHbaStatus)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdobeCMUserData> = object : Parcelable.Creator<AdobeCMUserData> {
            override fun createFromParcel(source: Parcel): AdobeCMUserData =
                AdobeCMUserData(source.readString(), source.readString())

            override fun newArray(size: Int): Array<AdobeCMUserData?> = arrayOfNulls(size)
        }
    }
}
