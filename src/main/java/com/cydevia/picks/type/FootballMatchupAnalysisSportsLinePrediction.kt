/*
 * Declares the FootballMatchupAnalysisSportsLinePrediction object type and the "format" argument
 * of its matchupNote and upsellCopy fields.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class FootballMatchupAnalysisSportsLinePrediction {
  companion object {
    val type: ObjectType = ObjectType.Builder("FootballMatchupAnalysisSportsLinePrediction")
        .build()

    /**
     * Both fields take an argument named "format"; each field gets its own definition so that a
     * selection points at the right one.
     */
    val __matchupNote_format: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("format").build()

    val __upsellCopy_format: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("format").build()
  }
}
