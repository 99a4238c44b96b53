/*
 * Pairs a consensus name with the team outcomes listed under it.
 */
package com.cydevia.common.events

data class PrimpyTeamConsensusType (
        val name: String,
        val teamOutcomes: List<PrimpyTeamOutcomes>
)
