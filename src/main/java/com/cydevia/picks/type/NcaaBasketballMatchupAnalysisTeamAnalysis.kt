/*
 * Describes the NcaaBasketballMatchupAnalysisTeamAnalysis type and the limit argument taken by its
 * previousGames, keyPlayers and injuredPlayers fields.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class NcaaBasketballMatchupAnalysisTeamAnalysis {
    companion object {
        /**
         * Each of the three fields keeps its own limit definition, even though all share the name.
         */
        val __previousGames_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

        val __keyPlayers_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

        val __injuredPlayers_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

        val type = ObjectType.Builder("NcaaBasketballMatchupAnalysisTeamAnalysis").build()
    }
}
