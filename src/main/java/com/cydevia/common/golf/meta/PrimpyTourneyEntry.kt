/*
 * Reports whether the entry's scoring system is the cup system.
 */
package com.cydevia.common.golf.meta

import com.cydevia.leaguesections.scores.server.models.PrimpyScoresMeta

class PrimpyTourneyEntry {
    private var scoringSystem: PrimpyScoresMeta.PrimpyScoringSystem? = null

    /**
     * A null scoring system gives false.
     */
    val isGolfCup: Boolean
        get() = scoringSystem?.system.equals("cup", ignoreCase = true)
}
