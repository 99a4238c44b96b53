/*
 * Carries one nullable Boolean through an Android Parcel, encoding it as ints that Creator decodes
 * in the same order.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable

class ParamountPlusAuthenticationDetails(
    val essentials: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            // Encoding: null writes only 0, true writes 1 then 1, and false writes 1 then 0, so a
            // reader must check the first int before it reads a second one.
            if (essentials == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(if (essentials) 1 else 0)
            }
        }

    }

    class Creator : Parcelable.Creator<ParamountPlusAuthenticationDetails> {
        override fun createFromParcel(parcel: Parcel): ParamountPlusAuthenticationDetails {
            return ParamountPlusAuthenticationDetails(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ParamountPlusAuthenticationDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParamountPlusAuthenticationDetails> = Creator()
    }
}
