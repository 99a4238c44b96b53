/*
 * Describes one player that can be picked in the shot chart filter. It is built from a box-score
 * player and can travel through a Parcel. build refuses players without a shot chart id, which
 * keeps playerId non-null. createFromParcel relies on that when it reads the id back with !!.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.eventdetails.v2.game.boxscore.IShotChartBoxScorePlayer
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.url.PlayerImageHelper

class ShotChartFiltersPlayer(
        val leagueId: Int,
        val playerId: String,
        val lastName: String?,
        val initial: String?,
        val playerImageUrl: String?,
        val jerseyNumber: String?,
        val teamColor: Int
) : Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ShotChartFiltersPlayer> {
            // Read order matches writeToParcel: league id, player id, the four nullable strings,
            // then team color.
            override fun createFromParcel(parcel: Parcel) : ShotChartFiltersPlayer = ShotChartFiltersPlayer(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<ShotChartFiltersPlayer?>(size)
        }

        fun build(leagueId: Int, player: IShotChartBoxScorePlayer, teamColor: Int): ShotChartFiltersPlayer? {
            // A null or empty shot chart id yields null. Otherwise the inner return exits build
            // directly with the new player.
            return player.shotChartPlayerId?.takeIf { it.isNotEmpty() }?.let { playerId ->
                return ShotChartFiltersPlayer(
                        leagueId,
                        playerId,
                        player.shotChartLastName,
                        player.shotChartInitial,
                        PlayerImageHelper.getPlayerImageUrl(leagueId, player.shotChartPlayerId),
                        player.shotChartJerseyNumber,
                        teamColor
                )
            }
        }
    }

    /**
     * Recomputed on each access from initial and lastName, and either of those may be null.
     */
    val displayName: String get() = PlayerUtils.buildPlayerNameWithInitialAndLastName(initial, lastName)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(leagueId)
        dest.writeString(playerId)
        dest.writeString(lastName)
        dest.writeString(initial)
        dest.writeString(playerImageUrl)
        dest.writeString(jerseyNumber)
        dest.writeInt(teamColor)
    }
}
