/*
 * Describes the NcaaBasketballMatchupAnalysisSportslinePrediction type and the format argument
 * taken by its matchupNote and upsellCopy fields.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class NcaaBasketballMatchupAnalysisSportslinePrediction {
    companion object {
        val __matchupNote_format: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("format").build()

        /**
         * This is a separate definition from the matchupNote one, though both carry the argument
         * name format.
         */
        val __upsellCopy_format: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("format").build()

        val type = ObjectType.Builder("NcaaBasketballMatchupAnalysisSportslinePrediction").build()
    }
}
