/*
 * Describes one league preference: the league abbreviation, a type string, the list of preferred
 * teams and a single favorite team. Gson fills these from snake_case keys, except type, which uses
 * its own name. Parceling writes the list with writeStringList and rebuilds it with
 * createStringArrayList, so a null list comes back null. Both directions keep the four fields in
 * the same fixed order.
 */
package com.cydevia.onboarding.model.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserPreference(
    @SerializedName("league_abbr")
    var leagueAbbr: String?,
    var type: String?,
    @SerializedName("preferred_teams")
    var preferredTeams: List<String>?,
    @SerializedName("favorite_team")
    var favoriteTeam: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(leagueAbbr)
        parcel.writeString(type)
        parcel.writeStringList(preferredTeams)
        parcel.writeString(favoriteTeam)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserPreference> {
        override fun createFromParcel(parcel: Parcel): UserPreference {
            return UserPreference(parcel)
        }

        override fun newArray(size: Int): Array<UserPreference?> {
            return arrayOfNulls(size)
        }
    }
}
