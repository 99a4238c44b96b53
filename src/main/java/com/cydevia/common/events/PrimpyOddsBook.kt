package com.cydevia.common.events

import com.google.gson.annotations.SerializedName

/**
 * Data from Torq defining the odds screen (sportsbook details) sharing their odds
 *
 * @property bookId The ID of the sports book offering these odds
 * @property outcomes List of [PrimpyOddsOutcome] for this specific sportsbook (team odds, over/under odds, etc)
 */
data class PrimpyOddsBook(
    @SerializedName("bookId") val bookId: Int?,
    @SerializedName("outcomes") val outcomes: List<PrimpyOddsOutcome?>?
) {
    /**
     * Both lookups return the first match only. A null argument matches the first outcome whose
     * field is null, or a null entry.
     */
    fun getOutcomeByTeamId(teamId: Int?): PrimpyOddsOutcome? = outcomes?.firstOrNull { it?.teamId == teamId }
    fun getOutcomeByType(type: String?): PrimpyOddsOutcome? = outcomes?.firstOrNull { it?.type == type }
}
