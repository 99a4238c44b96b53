/*
 * Pairs a required consensus name with an optional list of consensus types.
 */
package com.cydevia.common.events

data class PrimpyScoresOddsTeamConsensus(
    val name: String,
    val teamConsensusTypes: List<PrimpyTeamConsensusType>?
)
