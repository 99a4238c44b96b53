/*
 * Declares the MatchupAnalysisTeamAnalysis object type, which implements Node, with a limit
 * argument on previousGames, keyPlayers and injuredPlayers. The three definitions share the name
 * "limit" but stay separate constants, one per field, so each selection binds its value to the
 * right field.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class MatchupAnalysisTeamAnalysis {
    companion object {
        val type = ObjectType.Builder(
            name = "MatchupAnalysisTeamAnalysis"
        ).interfaces(listOf(
            Node.type
        )).build()
        
        val __previousGames_limit = CompiledArgumentDefinition.Builder(
            name = "limit"
        ).build()
        
        val __keyPlayers_limit = CompiledArgumentDefinition.Builder(
            name = "limit"
        ).build()
        
        val __injuredPlayers_limit = CompiledArgumentDefinition.Builder(
            name = "limit"
        ).build()
    }
}
