/*
 * Holds schema metadata for League: its type descriptor and the argument definitions for its
 * expertPicks and events fields, each named with the double-underscore field_argument pattern.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class League {
  companion object {
    val __expertPicks_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __expertPicks_sortBy: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sortBy").build()

    val __expertPicks_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    /**
     * Together with scheduledUntil, these describe the arguments of events; only their names are
     * set here.
     */
    val __events_scheduledSince: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("scheduledSince").build()

    val __events_scheduledUntil: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("scheduledUntil").build()

    val type: ObjectType = ObjectType.Builder("League")
      .build()
  }
}
