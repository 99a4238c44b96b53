package com.cydevia.common.events

import com.google.gson.annotations.SerializedName

/**
 * Identification and statistical information about a batter who will bat next
 *
 * @property id ID of the batting player (from the players.json config)
 * @property initial First name initial of the batter, can be null if [firstName] is present
 * @property firstName First name of the batter, can be null if [initial] is present
 * @property lastName Last name of the batter, usually not null (but may be null)
 * @property battingStance Letter indicating handedness of batter (ex. R)
 * @property battingOrder The order in which this batter will come up in the batting rotation (valid values 1-9; sometimes 0)
 *
 * @see PrimpyGameStatus
 * @see PrimpyGameStatusBatterPitch
 * @see PrimpyGameStatusPitcher
 */
class PrimpyGameStatusInningDueUp(
    val id: String?,
    @SerializedName("team_id") val teamId: String?,
    val position: String?,
    val initial: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("batting_hand") val battingStance: String?,
    @SerializedName("average") val battingAverage: String?,
    @SerializedName("order") val battingOrder: String
)
