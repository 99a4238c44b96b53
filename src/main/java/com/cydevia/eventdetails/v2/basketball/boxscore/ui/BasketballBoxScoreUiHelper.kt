/*
 * Sums offensive and defensive rebound strings into one total. It returns "-" only when both are
 * null; a single null or non-numeric value counts as 0, so "3" and "x" give "3".
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui

object BasketballBoxScoreUiHelper {

    fun buildTotalRebounds(offensiveRebounds: String?, defensiveRebounds: String?): String {
        if (offensiveRebounds == null && defensiveRebounds == null) {
            return "-"
        }
        val reboundsOffensive: Int = offensiveRebounds?.toIntOrNull() ?: 0
        val reboundsDefensive: Int = defensiveRebounds?.toIntOrNull() ?: 0
        val reboundsTotal: Int = reboundsOffensive + reboundsDefensive

        return reboundsTotal.toString()
    }

}
