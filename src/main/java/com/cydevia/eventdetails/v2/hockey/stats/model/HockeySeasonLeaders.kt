/*
 * Groups up to eight optional season leaders and derives emptiness flags from them. The offense
 * flag covers points, goals, assists and plus-minus, and the defense flag covers goals against,
 * save percentage, wins and shutouts. Both flags are computed once at construction, and the leader
 * properties are read-only vals.
 */
package com.cydevia.eventdetails.v2.hockey.stats.model

import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer

class HockeySeasonLeaders (
    val pointsSeasonLeader: PrimpyGameDetailsStatsPlayer?,
    val goalsSeasonLeader: PrimpyGameDetailsStatsPlayer?,
    val assistsSeasonLeader: PrimpyGameDetailsStatsPlayer?,
    val plusMinusSeasonLeader: PrimpyGameDetailsStatsPlayer?,
    val goalsAgainstSeasonLeader: PrimpyGameDetailsStatsPlayer?,
    val savePercentageSeasonLeader: PrimpyGameDetailsStatsPlayer?,
    val winsSeasonLeader: PrimpyGameDetailsStatsPlayer?,
    val shutoutsSeasonLeader: PrimpyGameDetailsStatsPlayer?
) {

    val isDefenseEmpty: Boolean = goalsAgainstSeasonLeader == null
            && savePercentageSeasonLeader == null
            && winsSeasonLeader == null
            && shutoutsSeasonLeader == null

    val isOffenseEmpty: Boolean = pointsSeasonLeader == null
            && goalsSeasonLeader == null
            && assistsSeasonLeader == null
            && plusMinusSeasonLeader == null

    /**
     * True only when all eight leaders are null. For example, a lone non-null wins leader makes
     * isDefenseEmpty false, so this returns false.
     */
    fun isEmpty(): Boolean {
        return isOffenseEmpty && isDefenseEmpty
    }
}
