/*
 * Describes the FootballAutoPickSources object type and the "input" argument of its sources and
 * sportlineMembership fields.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class FootballAutoPickSources {
  companion object {
    val type: ObjectType = ObjectType.Builder("FootballAutoPickSources").build()

    /**
     * Both definitions share the argument name "input"; only the field prefix in each property
     * name tells them apart.
     */
    val __sources_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __sportlineMembership_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()
  }
}
