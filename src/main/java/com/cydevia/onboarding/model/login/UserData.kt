/*
 * Carries a user's numeric mi_id, a string user id and an email, which Gson reads from the keys
 * mi_id, user_id and email. Only mi_id is non-null. The Int is parceled first, and the two strings
 * follow in the order the Parcel constructor reads them back.
 */
package com.cydevia.onboarding.model.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserData(
	@SerializedName("mi_id")
    val mi_id: Int,
    @SerializedName("user_id")
    var userId: String?,
    @SerializedName("email")
    var email: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mi_id)
        parcel.writeString(userId)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserData> {
        override fun createFromParcel(parcel: Parcel): UserData {
            return UserData(parcel)
        }

        override fun newArray(size: Int): Array<UserData?> {
            return arrayOfNulls(size)
        }
    }
}
