/*
 * Holds the CompetitionSeason object type descriptor and the argument definition named "first"
 * that its matches field takes.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class CompetitionSeason {
  companion object {
    /**
     * Return only the first N matches
     */
    val __matches_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val type: ObjectType = ObjectType.Builder("CompetitionSeason").build()
  }
}
