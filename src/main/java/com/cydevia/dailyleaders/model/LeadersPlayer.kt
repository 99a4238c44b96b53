/*
 * Holds one leader's position, id, names, team abbreviation, team id and stat value, all as
 * nullable strings. SerializedName maps the snake_case JSON keys onto these fields. It is
 * parcelled as seven strings in a fixed order.
 */
package com.cydevia.dailyleaders.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LeadersPlayer(
        val position: String?,
        val id: String? = null,
        @SerializedName("first_name") val firstName: String? = null,
        @SerializedName("team_abbr") val teamAbbr: String? = null,
        @SerializedName("last_name") val lastName: String? = null,
        @SerializedName("team_id") val cbsTeamId: String? = null,
        val stat: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every field is a String, so if this order and createFromParcel's read order differ, nothing
     * fails; values just land in the wrong fields. Both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(position)
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(teamAbbr)
        dest.writeString(lastName)
        dest.writeString(cbsTeamId)
        dest.writeString(stat)
    }

    companion object CREATOR : Parcelable.Creator<LeadersPlayer> {
        override fun createFromParcel(parcel: Parcel): LeadersPlayer {
            return LeadersPlayer(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LeadersPlayer?> {
            return arrayOfNulls(size)
        }
    }
}
