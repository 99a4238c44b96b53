/*
 * Carries the team details the shot chart filter shows and can pass them through a Parcel. The
 * details are the league description, id, abbreviation, name and logo. build copies these from a
 * game's team metadata.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.common.game.BaseGameMetaModel

class ShotChartFiltersTeam(
        val leagueDesc: String,
        val teamId: String,
        val teamAbbrev: String,
        val teamName: String,
        val teamLogoUrl: String?
) : Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ShotChartFiltersTeam> {
            // The first four strings are read with !!, matching the non-null constructor fields.
            // Only the logo URL may come back null.
            override fun createFromParcel(parcel: Parcel) : ShotChartFiltersTeam = ShotChartFiltersTeam(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<ShotChartFiltersTeam?>(size)
        }

        fun build(leagueDesc: String, team: BaseGameMetaModel.TeamMeta) : ShotChartFiltersTeam {
            return ShotChartFiltersTeam(
                    leagueDesc,
                    team.id.toString(),
                    team.abbr ?: "",
                    team.preferredLongName,
                    team.teamLogoUrl
            )
        }
    }

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(leagueDesc)
        dest.writeString(teamId)
        dest.writeString(teamAbbrev)
        dest.writeString(teamName)
        dest.writeString(teamLogoUrl)
    }
}
