/*
 * Holds one player's box-score data across baseball, football and basketball stat groups, filled
 * from JSON by Gson. Keys that differ from the property names are mapped with SerializedName, for
 * example "fantasy" to fantasyPoints and "stat" to stats.
 */
package com.cydevia.eventdetails.v2.game.model.playerstats

import com.cydevia.teampage.stats.teamstats.server.model.basketball.BasketballAssets
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must null-check each stat group before use. The stat
 * groups are var, so they can be replaced after parsing, while the identity fields such as id and
 * the names are val.
 */
data class Player(
        var batting: Batting?,
        var pitching: Pitching?,
        val initial: String?,
        val jersey: String?,
        @SerializedName("last_name") val lastName: String?,
        val position: String?,
        val id: String?,
        @SerializedName("first_name") val firstName: String?,

        @SerializedName("fantasy")
        var fantasyPoints: FantasyPoints?,
        @SerializedName("fantasy_points_batting")
        var fantasyPointsBatting: String?,
        @SerializedName("fantasy_points_pitching")
        var fantasyPointsPitching: String?,
        var passing: Passing?,
        var receiving: Receiving?,
        var rushing: Rushing?,
        var fumbles: Fumbles?,
        var defensive: Defensive?,
        var kicking: Kicking?,
        var punting: Punting?,
        var points: BasketballAssets.Points?,
        var rebounds: BasketballAssets.Rebounds?,
        var assists: BasketballAssets.Assists?,
        var turnovers: BasketballAssets.Turnovers?,
        @SerializedName("kick_return") var kickoffReturns: KickoffReturns?,
        @SerializedName("punt_return") var puntReturns: PuntReturns?,
        @SerializedName("stat") var stats: ISportPlayerStats?
) : ISportPlayer
