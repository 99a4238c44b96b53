/*
 * Carries a user's subscription, sign-in, email and low-cost-plan state in a Parcelable form that
 * can travel in intents and bundles. writeToParcel stores each Boolean as 1 or 0. Creator reads
 * the fields back in the same order and treats any non-zero int as true.
 */
package com.cydevia.paramountplus.ui.model

import android.os.Parcel
import android.os.Parcelable

class UserInfo(
    val subscribed: Boolean,
    val signedIn: Boolean,
    val userEmailId: String?,
    val isLowCostPlan: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (subscribed) 1 else 0)
        dest.writeInt(if (signedIn) 1 else 0)
        // The email may be null, and readString gives that null back.
        dest.writeString(userEmailId)
        dest.writeInt(if (isLowCostPlan) 1 else 0)
    }

    class Creator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Read order must match the write order: subscribed, signedIn, email, plan.
            return UserInfo(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = Creator()
    }
}
