/*
 * Wraps optional ParamountPlusAuthenticationDetails in a Parcelable, writing a 0 or 1 presence int
 * before the nested object and reading it back the same way in CREATOR.
 */
package com.cydevia.data.video.model

import android.os.Parcelable.Creator
import android.os.Parcel
import android.os.Parcelable

class AuthenticationDetails(
        val paramountplus: ParamountPlusAuthenticationDetails?
        ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The elvis only runs when paramountplus is null, because the run block returns non-null
        // Unit.
        paramountplus?.run {
            dest.writeInt(1)
            this.writeToParcel(dest, flags)
        }?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Creator<AuthenticationDetails> {
            override fun createFromParcel(parcel: Parcel): AuthenticationDetails {
                return AuthenticationDetails(
                        parcel.readInt().takeIf { it != 0 }?.run {
                            ParamountPlusAuthenticationDetails.CREATOR.createFromParcel(parcel)
                        }
                )
            }

            override fun newArray(size: Int): Array<AuthenticationDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
