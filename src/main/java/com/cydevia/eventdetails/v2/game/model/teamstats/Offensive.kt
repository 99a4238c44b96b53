/*
 * Groups a team's offensive figures parsed by Gson from JSON, mostly as nullable VerboseTeamStat
 * values.
 */
package com.cydevia.eventdetails.v2.game.model.teamstats

import com.google.gson.annotations.SerializedName

/**
 * The third and fourth down counts are plain nullable Strings rather than VerboseTeamStat, so they
 * hold raw text and cannot be read like the other properties. Changing any type means the matching
 * JSON value must fit the new type, or Gson throws while parsing. Keys such as total_yds and
 * redzone_scores map through SerializedName, and any absent key leaves its property null.
 */
class Offensive(
    @SerializedName("first_downs") val firstDowns: VerboseTeamStat?,
    @SerializedName("first_downs_passing") val firstDownsPassing: VerboseTeamStat?,
    @SerializedName("first_downs_rushing") val firstDownsRushing: VerboseTeamStat?,
    @SerializedName("first_downs_penalty") val firstDownsPenalty: VerboseTeamStat?,
    @SerializedName("time_of_possession") val timeOfPossession: VerboseTeamStat?,
    @SerializedName("third_downs") val thirdDowns: String?,
    @SerializedName("third_downs_converted") val thirdDownsConverted: String?,
    @SerializedName("fourth_downs") val fourthDowns: String?,
    @SerializedName("fourth_downs_converted") val fourthDownsConverted: String?,
    @SerializedName("total_yds") val totalYards: VerboseTeamStat?,
    val plays: VerboseTeamStat?,
    val turnovers: VerboseTeamStat?,
    val penalties: VerboseTeamStat?,
    @SerializedName("penalty_yds") val penaltyYards: VerboseTeamStat?,
    @SerializedName("yards_per_play") val yardsPerPlay: VerboseTeamStat?,
    @SerializedName("redzone_scores") val redZoneScores: VerboseTeamStat?,
    @SerializedName("redzone_attempts") val redZoneAttempts: VerboseTeamStat?,
    @SerializedName("goaltogo_made") val goalToGoMade: VerboseTeamStat?,
    @SerializedName("goaltogo_attempts") val goalToGoAttempts: VerboseTeamStat?,
    val fumbles: VerboseTeamStat?,
    @SerializedName("fumbles_lost") val fumblesLost: VerboseTeamStat?
)
