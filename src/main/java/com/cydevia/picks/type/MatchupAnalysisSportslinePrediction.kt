/*
 * Declares the MatchupAnalysisSportslinePrediction object type, which implements Node, with a
 * format argument on both matchupNote and upsellCopy. The two share the name "format" but are
 * separate constants, one per field.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class MatchupAnalysisSportslinePrediction {
    companion object {
        val type = ObjectType.Builder(
            name = "MatchupAnalysisSportslinePrediction"
        ).interfaces(listOf(
            Node.type
        )).build()
        
        val __matchupNote_format = CompiledArgumentDefinition.Builder(
            name = "format"
        ).build()
        
        val __upsellCopy_format = CompiledArgumentDefinition.Builder(
            name = "format"
        ).build()
    }
}
