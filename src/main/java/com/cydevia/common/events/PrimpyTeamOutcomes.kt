/*
 * One typed outcome for a team; odds, spread, total and percentage stay optional strings.
 */
package com.cydevia.common.events

data class PrimpyTeamOutcomes (
        val type: String,
        val teamId: Int?,
        val odds: String?,
        val spread: String?,
        val total: String?,
        val percentage: String?
)
