/*
 * Splits match scores into the live set state and the per-set list, and either one is null when
 * absent.
 */
package com.cydevia.leaguesections.scores.server.models.tennis

import com.cydevia.helios.fragment.HeliosTennisMatch

class TennisMatchScoring (scoring: HeliosTennisMatch.Scores)  {
    val currentSet : CurrentTennisSetInfo? = scoring.currentStatus?.let { CurrentTennisSetInfo.build(it) }
    val sets : List<TennisSet>? = scoring.setScores?.sets?.map { TennisSet.build(it)}
}
