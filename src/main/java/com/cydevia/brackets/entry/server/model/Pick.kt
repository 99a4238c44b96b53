/*
 * Pairs a picked Team with the bracket matchup slot ids copied from a GraphQL pick.
 */
package com.cydevia.brackets.entry.server.model

data class Pick(
    val bracketMatchupSlotIds: List<Int>,
    val team: Team
)
