/*
 * Holds one betting outcome as Gson reads it from JSON. It keeps odds, spread and total both as
 * current and opening values, all as nullable strings, so a missing value stays null rather than
 * failing.
 */
package com.cydevia.common.events

import com.google.gson.annotations.SerializedName

data class PrimpyOddsOutcome(
    @SerializedName("type") val type: String?,
    @SerializedName("teamId") val teamId: Int?,
    @SerializedName("openingOdds") val openingOdds: String?,
    @SerializedName("odds") val odds: String?,
    @SerializedName("spread") val spread: String?,
    @SerializedName("openingSpread") val openingSpread: String?,
    @SerializedName("total") val total: String?,
    @SerializedName("openingTotal") val openingTotal: String?,
    /** The sportsbook's id of this selection, which bet-slip deep links name. */
    @SerializedName("selectionId") val selectionId: String? = null
)
