/*
 * Declares the FootballMatchupAnalysis object type and a definition for the "input" argument of
 * its teamComparison field.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class FootballMatchupAnalysis {
  companion object {
    val type: ObjectType = ObjectType.Builder("FootballMatchupAnalysis").build()

    val __teamComparison_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()
  }
}
