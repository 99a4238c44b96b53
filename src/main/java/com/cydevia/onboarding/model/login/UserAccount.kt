/*
 * Holds a signed-in user's data, access token, error messages and league preferences. Gson maps
 * these from JSON through the SerializedName keys, and the class can be passed between Android
 * components as a Parcelable. The errors field has no annotation, so Gson matches it by its own
 * name. The Parcel constructor reads the four fields in the same order writeToParcel writes them.
 */
package com.cydevia.onboarding.model.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserAccount(
    @SerializedName("user_data")
    var userData: UserData?,
    @SerializedName("access_token")
    var accessToken: String?,
    var errors: List<String>?,
    @SerializedName("preferences")
    var preferences: List<UserPreference>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(UserData::class.java.classLoader),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createTypedArrayList(UserPreference.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(userData, flags)
        parcel.writeString(accessToken)
        parcel.writeStringList(errors)
        parcel.writeTypedList(preferences)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAccount> {
        override fun createFromParcel(parcel: Parcel): UserAccount {
            return UserAccount(parcel)
        }

        override fun newArray(size: Int): Array<UserAccount?> {
            return arrayOfNulls(size)
        }
    }
}
