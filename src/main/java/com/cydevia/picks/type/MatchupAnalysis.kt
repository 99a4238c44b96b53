/*
 * Declares the MatchupAnalysis object type, which implements Node, plus argument definitions for
 * two of its fields. sportslinePrediction takes userSubscriptionsNeedsRefresh, and teamAnalysis
 * takes teamAbbrev, opponentAbbrev and sportType. Each constant is named after its field and
 * argument so that compiled selections can bind a value to it.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class MatchupAnalysis {
    companion object {
        val type = ObjectType.Builder(
            name = "MatchupAnalysis"
        ).interfaces(listOf(
            Node.type
        )).build()
        
        val __sportslinePrediction_userSubscriptionsNeedsRefresh = CompiledArgumentDefinition.Builder(
            name = "userSubscriptionsNeedsRefresh"
        ).build()
        
        val __teamAnalysis_teamAbbrev = CompiledArgumentDefinition.Builder(
            name = "teamAbbrev"
        ).build()
        
        val __teamAnalysis_opponentAbbrev = CompiledArgumentDefinition.Builder(
            name = "opponentAbbrev"
        ).build()
        
        val __teamAnalysis_sportType = CompiledArgumentDefinition.Builder(
            name = "sportType"
        ).build()
    }
}
