/*
 * Wraps a UserAccount found under the JSON key "body", which gives Gson a type for the outer
 * response object. Parceling writes the single nested account with writeParcelable, and the Parcel
 * constructor reads it back with UserAccount's class loader, so a null account comes back as null.
 */
package com.cydevia.onboarding.model.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserAccountResponse(
	@SerializedName("body")
    var userAccount: UserAccount?
): Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(UserAccount::class.java.classLoader)
    ) {
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(userAccount, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAccountResponse> {
        override fun createFromParcel(parcel: Parcel): UserAccountResponse {
            return UserAccountResponse(parcel)
        }

        override fun newArray(size: Int): Array<UserAccountResponse?> {
            return arrayOfNulls(size)
        }
    }
}
